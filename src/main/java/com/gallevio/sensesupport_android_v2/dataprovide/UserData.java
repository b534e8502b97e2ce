/*
 * Wraps the user-account calls to the server. Each public method chains parameters that name the
 * module "user" and a function, puts the payload into a form map where needed, and passes the
 * Request, a fresh response object of the expected type and the caller's MasterCallback to the
 * inherited request method. No method returns anything, so results reach the caller only through
 * the callback. login and modifyPassword hash or encrypt the password here, while register and
 * userCancellation send the password argument as given. The class keeps no state besides its
 * lazily created single instance, so calls can come in any order.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.ModifyPasswordResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserCommonResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWxLoginResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

import java.util.HashMap;

/**
 * 功能:用户数据
 */


public class UserData extends BaseData {

    /**
     * 登录
     * @param context 上下文
     * @param userAccount 用户账户
     * @param userPass 用户密码
     * @param callback 回调
     */
    public void login(Context context, String userAccount, String userPass, MasterCallback callback) {
        // mod selects the server module and f the function within it; every method in these
        // classes uses the same pair of keys.
        RequestMap params = buildParams().p("mod", "user").p("f", "login");
        HashMap<String, Object> forms = new HashMap<>(2);
        forms.put("UserAccount", userAccount);
        // Only the digest from FormatObject.MD5 goes into the form, so callers pass the password
        // as typed.
        forms.put("UserPass", FormatObject.MD5(userPass));
        // The params and the form map are given together to buildMixRequest, the same pairing most
        // methods here use.
        Request request = Request.buildMixRequest(forms, params);
        // Progress display is turned on for every call in this class, while the favorite and order
        // queries never call setShowProgress.
        request.setShowProgress(true);
        // The reply is read into the new UserResponse and handed to callback.
        request(context, request, new UserResponse(), callback);

    }

    /**
     * 第三方登录
     * @param context 上下文
     * @param code 授权码
     * @param weixin_product_id 微信产品id
     * @param site_id 站点id
     * @param callback 回调
     */
    public void loginByWxV2(Context context, String code, int weixin_product_id, int site_id, MasterCallback callback) {
        // code is the authorization code from the WeChat login flow and is sent as wx_auth_code
        // together with the product and site ids.
        RequestMap params = buildParams().p("mod", "user").p("f", "login_by_wx_v2");
        HashMap<String, Object> forms = new HashMap<>(3);
        forms.put("wx_auth_code", code);
        forms.put("weixin_product_id", weixin_product_id);
        forms.put("site_id", site_id);
        Request request = Request.buildMixRequest(forms, params);
        request.setShowProgress(true);
        request(context, request, new UserWxLoginResponse(), callback);

    }


    /**
     * send_sms_code
     * @param callback 回调
     */
    public void sendSms(Context context, String mobile, String operate_type, MasterCallback callback) {
        // operate_type is forwarded unchanged, and the reply is parsed as a CodeResponse.
        RequestMap params = buildParams().p("mod", "user").p("f", "send_sms_code");
        HashMap<String, Object> forms = new HashMap<>(2);
        forms.put("mobile", mobile);
        forms.put("operate_type", operate_type);
        Request request = Request.buildMixRequest(forms, params);
        request.setShowProgress(true);
        request(context, request, new CodeResponse(), callback);
    }

    /**
     * send_sms_code_with_pre_check
     * @param callback 回调
     */
    public void sendSmsWithPreCheck(Context context, String mobile, String operate_type, HashMap<String, Object> data, MasterCallback callback) {
        RequestMap params = buildParams().p("mod", "user").p("f", "send_sms_code_with_pre_check");
        HashMap<String, Object> forms = new HashMap<>(6);
        forms.put("mobile", mobile);
        forms.put("operate_type", operate_type);
        // The four captcha fields are looked up in data by name, so a missing key puts null into
        // the form. A null data map throws NullPointerException before any request is sent.
        forms.put("lot_number", data.get("lot_number"));
        forms.put("captcha_output", data.get("captcha_output"));
        forms.put("pass_token", data.get("pass_token"));
        forms.put("gen_time", data.get("gen_time"));
        Request request = Request.buildMixRequest(forms, params);
        request.setShowProgress(true);
        request(context, request, new CodeResponse(), callback);
    }

