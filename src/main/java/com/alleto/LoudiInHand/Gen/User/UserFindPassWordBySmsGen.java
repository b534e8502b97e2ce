/*
 * Lets a user reset the password with an SMS code sent to their mobile number. The send button
 * needs the agreement box ticked and a non-empty mobile; it then sends the code request, disables
 * itself and starts a 60-second countdown that re-enables it. The modify button checks the
 * agreement box, both password fields, that they match and that a code was entered. It then sends
 * the new password DES-encrypted and as an MD5 hash, together with the code. Each request goes
 * through a UserData object that answers one of two Handler subclasses with a msg.what code. On
 * success the hash is saved with the mobile, and the screen returns to the activity named in the
 * sourceClassName extra, or simply closes.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.DataProvider.User.UserDataOperateType;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class UserFindPassWordBySmsGen extends BaseGen {

    private static String APPKEY = "APPKEY_PLACEHOLDER";
    private static String APPSECRET = "APPSECRET_PLACEHOLDER";

    //button
    private Button btnSendSMS;//获取验证码
    private Button btnModifyUserPass;//修改密码

    private CheckBox chkUserAgreement;//同意用户协议选框

    private TextView textTitle;//页面标题
    private TextView textUserMobile;//用户手机号
    private TextView textUserPassWord;//新密码
    private TextView textUserPassWordAgain;//再次输入新密码
    private TextView textSmsCode;//验证码
    private TextView textUserAgreement;//用户协议
    private TextView textGetUserInfo;//隐私协议

    /**
     * This holds a fully qualified activity class name from the starting intent, used after a
     * successful change to return to that screen.
     */
    private String sourceClassName;//来源页面

    //用户信息相关内容
    private ToastUtil toastObject;
    /**
     * Only UserSendSms assigns this field; ModifyUserPassWithSMSCode and the success handler each
     * use their own local UserData.
     */
    private UserData userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_find_password_by_sms);

        initParamData();
        initView();

    }

    private void initView() {
        ImageView imgBackBtn = (ImageView) findViewById(R.id.back_btn);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //页面标题
        textTitle = (TextView) findViewById(R.id.title_txt);
        textTitle.setText("选择找回密码的方式");


        //手机号
        textUserMobile = (TextView) findViewById(R.id.textUserMobile);

        //获取验证码
        btnSendSMS = (Button) findViewById(R.id.btnSendSMS);
        btnSendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chkUserAgreement is looked up later in initView. This listener only runs on a
                // click, after initView has finished, so the field is set by then.
                if (!chkUserAgreement.isChecked()) {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "请勾选同意新娄底账号用户协议及隐私协议");
                    return;
                }
                // Only emptiness is checked here. A badly formed number comes back as code -6 in
                // UserSendSmsHandler.
                if (!StringUtil.isNull(textUserMobile.getText().toString())) {
                    UserSendSms();
                    // The send button stays disabled until the countdown's onFinish, whatever the
                    // reply. The modify button is enabled here because a modify attempt disables
                    // it until its handler replies.
                    btnSendSMS.setEnabled(false);
                    btnModifyUserPass.setEnabled(true);
                    // The timer field is created with the instance, so it exists by the time any
                    // click arrives.
                    timer.start();
                } else {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "请输入手机号码");
                }
            }
        });

        //新密码
        textUserPassWord = (TextView) findViewById(R.id.textUserPassword);
        textUserPassWordAgain = (TextView) findViewById(R.id.textUserPasswordAgain);

        //验证码
        textSmsCode = (TextView) findViewById(R.id.textSmsCode);

        //修改用户密码
        btnModifyUserPass = (Button) findViewById(R.id.btnModifyUserPass);
        btnModifyUserPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chkUserAgreement.isChecked()) {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "请勾选同意新娄底账号用户协议及隐私协议");
                    return;
                }
                //新密码
                if (StringUtil.isNull(textUserPassWord.getText().toString())) {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "请输入新密码");
                    return;
                }
                //再次输入密码
                if (StringUtil.isNull(textUserPassWordAgain.getText().toString())) {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "请再次输入新密码");
                    return;
                }
                //比较两次输入的密码
                if (!textUserPassWord.getText().toString().equals(textUserPassWordAgain.getText().toString())) {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "两次输入的密码不一致，请检查后重新输入");
                    return;
                }
                //验证码
                if (StringUtil.isNull(textSmsCode.getText().toString())) {
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "请输入验证码");
                    return;
                }
                // Disabling blocks a second submit while the request is out.
                // ModifyUserPassWithSMSCodeHandler re-enables the button on every reply code.
                btnModifyUserPass.setEnabled(false);
                ModifyUserPassWithSMSCode();
            }
        });

        chkUserAgreement = (CheckBox) findViewById(R.id.chkUserAgreement);
        //用户协议
        textUserAgreement = (TextView) findViewById(R.id.textUserAgreement);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
        // back on in the next line.
        textUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textUserAgreement.getPaint().setAntiAlias(true);
        textUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserFindPassWordBySmsGen.this, OutWebViewGen.class);
                Bundle bundle = new Bundle();
                // Opens the agreement page under the configured site URL in OutWebViewGen, with an
                // empty title.
                bundle.putString("url", getString(R.string.config_site_url) + "/default.php?mod=client_direct&a=direct&client_direct_url_id=410");
                bundle.putString("name", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //隐私协议
        textGetUserInfo = (TextView) findViewById(R.id.textGetUserInfo);
        textGetUserInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textGetUserInfo.getPaint().setAntiAlias(true);
        textGetUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserFindPassWordBySmsGen.this, OutWebViewGen.class);
                Bundle bundle = new Bundle();
                // Opens the privacy page under the same site URL, again with an empty title.
                bundle.putString("url", getString(R.string.config_site_url) + "/default.php?mod=client_direct&a=direct&client_direct_url_id=411");
                bundle.putString("name", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /*
    * 初始化参数
    * */
    private void initParamData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Without extras, sourceClassName stays null, and the success path just calls finish.
            sourceClassName = extras.getString("sourceClassName");
        }
    }

    /*
    *根据验证码修改用户密码
    * 用户手机
    * 新密码
    * 新密码加密码
    * 验证码
    * */
    private void ModifyUserPassWithSMSCode() {
        //站点信息
        String siteUrl = getString(R.string.config_site_url);
        Site thisSite = new Site();
        // config_site_id must hold a decimal integer, or parseInt throws NumberFormatException.
        thisSite.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        thisSite.setSiteUrl(siteUrl);

        //用户信息
        User user = new User();
        user.setUserMobile(textUserMobile.getText().toString());

        ModifyUserPassWithSMSCodeHandler modifyUserPassWithSMSCodeHandler = new ModifyUserPassWithSMSCodeHandler();
        UserData userData = new UserData(modifyUserPassWithSMSCodeHandler);
        userData.setSite(thisSite);
        userData.setUser(user);
        // The new password is sent in two forms: the DES-encrypted text and the MD5 hash from
        // FormatObject.MD5FitForPhp.
        String NewUserPassWord = textUserPassWord.getText().toString();
        String EncryptedPassword = "";
        try {
            EncryptedPassword = DesUtils.encrypt(NewUserPassWord, "DES_KEY_PLACEHOLDER");
        } catch (Exception ex) {

        }
        userData.setNewUserPass(EncryptedPassword);
        userData.setNewUserPassMd5(FormatObject.MD5FitForPhp(NewUserPassWord));
        userData.setSmsCode(textSmsCode.getText().toString());
        // The reply arrives on modifyUserPassWithSMSCodeHandler.
        userData.RequestFromHttp(UserDataOperateType.ModifyUserPassWithSMSCode);
    }

    /*
    * 发送验证码
    * */
    private void UserSendSms() {
        //站点信息
        String siteUrl = getString(R.string.config_site_url);
        Site thisSite = new Site();
        thisSite.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        thisSite.setSiteUrl(siteUrl);

        //用户信息
        User user = new User();
        user.setUserMobile(textUserMobile.getText().toString().trim());

        UserSendSmsHandler userSendSmsHandler = new UserSendSmsHandler();
        userData = new UserData(userSendSmsHandler);
        userData.setOperateType(1);
        userData.setSite(thisSite);
        userData.setUser(user);
        userData.RequestFromHttp(UserDataOperateType.SendSmsCode);
    }

    /**
     * 改变按钮上字段
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {// 用来做倒计时显示
            // Integer division truncates, so with 42,300 ms left the label reads （42S）.
            btnSendSMS.setText("（" + millisUntilFinished / 1000 + "S）");
        }

        @Override
        public void onFinish() {// 当60秒走完时调用此方法，也是完成倒计时

            // This runs 60 seconds after timer.start() and restores the send button with a resend
            // label.
            btnSendSMS.setEnabled(true);
            btnSendSMS.setText("重新获取");
        }
    };

    /*
    * 处理修改用户密码事件
    * */
    private class ModifyUserPassWithSMSCodeHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // The button is re-enabled before the switch, so any reply, error codes included,
            // allows another attempt.
            btnModifyUserPass.setEnabled(true);
            // The hash is taken from the message's data bundle for every code but used only in the
            // success case.
            String modifyUserPassMd5 = msg.getData().getString("modify_user_pass_md5");
            switch (msg.what) {
                case 1:
                    //保存用户密码
                    User user = new User();
                    user.setUserMobile(textUserMobile.getText().toString().trim());
                    // The saved user holds the trimmed mobile and the MD5 hash, not the plain
                    // password.
                    user.setUserPass(modifyUserPassMd5);
                    // A UserData without a handler is created only to call
                    // SaveUserToSharedPreferences.
                    UserData userData = new UserData(null);
                    userData.SaveUserToSharedPreferences(UserFindPassWordBySmsGen.this, user);

                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "修改密码成功");
                    if (sourceClassName != null && sourceClassName.length() > 0) {
                        Intent activity = new Intent();
                        // The class name is resolved inside this app's package.
                        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of that screen
                        // by finishing the activities above it.
                        activity.setClassName("com.alleto.LoudiInHand", sourceClassName);
                        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(activity);
                        finish();
                    } else {
                        finish();
                    }
                    break;
                case -5:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "该用户不存在");
                    break;
                case -7:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "验证码不正确，请重试");
                    break;
                // Any code other than 1, -5 and -7 shows the same generic parameter-error message.
                default:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "参数错误");
                    break;
            }
        }
    }

    /**
     * This handler only shows failures; the countdown has already started on click whatever the
     * outcome.
     */
    private class UserSendSmsHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // Codes -2 and -3 show the same daily-limit message. Success and any unlisted code
            // reach default, which shows no toast.
            switch (msg.what) {
                case -1:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "短信发送失败，参数错误");
                    break;
                case -2:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "您今天发送的短信已经达到上限，请明天再试");
                    break;
                case -3:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "您今天发送的短信已经达到上限，请明天再试");
                    break;
                case -5:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "该手机号码不存在");
                    break;
                case -6:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "手机号码格式错误");
                    break;
                case -8:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "短信记录失败，请明天再试");
                    break;
                case -9:
                    toastObject = new ToastUtil(UserFindPassWordBySmsGen.this, "短信发送失败，请稍后再试");
                    break;
                default:
                    break;
            }
        }
    }
}
