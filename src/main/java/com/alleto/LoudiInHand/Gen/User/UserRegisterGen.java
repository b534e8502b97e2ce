/*
 * Drives a registration screen where a mobile number, a password typed twice and an SMS code
 * create an account. onCreate inflates the layout, initView wires the buttons and links, and
 * initParamData reads which screen to return to. The send button runs UserSendSms through the
 * handler-based UserData, disables itself and starts a 60-second countdown that re-enables it. The
 * register button validates the form and calls Register, which uses the callback-based UserData
 * singleton. On success the user is saved, and the screen either hands off to the activity named
 * by sourceClassName or finishes.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.util.ArrayList;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.DataProvider.User.UserDataOperateType;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * The enabled state of btnRegister is shared by its click listener, the send button, both Register
 * callbacks and UserRegisterHandler, each of which sets it.
 */
public class UserRegisterGen extends BaseGen {
	
	/**
	 * Replaced by each UserSendSms call, and read by UserRegisterHandler when it saves a
	 * registered user to shared preferences.
	 */
	private UserData userData;
    private TextView textUserMobile;
    private TextView textSmsCode;
    private TextView textUserPass;
    private TextView textUserPassAgain;
    private TextView textUserAgreement;
    private CheckBox chkUserAgreement;
    private TextView textGetUserInfo;
    private Button btnRegister;
    private Button btnSendSMS;

