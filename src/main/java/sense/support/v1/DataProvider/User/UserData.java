/*
 * Runs the member requests and keeps the member saved on this device. For a request, the caller
 * builds it with a Handler, sets Site, User and the extra fields that request reads, then calls
 * RequestFromHttp. That call stores the operation and queues this object on the thread pool. run
 * chooses the URL and parameters by operation, posts through BaseData, and puts per-operation
 * extras on the message. The saved-member methods skip the network and go straight to
 * UserInfoManager.
 */
package sense.support.v1.DataProvider.User;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;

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
 * 会员相关操作：短信验证码、短信验证码修改密码、微信及QQ登录，以及本机保存的登录会员。
 * 请求结果以服务器的 result_code 作为 msg.what 发送给 Handler
 */
public class UserData extends BaseData implements Runnable {

    private Handler MyHandler;
    /**
     * Chooses the branch in run; set only by RequestFromHttp.
     */
    private UserDataOperateType MyOperateType;

    private Site Site;
    private User User;
    private String CookieDomain;
    private String CookiePath;
    private String CookieUrl;
    /**
     * Read only by ModifyUserPassWithSMSCode, along with NewUserPassMd5 and SmsCode.
     */
    private String NewUserPass;
    private String NewUserPassMd5;
    private String SmsCode;
    /**
     * Separate from MyOperateType: this int is sent as operate_type, and only by SendSmsCode.
     */
    private int OperateType;

    public UserData(Handler handler) {
        MyHandler = handler;
    }

    public void setSite(Site site) {
        Site = site;
    }

    public void setUser(User user) {
        User = user;
    }

    public void setCookieDomain(String cookieDomain) {
        CookieDomain = cookieDomain;
    }

    public void setCookiePath(String cookiePath) {
        CookiePath = cookiePath;
    }

    public void setCookieUrl(String cookieUrl) {
        CookieUrl = cookieUrl;
    }

    /**
     * 新密码(DES加密后)
     */
    public void setNewUserPass(String newUserPass) {
        NewUserPass = newUserPass;
    }

    /**
     * 新密码的MD5
     */
    public void setNewUserPassMd5(String newUserPassMd5) {
        NewUserPassMd5 = newUserPassMd5;
    }

    public void setSmsCode(String smsCode) {
        SmsCode = smsCode;
    }

    /**
     * 短信验证码用途：0 注册，1 找回密码
     */
    public void setOperateType(int operateType) {
        OperateType = operateType;
    }

