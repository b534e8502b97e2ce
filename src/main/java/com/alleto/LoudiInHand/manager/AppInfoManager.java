/*
 * A lazily created holder, shared across the process, for the latest AppUpdateResponse and a
 * pay-type string; AppUpdateManage reads the response from it when deciding whether to offer an
 * update.
 */
package com.alleto.LoudiInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;

public class AppInfoManager {
    public static AppInfoManager instance;
    private AppUpdateResponse response;
    private String wechatPayType;

    public AppUpdateResponse getResponse() {
        return response;
    }
    public void setResponse(AppUpdateResponse response) {
        this.response = response;
    }

    public String getWechatPayType() {
        return wechatPayType;
    }

    public void setWechatPayType(String wechatPayType) {
        this.wechatPayType = wechatPayType;
    }

    public int getAppSkinType() {
        // Returns 0 until a response has been stored.
        return null != response ? response.getAppSkin() : 0;
    }

    public static AppInfoManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from each building one.
        if(instance == null) {
            synchronized (AppInfoManager.class){
                if(instance == null){
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }
    private AppInfoManager(){};
}
