/*
 * Reports a share record to the site server on a pool thread and hands the numeric result back
 * through a Handler. A caller sets Site and UserShared, and optionally User, then calls
 * GetDataFromHttp. That call stores the operation type and queues this object on ThreadPoolUtils.
 * run then builds the form, posts it through BaseData.RunPost and, if the reply parses, sends a
 * message whose what is the reply's result_code. The setters must run before GetDataFromHttp,
 * because run reads the fields later on another thread.
 */
package sense.support.v1.DataProvider.User;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sense.support.v1.DataProvider.BaseData;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.DeviceInfoHelper;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.ThreadPoolUtils;

/**
 * 会员分享记录的操作，结果以服务器的 result_code 作为 msg.what 发送给 Handler
 */
public class UserSharedData extends BaseData implements Runnable {

    /**
     * The message is also passed to RunPost, and messages sent here are handled on this Handler's
     * own thread, not on the pool thread.
     */
    private Handler MyHandler;
    private UserSharedDataOperateType MyOperateType;
    private Site Site;
    private User User;
    private UserShared UserShared;

    public UserSharedData(Handler handler) {
        MyHandler = handler;
    }

    public void setSite(Site site) {
        Site = site;
    }

    public void setUser(User user) {
        User = user;
    }

    public void setUserShared(UserShared userShared) {
        UserShared = userShared;
    }

    /**
     * Returns at once; the request runs later on a pool thread, which reads MyOperateType and the
     * other fields at that time.
     */
    public void GetDataFromHttp(UserSharedDataOperateType operateType) {
        MyOperateType = operateType;
        ThreadPoolUtils.execute(this);
    }

    @Override
    public void run() {
        // Starts from the device fields put by DeviceInfoHelper, which go out whether or not a
        // user is set.
        HashMap<String, Object> params = new HashMap<String, Object>();
        DeviceInfoHelper.getInstance().attachForPublic(params);

        // Create is the only type handled; for any other value nothing is sent and no message
        // arrives.
        if (MyOperateType == UserSharedDataOperateType.Create) {
            // 未登录时只记录设备
            if (User != null) {
                params.put("UserAccount", User.getUserAccount());
                params.put("UserPass", User.getUserPass());
            }
            params.put("site_id", Site.getSiteId());
            params.put("shared_url", UserShared.getSharedUrl());
            params.put("table_id", UserShared.getTableId());
            params.put("table_type", UserShared.getTableType());

            String url = Site.getSiteUrl() + "/default.php?client=android&mod=user_shared&f=create";
            LogUtil.e("url", url);
            String result = null;
            try {
                // On an encoding failure result stays null, and the check below returns without
                // messaging the Handler.
                result = super.RunPost(url, MyHandler, params, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A null reply sends no message, so the caller hears nothing back at all.
            if (result == null) return;
            try {
                Message msg = MyHandler.obtainMessage();
                // Example: a reply of {"result_code":-6} makes msg.what -6, which
                // UserSharedCreateResultCode.valueOf maps to ERROR_PARAMETER; a reply without
                // result_code throws JSONException and sends nothing.
                msg.what = new JSONObject(result).getInt("result_code");
                MyHandler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建分享记录时，获得的result_code定义
     */
    public enum UserSharedCreateResultCode {
        /**
         * 成功
         */
        SUCCESS {
            public int value() {
                return 1;
            }
        },
        /**
         * 设备信息错误
         */
        ERROR_DEVICEID {
            public int value() {
                return -1;
            }
        },
        /**
         * 参数错误
         */
        ERROR_PARAMETER {
            public int value() {
                return -6;
            }
        },
        /**
         * 当前用户参数未找到
         */
        ERROR_USER_PARAMETER {
            public int value() {
                return -10;
            }
        },
        /**
         * 用户不合法
         */
        ERROR_USER_LOGIN {
            public int value() {
                return -11;
            }
        };

        /**
         * 根据result_code值获得对应定义，未定义时返回null
         */
        public static UserSharedCreateResultCode valueOf(int value) {
            switch (value) {
                case 1:
                    return SUCCESS;
                case -1:
                    return ERROR_DEVICEID;
                case -6:
                    return ERROR_PARAMETER;
                case -10:
                    return ERROR_USER_PARAMETER;
                case -11:
                    return ERROR_USER_LOGIN;
                default:
                    return null;
            }
        }

        /**
         * 获取定义的result_code值
         */
        public abstract int value();
    }
}