    /**
     * 发起请求，结果发送到构造时传入的Handler
     *
     * @param operateType
     */
    public void RequestFromHttp(UserDataOperateType operateType) {
        MyOperateType = operateType;
        ThreadPoolUtils.execute(this);
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Device parameters go in first; each branch below adds its own keys to the same map.
        DeviceInfoHelper.getInstance().attachForPublic(params);
        String url = null;

        if (MyOperateType == UserDataOperateType.SendSmsCode) {
            url = Site.getSiteUrl() + "/default.php?client=android&mod=user&f=send_sms_code";
            // The SMS code goes to the mobile number held by User, so User must be set even before
            // registration.
            params.put("mobile", User.getUserMobile());
            params.put("operate_type", OperateType);
        } else if (MyOperateType == UserDataOperateType.ModifyUserPassWithSMSCode) {
            url = Site.getSiteUrl() + "/default.php?client=android&mod=user&f=modify_user_pass_with_sms_code";
            params.put("UserMobile", User.getUserMobile());
            params.put("NewUserPass", NewUserPass);
            params.put("NewUserPassMd5", NewUserPassMd5);
            params.put("UserSmsCheckCode", SmsCode);
        } else if (MyOperateType == UserDataOperateType.LoginByWx) {
            url = Site.getSiteUrl() + "/default.php?client=android&mod=user&f=login_by_wx";
            // site_id comes from Site, while the third-party values come from User; both must be
            // set.
            params.put("site_id", Site.getSiteId());
            params.put("WX_Code", User.getWX_Code());
            params.put("WX_ProductId", User.getWX_ProductId());
        } else if (MyOperateType == UserDataOperateType.LoginByQQ) {
            url = Site.getSiteUrl() + "/default.php?client=android&mod=user&f=login_by_qq";
            params.put("site_id", Site.getSiteId());
            params.put("QQAccessToken", User.getQQAccessToken());
            // Sent as an int, as stored in User.
            params.put("QQAccessTokenExpirationDate", User.getQQAccessTokenExpirationDate());
            params.put("QQOpenId", User.getQQOpenId());
            params.put("QQUnionId", User.getQQUnionId());
            params.put("QQProductId", User.getQQProductId());
        }
        LogUtil.e("url", url);

        String result = null;
        try {
            // Passes true where the other data classes pass false; only the login branches below
            // read ResponseCookies afterwards.
            result = super.RunPost(url, MyHandler, params, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 请求失败时不发送消息
        if (result == null) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
            Message msg = MyHandler.obtainMessage();
            // The raw result_code becomes what, so handlers compare it with values such as
            // UserLoginResultCode.value(). A reply without result_code throws and sends nothing.
            msg.what = jsonObject.getInt("result_code");
            if (MyOperateType == UserDataOperateType.ModifyUserPassWithSMSCode) {
                // optString gives "" when the key is absent, so the Bundle entry is always present
                // for this operation.
                msg.getData().putString("modify_user_pass_md5", jsonObject.optString("modify_user_pass_md5"));
            } else if (MyOperateType == UserDataOperateType.LoginByWx || MyOperateType == UserDataOperateType.LoginByQQ) {
                // Only a result_code of 1 attaches a parsed User as obj; on -1, -2 or any other
                // code obj stays null.
                if (msg.what == UserLoginResultCode.USER_LOGIN_SUCCESS.value()) {
                    User user = new User();
                    // getJSONObject throws if user is missing even on success, and then no message
                    // is sent at all.
                    user.ParseJson(jsonObject.getJSONObject("user"));
                    msg.obj = user;
                }
                // Cookies are attached for both login kinds whatever the result_code, taken from
                // what RunPost recorded.
                msg.getData().putStringArrayList("cookies", ResponseCookies);
            }
            MyHandler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //region ====== 本机保存的登录会员 ======

    /**
     * 取得本机保存的登录会员，没有时返回null
     *
     * @param context
     * @return
     */
    public User GetUserFromSharedPreferences(Context context) {
        // The context is not used. Only the six basic fields are copied, so QQ and WX values never
        // come back from the saved member.
        UserBean userBean = UserInfoManager.getInstance().getUserInfo();
        if (userBean == null) {
            return null;
        }
        User user = new User();
        user.setUserId(userBean.getUserId());
        user.setUserName(userBean.getUserName());
        user.setUserMobile(userBean.getUserMobile());
        user.setUserEmail(userBean.getUserEmail());
        user.setUserPass(userBean.getUserPass());
        user.setNickName(userBean.getNickName());
        return user;
    }

    /**
     * 保存登录会员，与其他登录方式共用同一份会员信息
     *
     * @param context
     * @param user
     */
    public void SaveUserToSharedPreferences(Context context, User user) {
        try {
            // Uses the same keys that User.ParseJson reads. JSONObject.put drops a key whose value
            // is null, so unset fields are left out of the saved UserBean.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", user.getUserId());
            jsonObject.put("UserName", user.getUserName());
            jsonObject.put("UserMobile", user.getUserMobile());
            jsonObject.put("UserEmail", user.getUserEmail());
            jsonObject.put("UserPass", user.getUserPass());
            jsonObject.put("NickName", user.getNickName());
            // Reached only if every put succeeded; a JSONException before it leaves the saved
            // member unchanged.
            UserInfoManager.getInstance().saveUserInfo(context, new UserBean(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本机保存的登录会员
     *
     * @param context
     */
    public void DeleteUserFromSharedPreferences(Context context) {
        // The context is not used; this only delegates to UserInfoManager.logOut.
        UserInfoManager.getInstance().logOut();
    }
    //endregion

    /**
     * 登录时获得的result_code定义
     */
    public enum UserLoginResultCode {
        /**
         * 成功
         */
        USER_LOGIN_SUCCESS {
            // Each constant overrides value() with its code, which must stay in step with the
            // switch in valueOf(int).
            public int value() {
                return 1;
            }
        },
        /**
         * 帐号或密码错误
         */
        USER_LOGIN_ERROR_USER_PASS {
            public int value() {
                return -1;
            }
        },
        /**
         * 参数错误
         */
        USER_LOGIN_ILLEGAL_PARAMETER {
            public int value() {
                return -2;
            }
        };

        /**
         * 根据result_code值获得对应定义，未定义时返回null
         */
        public static UserLoginResultCode valueOf(int value) {
            // Overloads the generated valueOf(String). For example, -1 gives
            // USER_LOGIN_ERROR_USER_PASS and 0 gives null, so callers must check for null.
            switch (value) {
                case 1:
                    return USER_LOGIN_SUCCESS;
                case -1:
                    return USER_LOGIN_ERROR_USER_PASS;
                case -2:
                    return USER_LOGIN_ILLEGAL_PARAMETER;
                default:
                    return null;
            }
        }

        /**
         * 获取定义的result_code值
         */
        public abstract int value();
    }

    /**
     * 注册时获得的result_code定义
     */
    public enum UserRegisterResultCode {
        /**
         * 成功
         */
        REGISTER_SUCCESS {
            // Codes run 1, then -1 down to -7; run never reads these, since none of its branches
            // registers.
            public int value() {
                return 1;
            }
        },
        /**
         * 帐号已被注册
         */
        REGISTER_ERROR_REPEAT_USER_NAME {
            public int value() {
                return -1;
            }
        },
        /**
         * 邮箱已被注册
         */
        REGISTER_ERROR_REPEAT_USER_EMAIL {
            public int value() {
                return -2;
            }
        },
        /**
         * 手机号码已被注册
         */
        REGISTER_ERROR_REPEAT_USER_MOBILE {
            public int value() {
                return -3;
            }
        },
        /**
         * 参数错误
         */
        REGISTER_ERROR_PARAMETER {
            public int value() {
                return -4;
            }
        },
        /**
         * 注册失败
         */
        REGISTER_ERROR_FAIL_REGISTER {
            public int value() {
                return -5;
            }
        },
        /**
         * 格式错误
         */
        REGISTER_ERROR_FORMAT {
            public int value() {
                return -6;
            }
        },
        /**
         * 短信验证码错误
         */
        REGISTER_ERROR_USER_SMS_CHECK_CODE {
            public int value() {
                return -7;
            }
        };

        /**
         * 根据result_code值获得对应定义，未定义时返回null
         */
        public static UserRegisterResultCode valueOf(int value) {
            // For example, -3 gives REGISTER_ERROR_REPEAT_USER_MOBILE, while 0 or anything outside
            // 1 and -1 to -7 gives null.
            switch (value) {
                case 1:
                    return REGISTER_SUCCESS;
                case -1:
                    return REGISTER_ERROR_REPEAT_USER_NAME;
                case -2:
                    return REGISTER_ERROR_REPEAT_USER_EMAIL;
                case -3:
                    return REGISTER_ERROR_REPEAT_USER_MOBILE;
                case -4:
                    return REGISTER_ERROR_PARAMETER;
                case -5:
                    return REGISTER_ERROR_FAIL_REGISTER;
                case -6:
                    return REGISTER_ERROR_FORMAT;
                case -7:
                    return REGISTER_ERROR_USER_SMS_CHECK_CODE;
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