    /**
     * Activity to return to after a successful registration, taken from the launching intent's
     * sourceClassName extra; null or empty means the screen just finishes. It is also passed on to
     * the login screen.
     */
    private String  sourceClassName ;
    /**
     * Holds the most recent ToastUtil built by either Handler subclass; each new result replaces
     * the previous one.
     */
    private ToastUtil toastObject = null;
    private TextView textTitle;
    /**
     * Loaded from shared-preference data under the key config in initParamData.
     */
    private ClientApp clientApp;
    private TextView tvLoginInUserRegister;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		// initView can run before initParamData because the listeners read sourceClassName only
		// when clicked, after onCreate has finished.
		initView();
        initParamData();
	}


    private void initView() {

        ImageView backBtn = (ImageView) findViewById(R.id.back_btn);
        textUserMobile = (TextView) findViewById(R.id.textUserMobile);
        textSmsCode = (TextView) findViewById(R.id.textSmsCode);
        textUserPass = (TextView) findViewById(R.id.textUserPass);

        textUserPassAgain = (TextView) findViewById(R.id.textUserPassAgain);
        textUserAgreement = (TextView) findViewById(R.id.textUserAgreement);
        chkUserAgreement = (CheckBox) findViewById(R.id.chkUserAgreement);
        textGetUserInfo = (TextView) findViewById(R.id.textGetUserInfo);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvLoginInUserRegister = (TextView) findViewById(R.id.tvLoginInUserRegister);
        tvLoginInUserRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the login screen, passing on the same sourceClassName extra this
                // screen received. NO_HISTORY keeps the login activity out of the back stack once
                // the user leaves it, and finish removes this screen, so Back does not return
                // here.
                Intent intent = new Intent(UserRegisterGen.this, UserLoginGen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                Bundle bundle = new Bundle();
                bundle.putString("sourceClassName", sourceClassName);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure with its toast: agreement
                // box, password, repeated password, equality, SMS code. The equality test uses
                // untrimmed text while Register sends trimmed values, so "abc " and "abc" count as
                // different here.
                if (!chkUserAgreement.isChecked()) {

                    ToastUtil.show(UserRegisterGen.this, "请勾选同意新娄底账号用户协议及隐私协议");
                } else if (StringUtil.isNull(textUserPass.getText().toString())) {

                    ToastUtil.show(UserRegisterGen.this, "请输入密码");
                } else if (StringUtil.isNull(textUserPassAgain.getText().toString())) {

                    ToastUtil.show(UserRegisterGen.this, "请再次输入密码");
                } else if (!textUserPass.getText().toString().equals(textUserPassAgain.getText().toString())) {

                    ToastUtil.show(UserRegisterGen.this, "两次输入的密码不一致，请检查后重新输入");
                } else if (StringUtil.isNull(textSmsCode.getText().toString())) {

                    ToastUtil.show(UserRegisterGen.this, "请输入验证码");
                } else {
                    // Disabled before the request so a second tap cannot send a duplicate; both
                    // Register callbacks re-enable it.
                    btnRegister.setEnabled(false);
                    Register(view);
                }
            }
        });
		
        btnSendSMS = (Button) findViewById(R.id.btnSendSMS);
        btnSendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the agreement box and a non-empty mobile are checked here; number format is
                // left to the server, which reports a bad format as code -6 through
                // UserSendSmsHandler.
                if (!chkUserAgreement.isChecked()) {

                    ToastUtil.show(UserRegisterGen.this, "请勾选同意新娄底账号用户协议及隐私协议");
                } else if (TextUtils.isEmpty(textUserMobile.getText().toString())) {
                    ToastUtil.show(UserRegisterGen.this, "请输入手机号码");
                } else {
                    UserSendSms();
                    // The send button stays disabled for the full countdown whatever the server
                    // answers, since only the timer's onFinish re-enables it. Register is enabled
                    // here as well.
                    btnSendSMS.setEnabled(false);
                    btnRegister.setEnabled(true);
                    timer.start();

                }
            }
        });

        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on after it, not before.
        textUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textUserAgreement.getPaint().setAntiAlias(true);
        textUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a site page in OutWebViewGen, building the address from config_site_url
                // plus a fixed client_direct query; the name extra is empty.
                Intent intent = new Intent(getApplicationContext(), OutWebViewGen.class);
                Bundle bundle = new Bundle();

                bundle.putString("url", getString(R.string.config_site_url) + "/default.php?mod=client_direct&a=direct&client_direct_url_id=410");
                bundle.putString("name", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        textGetUserInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textGetUserInfo.getPaint().setAntiAlias(true);
        textGetUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the link above, differing only in client_direct_url_id.
                Intent intent = new Intent(getApplicationContext(), OutWebViewGen.class);
                Bundle bundle = new Bundle();

                bundle.putString("url", getString(R.string.config_site_url) + "/default.php?mod=client_direct&a=direct&client_direct_url_id=411");
                bundle.putString("name", "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initParamData() {

        // Without extras sourceClassName stays null, which makes a successful registration call
        // finish().
        Bundle bundle = getIntent().getExtras();//得到传过来的bundle
        if (bundle!=null) {

            this.sourceClassName = bundle.getString("sourceClassName");
        }
        this.clientApp = SprfUtil.getData(this, "config", ClientApp.class);
    }

    private void Register(final View view) {

        // Mobile, password and code are trimmed before sending. The success callback handles every
        // server answer, rejections included, by its result code.
        ToastUtil.show(view.getContext(), "正在注册...");
        com.gallevio.sensesupport_android_v2.dataprovide.UserData.getInstance().register(this, textUserMobile.getText().toString().trim(), textUserPass.getText().toString().trim(), textSmsCode.getText().toString().trim(), new MasterCallback<UserResponse>() {
            @Override
            public void success(UserResponse response) {
                // Re-enabled before the result is examined, so every result code, unknown ones
                // included, lets the user try again.
                btnRegister.setEnabled(true);

                switch (response.getResultCode()) {

                    case 1:
                        UserBean userBean = response.getUser();
                        UserInfoManager.getInstance().saveUserInfo(UserRegisterGen.this, userBean);
                        ToastUtil.show(UserRegisterGen.this, "注册成功");
                        if (sourceClassName != null && sourceClassName.length() > 0) {

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();

                            // The target receives this class's simple name, UserRegisterGen, as
                            // its own sourceClassName extra. This branch does not call finish(),
                            // so this screen leaves the stack only if the clear-top flag removes
                            // it.
                            bundle.putString("sourceClassName", UserRegisterGen.this.getClass().getSimpleName());

                            intent.putExtras(bundle);
                            // setClassName needs the full class name, so sourceClassName must name
                            // an activity in the com.alleto.LoudiInHand package. SINGLE_TOP with
                            // CLEAR_TOP reuses an existing instance of it and drops the activities
                            // above it in the task, instead of stacking a new copy.
                            intent.setClassName("com.alleto.LoudiInHand", sourceClassName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {

                            finish();
                        }
                        break;

                    // Negative codes each map to one fixed message, -1 through -7 in turn:
                    // account, email and mobile already taken, bad parameters, failed
                    // registration, bad format and a wrong SMS code.
                    case -1:
                        ToastUtil.show(UserRegisterGen.this, "账号已经被注册，请换一个账号");
                        break;

                    case -2:
                        ToastUtil.show(UserRegisterGen.this, "邮箱已经被注册，请换一个邮箱");
                        break;

                    case -3:
                        ToastUtil.show(UserRegisterGen.this, "手机号码已经被注册，请换一个手机号码");
                        break;

                    case -4:
                        ToastUtil.show(UserRegisterGen.this, "参数错误，请联系管理员");
                        break;

                    case -5:
                        ToastUtil.show(UserRegisterGen.this, "注册失败，请联系管理员");
                        break;

                    case -6:
                        ToastUtil.show(UserRegisterGen.this, "输入的格式有误，请按格式输入账号名称和密码");
                        break;

                    case -7:
                        ToastUtil.show(UserRegisterGen.this, "输入的短信验证码错误");
                        break;

                    default:
                        // Any other code only prints to standard output; the user sees no message.
                        System.out.println("nothing to do");
                        break;
                }
            }

            @Override
            public void error(ApiException e) {
                // A failed call only re-enables the button; no message is shown.
                btnRegister.setEnabled(true);
            }
        });

    }
	
	
	/**
	 * onStart and onStop add nothing beyond the base class.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	

	/**
	 * Requests the SMS code once, through the handler-based UserData, which reports its result to
	 * UserSendSmsHandler. The site id resource must parse as an int, or Integer.parseInt throws
	 * before the request goes out.
	 */
	private void UserSendSms() {

        // Both site values come from string resources, so the request goes to whichever site the
        // build is configured for.
        String siteUrl = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        User user = new User();
        user.setUserMobile(textUserMobile.getText().toString().trim());


        // The no-argument Handler binds to the looper of the calling thread, here the main thread
        // from the click listener, so results reach UserSendSmsHandler on the UI thread, where it
        // can show toasts.
        Handler handler = new UserSendSmsHandler();
        // A fresh UserData is built for each send and stored in userData, replacing any earlier
        // one.
        userData = new UserData(handler);
        userData.setOperateType(0);
        userData.setSite(site);
        userData.setUser(user);
        userData.RequestFromHttp(UserDataOperateType.SendSmsCode);
    }

    /**
     * 自定义Handler类型内部类： 用户注册处理类
     */
    private class UserRegisterHandler extends Handler {
        public UserRegisterHandler() {
            super();
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Overriding dispatchMessage rather than handleMessage sends every message straight
            // here, so a Runnable posted to this handler would not be run. The button is
            // re-enabled first for every result.
            btnRegister.setEnabled(true);

            // valueOf turns the integer in msg.what into the result enum that the switch branches
            // on.
            UserData.UserRegisterResultCode resultCode = UserData.UserRegisterResultCode.valueOf(msg.what);
            switch (resultCode) {
                case REGISTER_SUCCESS:

                    User user = (User) msg.obj;
                    // Saves through the userData field, so it relies on that field having been set
                    // by UserSendSms.
                    userData.SaveUserToSharedPreferences(UserRegisterGen.this, user);

                    // Cookies returned with the result travel in the message's data bundle under
                    // cookies and are stored for the user cookie URL, domain and path from string
                    // resources.
                    ArrayList<String> cookies = msg.getData().getStringArrayList("cookies");
                    MobCookieManager.addCookies(
                            getString(R.string.config_user_cookie_url),
                            getString(R.string.config_user_cookie_domain),
                            getString(R.string.config_user_cookie_path),
                            cookies
                    );
                    toastObject = new ToastUtil(UserRegisterGen.this, "注册成功");
                    // Same hand-off as in Register: go to sourceClassName when it is set,
                    // otherwise finish.
                    if (sourceClassName != null && sourceClassName.length() > 0) {

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        bundle.putString("sourceClassName", UserRegisterGen.this.getClass().getSimpleName());

                        intent.putExtras(bundle);
                        intent.setClassName("com.alleto.LoudiInHand", sourceClassName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {

                        finish();
                    }
                    break;

                case REGISTER_ERROR_REPEAT_USER_NAME:

                    toastObject = new ToastUtil(UserRegisterGen.this, "账号已经被注册，请换一个账号");
                    break;

                case REGISTER_ERROR_REPEAT_USER_EMAIL:

                    toastObject = new ToastUtil(UserRegisterGen.this, "邮箱已经被注册，请换一个邮箱");
                    break;

                case REGISTER_ERROR_REPEAT_USER_MOBILE:

                    toastObject = new ToastUtil(UserRegisterGen.this, "手机号码已经被注册，请换一个手机号码");
                    break;

                case REGISTER_ERROR_PARAMETER:

                    toastObject = new ToastUtil(UserRegisterGen.this, "参数错误，请联系管理员");
                    break;

                case REGISTER_ERROR_FAIL_REGISTER:

                    toastObject = new ToastUtil(UserRegisterGen.this, "注册失败，请联系管理员");
                    break;

                case REGISTER_ERROR_FORMAT:

                    toastObject = new ToastUtil(UserRegisterGen.this, "输入的格式有误，请按格式输入账号名称和密码");
                    break;

                case REGISTER_ERROR_USER_SMS_CHECK_CODE:

                    toastObject = new ToastUtil(UserRegisterGen.this, "输入的短信验证码错误");
                    break;

                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }

    private class UserSendSmsHandler extends Handler {
        public UserSendSmsHandler() {
            super();
        }

        /**
         * Receives the send-SMS result from the handler-based UserData and only sets toastObject;
         * it does not touch the buttons or the timer, so they keep the state the click gave them.
         */
        @Override
        public void dispatchMessage(Message msg) {
            // -2 and -3 share one message, and unlisted codes show nothing.
            switch (msg.what) {

                case -1:
                    toastObject = new ToastUtil(UserRegisterGen.this, "短信发送失败，参数错误");
                    break;

                case -2:
                    toastObject = new ToastUtil(UserRegisterGen.this, "您今天发送的短信已经达到上限，请明天再试");
                    break;

                case -3:
                    toastObject = new ToastUtil(UserRegisterGen.this, "您今天发送的短信已经达到上限，请明天再试");
                    break;

                case -4:
                    toastObject = new ToastUtil(UserRegisterGen.this, "该手机号码已被注册");
                    break;

                case -6:
                    toastObject = new ToastUtil(UserRegisterGen.this, "手机号码格式错误");
                    break;

                case -8:
                    toastObject = new ToastUtil(UserRegisterGen.this, "短信记录失败，请明天再试");
                    break;

                case -9:
                    toastObject = new ToastUtil(UserRegisterGen.this, "短信发送失败，请稍后再试");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs 60 seconds in 1-second ticks, writing the remaining whole seconds onto the send button:
     * with 59500 ms left the label reads （59S）, since the integer division truncates.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendSMS.setText("（" + millisUntilFinished / 1000 + "S）");
        }

        @Override
        public void onFinish() {
            // Only the finish re-enables sending and relabels the button for a retry.
            btnSendSMS.setEnabled(true);
            btnSendSMS.setText("重新获取");
        }
    };
}
