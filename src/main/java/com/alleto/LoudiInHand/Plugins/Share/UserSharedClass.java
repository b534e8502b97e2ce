/*
 * Records a share of an item with the server. Create reads the saved user and builds a Site from
 * the configured id and URL. It hands both to a UserSharedData bound to a private handler, fills a
 * UserShared from the bundle's share_url, table_id and table_type, and starts the HTTP request
 * with the Create operation. The reply arrives on that handler as a Message whose what value is
 * turned into a create result code and switched on.
 */
package com.alleto.LoudiInHand.Plugins.Share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.DataProvider.User.UserShared;
import sense.support.v1.DataProvider.User.UserSharedData;
import sense.support.v1.DataProvider.User.UserSharedDataOperateType;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class UserSharedClass {

    private Context _context;
    private UserShared _userShared;
    private Bundle _shareBundle;

    private TextView textTitle;
    private TextView textUserMobile;
    private TextView textUserPass;
    private Button btnLoginInUserShared;
    private Button btnShared;

    private ToastUtil toastObject;
    private UserSharedData userSharedData;

    /**
     * Only stores the arguments; nothing is built or sent until Create is called, so the bundle
     * must hold the share keys by then.
     */
    public UserSharedClass(Context context, Bundle shareBundle){
        _context = context;
        _shareBundle = shareBundle;
    }

    public void Create(){
        // 取得用户
        UserData userData = new UserData(null);
        User User = userData.GetUserFromSharedPreferences(_context);

        // 构建站点信息
        String siteUrl = _context.getString(R.string.config_site_url);
        Site site = new Site();
        // Integer.parseInt throws NumberFormatException if the config_site_id resource is not a
        // plain integer, which stops Create before any request is made.
        site.setSiteId(Integer.parseInt(_context.getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        // The no-argument Handler constructor binds to the calling thread's Looper, so Create must
        // run on a thread that has one, such as the main thread.
        UserSharedHandler handler = new UserSharedHandler();
        userSharedData = new UserSharedData(handler);
        userSharedData.setSite(site);
        userSharedData.setUser(User);

        // 构建分享对象
        _userShared = new UserShared();
        // Missing keys do not throw here: getString yields null and getInt yields 0 for table_id
        // and table_type.
        _userShared.setSharedUrl(_shareBundle.getString("share_url"));
        _userShared.setTableId(_shareBundle.getInt("table_id"));
        _userShared.setTableType(_shareBundle.getInt("table_type"));

        userSharedData.setUserShared(_userShared);

        // 初始化结束后,立即开始数据取得
        userSharedData.GetDataFromHttp(UserSharedDataOperateType.Create);
    }

    private class UserSharedHandler extends Handler {

        /**
         * Overriding dispatchMessage instead of handleMessage takes over all delivery, so a posted
         * Runnable or a Handler callback does not go through the default path.
         */
        public void dispatchMessage(Message msg) {

            UserSharedData.UserSharedCreateResultCode code = UserSharedData.UserSharedCreateResultCode.valueOf(msg.what);
            switch (code) {
                case SUCCESS:
                    break;
                case ERROR_DEVICEID:
                    break;
                case ERROR_PARAMETER:
                    break;
                case ERROR_USER_PARAMETER:
                    break;
                case ERROR_USER_LOGIN:
                    break;
                default:
                    System.out.println("nothing to do");
            }

        }
    }
}
