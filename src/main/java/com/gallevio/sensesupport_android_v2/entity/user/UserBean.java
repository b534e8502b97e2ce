/*
 * User record filled from a server JSON object whose keys are capitalised, such as UserId. The
 * no-argument constructor lets Gson create an instance and set the fields directly.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import org.json.JSONObject;

/**
 * 用户信息。UserInfoManager 用gson按字段名保存和读取，所以字段名不要改。
 * userPass 是服务端返回的密码（MD5），之后的请求原样带上
 */
public class UserBean {
    private int userId;
    private String userName;
    private String userPass;
    private String userMobile;
    private String userEmail;
    private String nickName;

    public UserBean() {
    }

    public UserBean(JSONObject jsonObject) {
        // A null object leaves every field at its default: userId 0 and the strings null. An
        // object with missing keys gives 0 and empty strings, because optInt and optString return
        // those.
        if (jsonObject != null) {
            userId = jsonObject.optInt("UserId");
            userName = jsonObject.optString("UserName");
            userPass = jsonObject.optString("UserPass");
            userMobile = jsonObject.optString("UserMobile");
            userEmail = jsonObject.optString("UserEmail");
            nickName = jsonObject.optString("NickName");
        }
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPass() {
        return userPass;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getNickName() {
        return nickName;
    }
}
