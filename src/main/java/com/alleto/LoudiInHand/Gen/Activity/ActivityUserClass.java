/*
 * Create is the single entry point. It reads the stored user from SharedPreferences, builds a Site
 * from the config strings, and sends a sign-up request through ActivityUserData. The request
 * reports back through the private Handler, which maps msg.what to a result code and shows a toast
 * for it. Without a valid stored user, Create opens the login screen instead and sends nothing.
 */
package com.alleto.LoudiInHand.Gen.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Activity.Activity;
import sense.support.v1.DataProvider.Activity.ActivityUserData;
import sense.support.v1.DataProvider.Activity.ActivityUserDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;

/**
 * Signs the stored user up for one activity, or opens login when no user is stored. The server's
 * result code comes back on ActivityUserCreateHandler.
 */
public class ActivityUserClass {

    private Context _context;
    private Activity _activity;
    /**
     * Replaced with a new data object on each Create call.
     */
    private ActivityUserData activityUserData;

    public ActivityUserClass(Context context, Activity activity) {
        _context = context;
        _activity = activity;
    }

    public void Create() {
        // 取得用户
        User user = new UserData(null).GetUserFromSharedPreferences(_context);
        // A user id of 0 or less counts as not logged in, the same as having no stored user.
        if (user == null || user.getUserId() <= 0) {
            Intent intent = new Intent(_context, UserLoginGen.class);
            Bundle bundle = new Bundle();
            // Passes the caller's class name to the login screen. This call then ends without
            // sending a sign-up.
            bundle.putString("sourceClassName", _context.getClass().getName());
            intent.putExtras(bundle);
            _context.startActivity(intent);
            return;
        }

        // 构建站点信息
        String siteUrl = _context.getString(R.string.config_site_url);
        Site site = new Site();
        // Integer.parseInt throws NumberFormatException if config_site_id is not an integer
        // string.
        site.setSiteId(Integer.parseInt(_context.getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        // new Handler() binds to the calling thread's Looper, so Create must run on the main thread.
        ActivityUserCreateHandler handler = new ActivityUserCreateHandler();
        activityUserData = new ActivityUserData(handler);
        activityUserData.setSite(site);
        activityUserData.setUser(user);
        activityUserData.setActivity(_activity);
        // Operate type Create selects the sign-up request. Its result reaches
        // ActivityUserCreateHandler as msg.what.
        activityUserData.GetDataFromHttp(ActivityUserDataOperateType.Create);
    }

    private class ActivityUserCreateHandler extends Handler {

        /**
         * Overrides dispatchMessage rather than handleMessage, so every message delivered to this
         * handler goes through this switch.
         */
        public void dispatchMessage(Message msg) {
            // valueOf maps the integer in msg.what to the result enum.
            ActivityUserData.ActivityUserCreateResultCode code = ActivityUserData.ActivityUserCreateResultCode.valueOf(msg.what);
            // Codes the enum does not list give null and show nothing.
            if (code == null) {
                return;
            }
            switch (code) {
                case SUCCESS:
                    ToastUtil.show(_context, "报名成功");
                    break;
                case ERROR_REPEAT:
                    ToastUtil.show(_context, "您已报名此活动");
                    break;
                case ERROR_USER_LOGIN:
                    ToastUtil.show(_context, "会员检验失败,帐号或密码错误");
                    break;
                case ERROR_USER_PARAMETER:
                // Both parameter errors share one message.
                case ERROR_PARAMETER:
                    ToastUtil.show(_context, "会员检验失败,参数错误");
                    break;
                default:
                    ToastUtil.show(_context, "出错，返回");
                    break;
            }
        }
    }
}
