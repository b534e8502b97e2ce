/*
 * Holds the signed-in user as a process-wide singleton, restoring it from the SPUtil store as JSON
 * when first created and writing it back on each save. Logging out clears both the field and the
 * stored entry. Login state and the account and password getters all read the in-memory object.
 */
package com.alleto.LoudiInHand.manager;

import android.content.Context;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.gson.Gson;

public class UserInfoManager {

    // 初始判断用户是否登录状态
    private UserBean user;
    private Gson gson = new Gson();

    /**
     * 获取用户信息对象
     */
    public UserBean getUserInfo() {
        return user;
    }

    /**
     * 保存当前用户信息对象
     */
    public void saveUserInfo(Context context, UserBean userinfo) {

        // The context is only null-checked, not used; a null user is ignored rather than clearing
        // the session, so logOut is the way to sign out.
        if (context == null || userinfo == null)
            return;
        this.user = userinfo;
        SPUtil.put("user_info", gson.toJson(user));
    }

    /**
     * 判断当前是否已经登录
     */
    public boolean isLogin() {
        if (user != null) {
            // A user whose id is 0 or negative counts as logged out.
            if (user.getUserId() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出登录
     */
    public void logOut() {
        this.user = null;
        SPUtil.remove("user_info");
    }

    public String getUserAccount() {
        if (this.user != null) {
            // The account falls back from mobile to name to email; a user with none of them gives
            // "".
            if (!TextUtils.isEmpty(this.user.getUserMobile())) {
                return this.user.getUserMobile();
            }
            if (!TextUtils.isEmpty(this.user.getUserName())) {
                return this.user.getUserName();
            }
            if (!TextUtils.isEmpty(this.user.getUserEmail())) {
                return this.user.getUserEmail();
            }
        }
        return "";
    }

    /**
     * 获取用户密码
     */
    public String getUserPass() {
        if (this.user != null) {
            return this.user.getUserPass();
        }
        return "";
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public static UserInfoManager instance;

    /**
     * Private, so getInstance is the only way to get an object; an empty or absent stored string
     * leaves user null.
     */
    private UserInfoManager() {
        String userinfo = (String) SPUtil.get("user_info", "");
        if (!TextUtils.isEmpty(userinfo))
            user = gson.fromJson(userinfo, UserBean.class);
    }
}