    /**
     * 通过验证码(阿里云平台校验?)修改密码
     * @param context 上下文
     * @param mobile 手机号
     * @param newPass 新密码
     * @param smsCode 短信验证码
     * @param callback 回调
     */
    public void modifyPassword(Context context, String mobile, String newPass, String smsCode, MasterCallback callback) {
        // Any exception from building or sending, including one from DesUtils.encrypt, is caught
        // and only printed, and in that case callback is never invoked.
        try {
            RequestMap params = buildParams().p("mod", "user").p("f", "modify_user_pass_with_sms_code_aliyun");
            // The new password is sent twice: DES-encrypted with a fixed key string as
            // NewUserPass, and as a digest from MD5FitForPhp as NewUserPassMd5.
            HashMap<String, Object> forms = new HashMap<>(4);
            // 用户手机号
            forms.put("UserMobile", mobile);
            // 新密码
            forms.put("NewUserPass", DesUtils.encrypt(newPass, "YOUR_DES_KEY"));
            // 新密码(MD5)
            forms.put("NewUserPassMd5", FormatObject.MD5FitForPhp(newPass));
            //  验证码
            forms.put("UserSmsCheckCode", smsCode);

            Request request = Request.buildMixRequest(forms, params);
            request.setShowProgress(true);
            request(context, request, new ModifyPasswordResponse(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册
     * @param context 上下文
     * @param mobile 手机号
     * @param newPass 新密码
     * @param smsCode 短信验证码
     * @param callback 回调
     */
    public void register(Context context, String mobile, String newPass, String smsCode, MasterCallback callback) {
        // This uses the same catch-and-print handling as modifyPassword, so a failure here leaves
        // the callback uncalled.
        try {
            RequestMap params = buildParams().p("mod", "user").p("f", "register_with_user_mobile_and_sms_code");
            // UserPass carries newPass exactly as passed in, without the MD5 step that login
            // applies.
            HashMap<String, Object> forms = new HashMap<>(3);
            // 用户手机号
            forms.put("UserMobile", mobile);
            // 新密码
            forms.put("UserPass", newPass);
            //  验证码
            forms.put("UserSmsCheckCode", smsCode);

            Request request = Request.buildMixRequest(forms, params);
            request.setShowProgress(true);
            // The reply is parsed as UserResponse, the same type that login uses.
            request(context, request, new UserResponse(), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * user_cancellation
     * @param callback 回调
     */
    public void userCancellation(Context context, String userAccount, String userPass, MasterCallback callback) {
        // Account and password go straight into the param chain, and the Request is built from
        // params alone, with no form map.
        RequestMap params = buildParams().p("mod", "user").p("f", "cancellation").p("UserAccount", userAccount).p("UserPass", userPass);
        Request request = new Request(params);
        request.setShowProgress(true);
        request(context, request, new CodeResponse(), callback);
    }

    /**
     * Binds a WeChat identity to a mobile number verified by sms_code. weixin_ext_data is
     * forwarded untouched, and the params also carry client=android, which the earlier methods in
     * this class omit.
     */
    public void createForWeiXinWithUserMobile(Context context, String sms_code,
                                              String user_mobile,
                                              String weixin_ext_data,
                                              int weixin_product_id,
                                              int site_id,
                                              MasterCallback callback) {
        BaseData.RequestMap params = buildParams().p("client", "android")
                .p("mod", "user")
                .p("f", "create_for_weixin_with_user_mobile");
        HashMap<String, Object> forms = new HashMap<>(5);
        forms.put("sms_code", sms_code);
        forms.put("user_mobile", user_mobile);
        forms.put("weixin_ext_data", weixin_ext_data);
        forms.put("weixin_product_id", weixin_product_id);
        forms.put("site_id", site_id);
        Request request = Request.buildMixRequest(forms, params);
        request.setShowProgress(true);
        // The reply type is UserCommonResponse, shared with loginBySms.
        request(context, request, new UserCommonResponse(), callback);
    }

    /**
     * Logs in with a mobile number and SMS code for the given site. Like
     * createForWeiXinWithUserMobile, it tags the params with client=android.
     */
    public void loginBySms(Context context, String sms_code,
                              String user_mobile,
                              int site_id,
                              MasterCallback callback) {
        RequestMap params = buildParams().p("client", "android")
                .p("mod", "user")
                .p("f", "login_by_sms");
        HashMap<String, Object> forms = new HashMap<>(3);
        forms.put("sms_code", sms_code);
        forms.put("user_mobile", user_mobile);
        forms.put("site_id", site_id);
        Request request = Request.buildMixRequest(forms, params);
        request.setShowProgress(true);
        request(context, request, new UserCommonResponse(), callback);
    }

    /**
     * Holds the shared instance, which stays null until the first getInstance call.
     */
    public static UserData instance = null;

    /**
     * The constructor is private, so outside code gets the object only through getInstance.
     */
    private UserData() {}

    /**
     * The outer null check skips locking once the instance exists. The second check, made inside
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static UserData getInstance() {
        if (instance == null) {
            synchronized (UserData.class) {
                if (instance == null) {
                    instance = new UserData();
                }
            }
        }
        return instance;
    }

}
