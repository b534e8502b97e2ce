/*
 * Logs one site ad event through a lazily created singleton. It sends the ad id, content id,
 * position type and data id to BaseData's request, with a CodeResponse and the caller's callback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class SiteAdShowLogData extends BaseData {
    public static SiteAdShowLogData instance;

    private SiteAdShowLogData() {
    }

    public static SiteAdShowLogData getInstance() {
        // The unlocked check skips synchronisation once the instance exists. The locked check
        // stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (SiteAdShowLogData.class) {
                if (instance == null) {
                    instance = new SiteAdShowLogData();
                }
            }
        }
        return instance;
    }

    /**
     * 添加站点广告点击
     *
     * @param context         上下文
     * @param site_ad_id 自戒ID（bannerType）
     * @param site_ad_content_id 自戒内容ID（banner_id）
     * @param table_type 位置
     * @param table_id 数据ID
     */
    public void createSiteAdShowLog(Context context, int site_ad_id, int site_ad_content_id, int table_type, int table_id, MasterCallback masterCallback){
        // All four ids are sent as given, with no range or zero checks in this method.
        RequestMap params = buildParams().p("mod", "site_ad_show_log").p("f", "create").p("site_ad_id", site_ad_id).p("site_ad_content_id", site_ad_content_id).p("table_type",table_type).p("table_id",table_id);
        request(context, params, new CodeResponse(), masterCallback);
    }
}
