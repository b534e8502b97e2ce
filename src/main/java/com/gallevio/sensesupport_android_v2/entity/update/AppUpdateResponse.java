/*
 * Parses the app-start check reply into update prompt data: title, intro text, download link,
 * version code and name, force flags, skin number and two prompt intervals. parseJson parses the
 * whole text and hands it to parseBaseData. It then copies fields only when resultCode equals 1
 * and a "client_app_start_check" object exists. Values missing from that object fall back to
 * org.json defaults: an empty string for text and 0 for numbers. A malformed reply is caught and
 * printed, leaving every field as it was before the call.
 */
package com.gallevio.sensesupport_android_v2.entity.update;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateResponse extends BaseResponse {
    private String showTitle;
    private String showIntroduce;
    private String downloadUrl;
    /**
     * versionCode is held as text because it is read with optString, so a numeric value such as 42
     * arrives as "42" and must be converted before any numeric comparison.
     */
    private String versionCode;
    private String versionName;
    /**
     * Filled from the "ForceUpdateApp" key, not from a key named after the field, and 0 when that
     * key is absent.
     */
    private int forceUpdate;
    private String updateDate;
    /**
     * ForceUpdateCache and ForceUpdateCacheDate use capitalised field names, and their setters
     * assign without this, which works because the parameters are spelt in lower case.
     */
    private int ForceUpdateCache;
    private String ForceUpdateCacheDate;
    private int appSkin;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowIntroduce() {
        return showIntroduce;
    }

    public void setShowIntroduce(String showIntroduce) {
        this.showIntroduce = showIntroduce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getForceUpdateCache() {
        return ForceUpdateCache;
    }

    public void setForceUpdateCache(int forceUpdateCache) {
        ForceUpdateCache = forceUpdateCache;
    }

    public String getForceUpdateCacheDate() {
        return ForceUpdateCacheDate;
    }

    public void setForceUpdateCacheDate(String forceUpdateCacheDate) {
        ForceUpdateCacheDate = forceUpdateCacheDate;
    }

    public int getAppSkin() {
        return appSkin;
    }

    public void setAppSkin(int appSkin) {
        this.appSkin = appSkin;
    }

    private long promptUpdateIntervalSecond;//提示更新的时间间隔。单位：秒
    private long promptNotificationIntervalSecond;//提示推送消息未读的时间间隔。单位：秒

    public long getPromptUpdateIntervalSecond() {
        return promptUpdateIntervalSecond;
    }

    public void setPromptUpdateIntervalSecond(long promptUpdateIntervalSecond) {
        this.promptUpdateIntervalSecond = promptUpdateIntervalSecond;
    }

    public long getPromptNotificationIntervalSecond() {
        return promptNotificationIntervalSecond;
    }

    public void setPromptNotificationIntervalSecond(long promptNotificationIntervalSecond) {
        this.promptNotificationIntervalSecond = promptNotificationIntervalSecond;
    }

    @Override
    public void parseJson(String responseId){
        try {
            JSONObject jsonObject = new JSONObject(responseId);
            parseBaseData(jsonObject);
            // The update fields are copied only on resultCode 1; any other code, or a missing
            // "client_app_start_check" object, leaves them null or 0 on a fresh instance.
            if (resultCode == 1){
                JSONObject jsonData = jsonObject.optJSONObject("client_app_start_check");
                if (jsonData != null){
                    setShowTitle(jsonData.optString("ShowVersionTitle"));
                    setShowIntroduce(jsonData.optString("ShowVersionIntro"));
                    setDownloadUrl(jsonData.optString("UpdateNewUrl"));
                    setVersionCode(jsonData.optString("VersionCode"));
                    setVersionName(jsonData.optString("VersionName"));
                    setForceUpdate(jsonData.optInt("ForceUpdateApp"));
                    setForceUpdateCache(jsonData.optInt("ForceUpdateCache"));
                    setForceUpdateCacheDate(jsonData.optString("ForceUpdateCacheDate"));
                    setUpdateDate(jsonData.optString("UpdateDate"));
                    setAppSkin(jsonData.optInt("AppSkin"));
                    // optLong gives 0 when the key is missing, so a stored interval of 0 seconds
                    // looks the same as an absent one.
                    setPromptUpdateIntervalSecond(jsonData.optLong("PromptUpdateIntervalSecond"));
                    setPromptNotificationIntervalSecond(jsonData.optLong("PromptNotificationIntervalSecond"));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
