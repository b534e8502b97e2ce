/*
 * Lazily created singleton whose only job is to hand out the application Context held by
 * AppMaster. It keeps no Context of its own, so each call asks AppMaster again.
 */
package com.alleto.LoudiInHand.manager;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

//应用管理类：提供全局 Context
public class AppManager {
    //单例模式
    private static volatile AppManager mInstance = null;

    public Context getApplicationContext() {
        return AppMaster.getInstance().getAppContext();
    }

    public static AppManager getInstance() {
        // Double-checked locking; the volatile field makes the new instance visible to other
        // threads once it is assigned.
        if (mInstance == null) {
            synchronized (AppManager.class) {
                if (mInstance == null) {
                    mInstance = new AppManager();
                }
            }
        }
        return mInstance;
    }

    private AppManager() {
    }
}
