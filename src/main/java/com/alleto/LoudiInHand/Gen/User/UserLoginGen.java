/*
 * Implements the sign-in screen. Mobile-and-password login goes through a callback-based data
 * provider, while QQ and WeChat logins go through a Handler-based UserData request. Each success
 * path shown stores the user, sets the application's top-bar-changed flag and reloads the column
 * data, and leaves only once that load completes. It then returns to the activity named by the
 * "sourceClassName" extra, or, when none was given, finishes (password login) or opens
 * UserCenterGen (QQ and WeChat). WeChat results arrive as a WXLoginEvent over EventBus, and QQ
 * results arrive through onActivityResult into qqLoginListener.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsTopNavFactory;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.WXLoginEvent;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.DataProvider.User.UserDataOperateType;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;

public class UserLoginGen extends BaseGen implements OnClickListener {
	private TextView textUserMobile;
	private TextView textUserPass;
	private Button btnRegisterInUserLogin;
	private Button btnLoginInUserLogin;
	private TextView tvForgetPassWordInUserLogin;
	private TextView weibo_login;
	private TextView wx_login;
	private TextView qq_login;
	private ToastUtil toastObject;
	/**
	 * Class name of the screen that opened this one, read from the "sourceClassName" extra. It is
	 * forwarded to the register and find-password screens, and after a successful login it is
	 * passed as the class name to Intent.setClassName, so it must name an activity that package
	 * can resolve. It stays null when the intent carried no extras.
	 */
	private String sourceClassName;
	private TextView textUserAgreement;
	/**
	 * Holds the most recent QQ or WeChat request; the result handlers save the returned user
	 * through this same field, so it is replaced before each new request is sent.
	 */
	private UserData userData;
	private CheckBox chkUserAgreement;
	private TextView textGetUserInfo;

	private static String WXappId = "YOUR_WX_APP_ID";
	/**
	 * Static and recreated in every onCreate, so it holds the instance built by the latest created
	 * login screen; onClick uses it to check the session and start QQ login.
	 */
	public static Tencent mTencent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);
		
		// 注册接受微信登录回调的EventBus
		EventBus.getDefault().register(this);
		
		// QQ登录
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		
		// Fills sourceClassName, which the click listeners set up in initView forward to other
		// screens.
		this.initParamData();
		this.initView();
	}

	private void initView() {
		// 返回按钮
		ImageView back_btn = (ImageView) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UserLoginGen.this.finish();
			}
		});

		// 用户手机
		this.textUserMobile = (TextView) this
				.findViewById(R.id.textUserMobile);
		// 用户密码
		this.textUserPass = (TextView) this
				.findViewById(R.id.textUserPass);

		// 立即注册
		this.btnRegisterInUserLogin = (Button) this
				.findViewById(R.id.btnRegisterInUserLogin);
		// Opens registration carrying the same sourceClassName, so that flow can return to the
		// original caller. FLAG_ACTIVITY_NO_HISTORY keeps the register screen off the back stack
		// once the user leaves it, and finishing this screen means Back goes to whatever was below
		// the login screen.
		this.btnRegisterInUserLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserLoginGen.this,
						UserRegisterGen.class);
				Bundle bundle = new Bundle();
				bundle.putString("sourceClassName", sourceClassName);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				UserLoginGen.this.startActivity(intent);

				// 当前窗体自杀
				UserLoginGen.this.finish();
			}
		});

		// 确认登录
		this.btnLoginInUserLogin = (Button) this
				.findViewById(R.id.btnLoginInUserLogin);
		this.btnLoginInUserLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login runs only with the agreement box ticked; otherwise a ToastUtil is built
				// with the reminder text and no request is sent.
				if (UserLoginGen.this.chkUserAgreement.isChecked()) {
					UserLoginGen.this.Login(v);
				} else {
					UserLoginGen.this.toastObject = new ToastUtil(
							UserLoginGen.this, "请勾选同意新娄底账号用户协议及隐私协议");
				}
				
			}
		});

		// 忘记密码
		this.tvForgetPassWordInUserLogin = (TextView) this
				.findViewById(R.id.tvForgetPassWordInUserLogin);
		// Unlike registration, this screen is not finished here, so Back from the find-password
		// flow lands on the login form again.
		this.tvForgetPassWordInUserLogin
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UserLoginGen.this,
								UserFindPassWordSelectGen.class);
						Bundle bundle = new Bundle();
						bundle.putString("sourceClassName", sourceClassName);
						intent.putExtras(bundle);
						UserLoginGen.this.startActivity(intent);
					}
				});
		
		//weibo登录
		this.weibo_login = (TextView) this
				.findViewById(R.id.weibo_login);
		this.weibo_login.setOnClickListener(this);
		
		//微信登录
		this.wx_login = (TextView) this
			.findViewById(R.id.wx_login);
		this.wx_login.setOnClickListener(this);
		
		//QQ登录
		this.qq_login = (TextView) this
				.findViewById(R.id.qq_login);
		this.qq_login.setOnClickListener(this);
		
		// 同意协议
		this.chkUserAgreement = (CheckBox) this.findViewById(R.id.chkUserAgreement);
		// 使用协议
		this.textUserAgreement = (TextView) this
				.findViewById(R.id.textUserAgreement);
		// The agreement and user-info links are handled by the shared onClick, which opens each
		// page in OutWebViewGen.
		textUserAgreement.setOnClickListener(this);
		// 添加下划线
		textUserAgreement.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		// 抗锯齿
		textUserAgreement.getPaint().setAntiAlias(true);
		
		// 获取用户信息
		this.textGetUserInfo = (TextView) this
			.findViewById(R.id.textGetUserInfo);
		textGetUserInfo.setOnClickListener(this);
		// 添加下划线
		textGetUserInfo.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		// 抗锯齿
		textGetUserInfo.getPaint().setAntiAlias(true);
	}

	/**
	 * 初始化参数数据
	 */
	private void initParamData() {
		Bundle extras = this.getIntent().getExtras();
		// Extras are absent when the screen is started without a bundle; sourceClassName then
		// stays null, which the success paths treat the same as an empty name.
		if (extras != null) {
			this.sourceClassName = extras.getString("sourceClassName");
		}

	}

	/**
	 * 登录
	 * 
	 * @param view
	 */
	private void Login(View view) {

		String mobile = textUserMobile.getText().toString().trim();
		String password = textUserPass.getText().toString().trim();

		// The request is skipped only when both fields are empty; for example, a mobile of "abc"
		// with a blank password still goes to the server, which may answer -2.
		if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(password)) {
			ToastUtil.show(UserLoginGen.this, "请输入正确的手机号和密码");
			return;
		}
		// The "logging in" toast is shown before the asynchronous call, so it appears even when
		// the request later fails.
		ToastUtil.show(view.getContext(), "正在登录...");
		com.gallevio.sensesupport_android_v2.dataprovide.UserData.getInstance().login(UserLoginGen.this, mobile, password,
				new MasterCallback<UserResponse>() {
					@Override
					public void success(UserResponse response) {
						int resultCode = response.getResultCode();
						// Maps the server's code: -1 means wrong credentials, -2 bad parameters
						// and 1 success; any other value is only printed to standard output.
						switch (resultCode) {
						case -1:
							ToastUtil.show(UserLoginGen.this, "帐号或密码不正确");
							toastObject = new ToastUtil(UserLoginGen.this,
									"帐号或密码不正确");
							break;
						case -2:
							ToastUtil.show(UserLoginGen.this, "参数不正确，请重试");
							break;
						// On success the user id is reported for sign-in analytics, the UserBean
						// is saved through UserInfoManager, and the top bar is marked as changed
						// before the column reload starts.
						case 1:
							// 登录成功后获取的用户信息实体类
							UserBean ub = response.getUser();
							// 统计
							MobclickAgent.onProfileSignIn(String.valueOf(ub
									.getUserId()));

							// 保存用户信息
							UserInfoManager.getInstance().saveUserInfo(
									UserLoginGen.this, ub);
							ToastUtil.show(UserLoginGen.this, "登录成功");
							// 重新加载顶部栏信息
							((AppApplication) getApplicationContext())
									.setIsTopBarColumnChanged(true);
							// Builds the column loader from the current and default area addresses
							// read by the two preference getters; the screen closes only in the
							// completion callback, so the columns are reloaded before the user
							// returns.
							NewsTopNavFactory ntn = new NewsTopNavFactory(
									UserLoginGen.this,
									GetNowAreaAddressPreferences(),
									GetDefaultAreaAddressPreferences());
							ntn.LoadTopClientColumnData(true,
									new NewsTopNavFactory.OnCompleteLoadColumnListener() {

										@Override
										public void onCompleteLoadColumn() {
											// Hands the caller this class's simple name as its own
											// "sourceClassName". CLEAR_TOP with SINGLE_TOP removes
											// every activity above an existing instance of the
											// target and delivers the intent to that instance
											// instead of creating a new one. With no source name
											// the screen simply finishes and the previous activity
											// shows.
											if (sourceClassName != null
													&& sourceClassName.length() > 0) {
												// 转跳到原始窗体
												Intent intent = new Intent();
												Bundle bundle = new Bundle();
												bundle.putString(
														"sourceClassName",
														UserLoginGen.this
																.getClass()
																.getSimpleName());
												intent.putExtras(bundle);
												intent.setClassName(
														"com.alleto.LoudiInHand",
														sourceClassName);
												intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
														| Intent.FLAG_ACTIVITY_SINGLE_TOP);
												UserLoginGen.this
														.startActivity(intent);

												// 当前窗体自杀
												UserLoginGen.this.finish();
											} else {
												// 当前窗体自杀
												UserLoginGen.this.finish();
											}

										}
									});
							break;

						default:
							System.out.println("nothing to do");
							break;
						}

					}

					@Override
					public void error(ApiException e) {
						// A failed request leaves the form as it was and only shows a retry toast.
						ToastUtil.show(UserLoginGen.this, "登录失败，请重试");
					}
				});
	}
	
	/**
	 * Sends a WeChat login using the code from WXLoginEvent and the product id given by the
	 * caller. Site id and URL come from string resources, and Integer.parseInt throws
	 * NumberFormatException if config_site_id is not an integer. The handler must be passed to
	 * UserData before RequestFromHttp, because the result comes back only through it. new
	 * Handler() binds to the calling thread's Looper.
	 */
	private void LoginWithWxOpenId(String code, int productId) {
		String siteUrl = this.getString(R.string.config_site_url);
		Site site = new Site();
		site.setSiteId(Integer.parseInt(this
				.getString(R.string.config_site_id)));
		;
		site.setSiteUrl(siteUrl);

		User user = new User();
		user.setWX_ProductId(productId);
		user.setWX_Code(code);

		UserLoginWithWxOpenIdHandler userLoginHandler = new UserLoginWithWxOpenIdHandler();
		this.userData = new UserData(userLoginHandler);
		this.userData.setSite(site);
		this.userData.setUser(user);
		this.userData.setCookieDomain(this
				.getString(R.string.config_user_cookie_domain));
		this.userData.setCookiePath(this
				.getString(R.string.config_user_cookie_path));
		this.userData.setCookieUrl(this
				.getString(R.string.config_user_cookie_url));
		this.userData.RequestFromHttp(UserDataOperateType.LoginByWx);
	}
	
	/**
	 * Receives results from the QQ SDK via onActivityResult. onComplete casts the response to
	 * JSONObject and reads "openid" and "access_token". A missing key throws JSONException, which
	 * is only printed, so no login request is sent.
	 */
	private IUiListener qqLoginListener = new IUiListener(){
		@Override
		public void onComplete(Object response) {
			JSONObject qqtoken = (JSONObject)response;
			try {
				Log.e("fsl", "openid =" + qqtoken.getString("openid"));
				// The union id is always sent as an empty string from this path.
				LoginWithQQ(qqtoken.getString("access_token"),qqtoken.getString("openid"),"");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		@Override
		public void onCancel() {
			Toast.makeText(UserLoginGen.this, "取消登录", Toast.LENGTH_SHORT).show();
		}
	
		@Override
		public void onError(UiError err) {
			Toast.makeText(UserLoginGen.this, "错误码：" + err.errorCode + "错误信息：" + err.errorMessage, Toast.LENGTH_SHORT).show();
		}
	  };
	
	// QQ登录
		private void LoginWithQQ(String accessToken, String openId, String unionId) {
			
			String siteUrl = this.getString(R.string.config_site_url);
			Site site = new Site();
			site.setSiteId(Integer.parseInt(this
					.getString(R.string.config_site_id)));
			;
			site.setSiteUrl(siteUrl);
			
			User user = new User();
			user.setQQAccessToken(accessToken);
			user.setQQAccessTokenExpirationDate(0);
			user.setQQOpenId(openId);
			user.setQQProductId(1);
			user.setQQUnionId(unionId);

			// A fresh UserData is bound to the QQ handler, which saves the user through this field
			// on success.
			UserLoginWithQQHandler userLoginHandler = new UserLoginWithQQHandler();
			this.userData = new UserData(userLoginHandler);
			this.userData.setSite(site);
			this.userData.setUser(user);
			this.userData.setCookieDomain(this
					.getString(R.string.config_user_cookie_domain));
			this.userData.setCookiePath(this
					.getString(R.string.config_user_cookie_path));
			this.userData.setCookieUrl(this
					.getString(R.string.config_user_cookie_url));
			this.userData.RequestFromHttp(UserDataOperateType.LoginByQQ);
		}

	@Override
	public void onClick(View view) {
		
		String siteUrl = this.getString(R.string.config_site_url);
		
		int viewId = view.getId();
		switch (viewId) {
		case R.id.qq_login:
			// A QQ login starts only when the stored session is not valid; its outcome reaches
			// qqLoginListener through onActivityResult.
			if (!mTencent.isSessionValid()) {
				mTencent.login(this,"get_simple_userinfo,add_topic", qqLoginListener);
			}
			mTencent.logout(this);
			break;
			
		case R.id.textUserAgreement:
			Intent textuserAgreement = new Intent(
					getApplicationContext(),
					OutWebViewGen.class);
			Bundle textbundle = new Bundle();
			// Both web pages share config_site_url as their base and differ only in
			// client_direct_url_id, 410 here and 411 below; the name extra is always empty.
			textbundle.putString("url", this
					.getString(R.string.config_site_url)
					+ "/default.php?mod=client_direct&a=direct&client_direct_url_id=410");
			textbundle.putString("name", "");
			textuserAgreement.putExtras(textbundle);
			startActivity(textuserAgreement);
			break;
			
		case R.id.textGetUserInfo:
			Intent intent = new Intent(
					getApplicationContext(),
					OutWebViewGen.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", this
					.getString(R.string.config_site_url)
					+ "/default.php?mod=client_direct&a=direct&client_direct_url_id=411");
			bundle.putString("name", "");
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}
	
	@Subscribe
	public void onEventMainThread(WXLoginEvent event) {
		LoginWithWxOpenId(event.getCode(), 7);
	}

	/**
	 * Unregistering matches the register call in onCreate; without it EventBus would keep a
	 * reference to the finished activity and keep delivering WXLoginEvent to it.
	 */
	@Override 
	protected void onDestroy(){
		super.onDestroy();
		// 解注册接受微信登录回调的eventBus
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// QQ登录及应用吧的请求码
		if(requestCode == 11101 ||
				requestCode == 10102) {
			// Only these two request codes go to the QQ SDK, which then calls back into
			// qqLoginListener; super still receives every result, including these.
			Tencent.onActivityResultData(requestCode,resultCode,data,qqLoginListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
   }

	/**
	 * Turns msg.what into a login result code and reacts to each one. The override of
	 * dispatchMessage receives every message posted to this handler directly, without going
	 * through handleMessage.
	 */
	private class UserLoginHandler extends Handler {

		@Override
		public void dispatchMessage(Message msg) {
			UserData.UserLoginResultCode userLoginResultCode = UserData.UserLoginResultCode
					.valueOf(msg.what);
			switch (userLoginResultCode) {
			case USER_LOGIN_ERROR_USER_PASS:
				UserLoginGen.this.toastObject = new ToastUtil(
						UserLoginGen.this, "帐号或密码不正确");
				break;
			case USER_LOGIN_ILLEGAL_PARAMETER:
				UserLoginGen.this.toastObject = new ToastUtil(
						UserLoginGen.this, "参数不正确，请重试");
				break;
			case USER_LOGIN_SUCCESS:

				// On success msg.obj carries the User, and the data bundle carries the session
				// cookies under "cookies".
				User user = (User) msg.obj;
				
				//统计
				MobclickAgent.onProfileSignIn(String.valueOf(user.getUserId()));

				// Saving goes through the userData field, so it must still refer to the UserData
				// that sent this request.
				UserLoginGen.this.userData.SaveUserToSharedPreferences(
						UserLoginGen.this, user);
				Bundle bundle = msg.getData();
				ArrayList<String> strCookies = bundle
						.getStringArrayList("cookies");

				// 添加cookie
				MobCookieManager.addCookies(
						getString(R.string.config_user_cookie_url),
						getString(R.string.config_user_cookie_domain),
						getString(R.string.config_user_cookie_path), strCookies);

				UserLoginGen.this.toastObject = new ToastUtil(
						UserLoginGen.this, "登录成功");

				// 重新加载顶部栏信息
				((AppApplication) getApplicationContext())
						.setIsTopBarColumnChanged(true);
				NewsTopNavFactory ntn = new NewsTopNavFactory(
						UserLoginGen.this, GetNowAreaAddressPreferences(),
						GetDefaultAreaAddressPreferences());
				// As in the callback-based login, leaving the screen waits until the top columns
				// have reloaded.
				ntn.LoadTopClientColumnData(true,
						new NewsTopNavFactory.OnCompleteLoadColumnListener() {

							@Override
							public void onCompleteLoadColumn() {
								if (sourceClassName != null
										&& sourceClassName.length() > 0) {
									// 转跳到原始窗体
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("sourceClassName",
											UserLoginGen.this.getClass()
													.getSimpleName());
									intent.putExtras(bundle);
									intent.setClassName(
											"com.alleto.LoudiInHand",
											sourceClassName);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_SINGLE_TOP);
									UserLoginGen.this.startActivity(intent);

									// 当前窗体自杀
									UserLoginGen.this.finish();
								} else {
									// 当前窗体自杀
									UserLoginGen.this.finish();
								}

							}
						});

				break;

			default:
				System.out.println("nothing to do");
				break;
			}
		}

	}
	
	/**
	 * Handles the WeChat login result. Only USER_LOGIN_SUCCESS has a case; every other code is
	 * printed to standard output with no message shown to the user, and the login screen stays
	 * open.
	 */
	private class UserLoginWithWxOpenIdHandler extends Handler {

		@Override
		public void dispatchMessage(Message msg) {
			UserData.UserLoginResultCode userLoginResultCode = UserData.UserLoginResultCode
					.valueOf(msg.what);
			switch (userLoginResultCode) {
			case USER_LOGIN_SUCCESS:

				User user = (User) msg.obj;

				UserLoginGen.this.userData.SaveUserToSharedPreferences(
						UserLoginGen.this, user);
				Bundle bundle = msg.getData();
				ArrayList<String> strCookies = bundle
						.getStringArrayList("cookies");

				// 添加cookie
				MobCookieManager.addCookies(getString(R.string.config_user_cookie_url),getString(R.string.config_user_cookie_domain),
						getString(R.string.config_user_cookie_path), strCookies);

				UserLoginGen.this.toastObject = new ToastUtil(
						UserLoginGen.this, "登录成功");

				// 重新加载顶部栏信息
				((AppApplication) getApplicationContext()).setIsTopBarColumnChanged(true);
				String nowAreaAddress = GetNowAreaAddressPreferences();
				String defaultAreaAddress = GetDefaultAreaAddressPreferences();
				// The two area addresses are read into locals before building the column loader;
				// the values are the same as in the other success paths.
				NewsTopNavFactory ntn = new NewsTopNavFactory(UserLoginGen.this, nowAreaAddress,defaultAreaAddress);
				ntn.LoadTopClientColumnData(true,new NewsTopNavFactory.OnCompleteLoadColumnListener() {

							@Override
							public void onCompleteLoadColumn() {
								// Unlike password login, a missing source name here opens
								// UserCenterGen with CLEAR_TOP, which removes activities above an
								// existing user-center instance, before this screen finishes.
								if (sourceClassName != null
										&& sourceClassName.length() > 0) {
									// 转跳到原始窗体
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("sourceClassName", UserLoginGen.this.getClass().getSimpleName());
									intent.putExtras(bundle);
									intent.setClassName("com.alleto.LoudiInHand", sourceClassName);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
									UserLoginGen.this.startActivity(intent);

									// 当前窗体自杀
									UserLoginGen.this.finish();
								} else {
									// 转跳到用户中心
									Intent intent = new Intent(UserLoginGen.this,UserCenterGen.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									UserLoginGen.this.startActivity(intent);

									// 当前窗体自杀
									UserLoginGen.this.finish();
								}

							}
						});

				break;

			default:
				System.out.println("nothing to do");
				break;
			}
		}

	}
	
	/**
	 * Handles the QQ login result in the same way as the WeChat handler: save the user, store the
	 * cookies, reload the columns, then return to the caller or open the user center. Codes other
	 * than success are only printed.
	 */
	private class UserLoginWithQQHandler extends Handler {

		@Override
		public void dispatchMessage(Message msg) {
			UserData.UserLoginResultCode userLoginResultCode = UserData.UserLoginResultCode
						.valueOf(msg.what);
			switch (userLoginResultCode) {
			case USER_LOGIN_SUCCESS:
	
				User user = (User) msg.obj;
	
				UserLoginGen.this.userData.SaveUserToSharedPreferences(
							UserLoginGen.this, user);
				Bundle bundle = msg.getData();
				ArrayList<String> strCookies = bundle
								.getStringArrayList("cookies");
	
				// 添加cookie
				MobCookieManager.addCookies(getString(R.string.config_user_cookie_url),getString(R.string.config_user_cookie_domain),
							 getString(R.string.config_user_cookie_path), strCookies);
	
				// The success toast is built before the column load starts, so it appears while
				// the reload is still running.
				UserLoginGen.this.toastObject = new ToastUtil(
							UserLoginGen.this, "登录成功");
	
				// 重新加载顶部栏信息
				((AppApplication) getApplicationContext()).setIsTopBarColumnChanged(true);
				String nowAreaAddress = GetNowAreaAddressPreferences();
				String defaultAreaAddress = GetDefaultAreaAddressPreferences();
				NewsTopNavFactory ntn = new NewsTopNavFactory(UserLoginGen.this, nowAreaAddress,defaultAreaAddress);
				ntn.LoadTopClientColumnData(true,new NewsTopNavFactory.OnCompleteLoadColumnListener() {
	
								@Override
								public void onCompleteLoadColumn() {
									// An empty source name counts the same as a null one, so the
									// user lands on UserCenterGen.
									if (sourceClassName != null
											&& sourceClassName.length() > 0) {
										// 转跳到原始窗体
										Intent intent = new Intent();
										Bundle bundle = new Bundle();
										bundle.putString("sourceClassName", UserLoginGen.this.getClass().getSimpleName());
										intent.putExtras(bundle);
										intent.setClassName("com.alleto.LoudiInHand", sourceClassName);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
										UserLoginGen.this.startActivity(intent);
	
										// 当前窗体自杀
										UserLoginGen.this.finish();
									} else {
										// 转跳到用户中心
										Intent intent = new Intent(UserLoginGen.this,UserCenterGen.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										UserLoginGen.this.startActivity(intent);
	
										// 当前窗体自杀
										UserLoginGen.this.finish();
									}
	
								}
							});
	
					break;
	
				default:
					System.out.println("nothing to do");
					break;
				}
			}
	
		}
}
