/*
 * Requests a meta token from site configuration through a lazily created singleton. It hands a new
 * SiteConfigResponse and the callback to BaseData's request.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.site.SiteConfigResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class SiteConfigData extends BaseData {
    public static SiteConfigData instance;

    private SiteConfigData() {
    }

    public static SiteConfigData getInstance() {
        // The lock is taken only on calls made while the instance is still null.
        if (instance == null) {
            synchronized (SiteConfigData.class) {
                if (instance == null) {
                    instance = new SiteConfigData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取阿里云的metaToken
     *
     * @param context    上下文
     * @param masterCall 回调
     */
    public void getAliyunNilCouldMetaToken(Context context, MasterCallback masterCall) {
        // Only mod and f are sent, so the request depends on no caller argument.
        RequestMap params = buildParams().p("mod", "site_config").p("f", "get_aliyun_nil_could_meta_token");
        request(context, params, new SiteConfigResponse(), masterCall);
    }
}
