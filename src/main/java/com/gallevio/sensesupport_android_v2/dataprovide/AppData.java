/*
 * Singleton that builds requests for the client_app module on top of BaseData. getAppUpdateInfo
 * gathers the mod, f and client_app_type parameters. It passes them to the inherited request
 * method, together with a fresh AppUpdateResponse and the caller's callback.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * Singleton provider for the client_app module.
 */
public class AppData extends BaseData {
    public static AppData instance;

    private AppData() {
    }

    public static AppData getInstance() {
        // Double-checked lazy creation: the first call creates the instance and later calls return
        // it.
        if (instance == null) {
            synchronized (AppData.class) {
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }
        return instance;
    }

    /**
     * 启动检查：新版本信息和皮肤（client_app_type 2 为安卓客户端）
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void getAppUpdateInfo(Context context, MasterCallback<AppUpdateResponse> callback) {
        // A new AppUpdateResponse is made for each call, so checks that run at the same time do
        // not share a result object.
        request(context, buildParams()
                .p("mod", "client_app")
                .p("f", "start_check")
                .p("client_app_type", 2), new AppUpdateResponse(), callback);
    }
}
