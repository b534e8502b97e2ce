/*
 * Singleton that fetches ad content from the server for different ad slots. Every method sends the
 * same mod and f pair, site_ad_content and list_of_site_ad, and differs only in the site_ad_id
 * value, so which slot's ads come back depends entirely on that id. Each call hands a new
 * AdvertisementResponse and the caller's callback to BaseData.request.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class AdvertisementData extends BaseData {
    private AdvertisementData() {
    }

    public static AdvertisementData instance;

    /**
     * Same double-checked lazy creation as the other data classes, guarded by the class lock.
     */
    public static AdvertisementData getInstance() {
        if (instance == null) {
            synchronized (AdvertisementData.class) {
                if (instance == null) {
                    instance = new AdvertisementData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取广告列表信息
     *
     * @param ctx
     * @param callback
     */
    public void getBootAdData(Context ctx, MasterCallback callback) {
        // Boot ads use the fixed site_ad_id 371 instead of a caller-supplied id.
        request(ctx,
                buildParams()
                        .p("mod", "site_ad_content")
                        .p("f", "list_of_site_ad")
                        .p("site_ad_id", 371),
                new AdvertisementResponse(),
                callback);
    }

    /**
     * 滚动图片广告位置
     *
     * @param ctx
     * @param site_id
     * @param callback
     */
    public void getRollAdData(Context ctx, int site_id, MasterCallback callback) {
        // The argument named site_id is sent under the key site_ad_id, not site_id.
        request(ctx,
                buildParams()
                        .p("mod", "site_ad_content")
                        .p("f", "list_of_site_ad")
                        .p("site_ad_id", site_id),
                new AdvertisementResponse(),
                callback);
    }

    /**
     * 新闻详情广告位
     *
     * @param ctx
     * @param site_id
     * @param callback
     */
    public void getNewsDetailAd(Context ctx, int site_id, MasterCallback callback) {
        // The request is identical to getRollAdData; the news-detail slot is chosen only by the id
        // the caller passes.
        request(ctx,
                buildParams()
                        .p("mod", "site_ad_content")
                        .p("f", "list_of_site_ad")
                        .p("site_ad_id", site_id),
                new AdvertisementResponse(),
                callback);
    }

    /**
     * 浮窗广告位置
     *
     * @param ctx
     * @param site_id
     * @param callback
     */
    public void getFloatSiteAdContent(Context ctx, int site_id, MasterCallback callback) {
        // Float-window ads send the same query, selected by the caller's id.
        request(ctx,
                buildParams()
                        .p("mod", "site_ad_content")
                        .p("f", "list_of_site_ad")
                        .p("site_ad_id", site_id),
                new AdvertisementResponse(),
                callback);

    }

    /**
     * 弹窗广告位置
     *
     * @param ctx
     * @param site_id
     * @param callback
     */
    public void getPopUpSiteAdContent(Context ctx, int site_id, MasterCallback callback) {
        // Pop-up ads follow the same pattern; a new response object is created on each call, so
        // concurrent calls never share one.
        request(ctx,
                buildParams()
                        .p("mod", "site_ad_content")
                        .p("f", "list_of_site_ad")
                        .p("site_ad_id", site_id),
                new AdvertisementResponse(),
                callback);
    }
    /*
     * 获取广告位信息
     * @param ctx
     * @param site_id
     * @param callback
     */
    public void getSiteAdInfo(Context ctx, int site_id, MasterCallback callback) {
        // General ad-slot lookup that uses the same parameters as the slot-specific methods above.
        request(ctx,
                buildParams()
                        .p("mod", "site_ad_content")
                        .p("f", "list_of_site_ad")
                        .p("site_ad_id", site_id),
                new AdvertisementResponse(),
                callback);
    }
}
