/*
 * Builds the personal-center screen. On creation it places a shared top bar and the user_center
 * layout into the base fragment's containers, routes most buttons to this class's click
 * dispatcher, and registers with EventBus. Each onResume re-reads login state and notification
 * permission, so the layout and push switch follow changes made on other screens or in system
 * settings. Clicks open other screens or web pages, pick a voice, clear caches, log out, cancel
 * the account or check for updates. Logout and cancellation both reload column data before the
 * login-dependent views are refreshed, and the update manager is unbound on event code 600 or on
 * destroy.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Control.DefaultTopBar2;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsTopNavFactory;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Gen.PromotionWebViewGen;
import com.alleto.LoudiInHand.Gen.User.AboutUsGen;
import com.alleto.LoudiInHand.Gen.User.UserActivityListGen;
import com.alleto.LoudiInHand.Gen.User.UserCommentListGen;
import com.alleto.LoudiInHand.Gen.User.UserFavoriteListGen;
import com.alleto.LoudiInHand.Gen.User.UserForumPostListGen;
import com.alleto.LoudiInHand.Gen.User.UserForumTopicListGen;
import com.alleto.LoudiInHand.Gen.User.UserLoginGen;
import com.alleto.LoudiInHand.Gen.User.UserRegisterGen;
import com.alleto.LoudiInHand.Glide.GlideCacheUtil;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.eventbus.StringEvent;
import com.alleto.LoudiInHand.manager.AppUpdateManage;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.alleto.LoudiInHand.util.SprfUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import sense.support.v1.Tools.ACache;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;
import sense.support.v1.Tools.StorageUtil;

/**
 * Description: 个人中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Views are resolved once in initView; the click dispatcher and showIfLogin rely on initView
     * having run first, which onCreateView guarantees.
     */
    private LinearLayout btnGoCancellationUser,userInfoLayout,ll_user_info;
    private TextView txtUserInfo,btnGoLogin,btnGoRegister,btnGoUserFavorite,btnGoUserComment,btnGoUserActivity,btnGoTopicPublish,btnGoTopicJoin,btnGoClearCache,btnGoAboutUs,btnChangeAnnouncer;
    private ImageView btnChangePush;
    private EditText txtPromoterId;
    private Button btnGoLogout;
    private TextView user_center_versions;
    /**
     * Filled by initData from the stored "config" entry.
     */
    private ClientApp clientApp;
    private String aboutUrl = "";
    private ImageView iv_red_point;
    private TextView btnGoUpdateApp;
    /**
     * Stays null until the update entry is first clicked, which is why onDestroy checks it before
     * unbinding; every click replaces it with a new manager.
     */
    private AppUpdateManage appUpdateManage;
    private TextView title_txt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base-class setup must run first because it creates rootView and the top, body and
        // bottom containers that initView fills.
        setFrameMainContentView(inflater,container,savedInstanceState);
        initView(inflater);
        initData();
        // 接收下载服务的解绑事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber
            // registers twice, which could happen if the view is rebuilt while this instance is
            // still registered.
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than only at creation picks up logins finished on other screens
        // and notification changes made in system settings via the push switch; the tag mirrors
        // the image shown.
        showIfLogin();
        if (isEnablePush()) {
            btnChangePush.setTag("on");
            btnChangePush.setImageResource(R.drawable.base_switch_btn_on);
        } else {
            btnChangePush.setTag("off");
            btnChangePush.setImageResource(R.drawable.base_switch_btn_off);
        }
    }

    /**
     * 布局控件初始化，绑定事件
     */
    private void initView(LayoutInflater inflater) {
        // Makes the status bar translucent and asks for dark status icons; when the device cannot
        // switch icon colour, a fixed status bar colour is set instead so the icons stay readable.
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) {
            StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
        }
        // 添加 首部导航栏
        DefaultTopBar2 defaultTopBar2 = new DefaultTopBar2(base_context, null);
        topBarLayout.addView(defaultTopBar2);
        // The title view belongs to the top bar just added, so it is looked up in topBarLayout
        // rather than in the body.
        title_txt = (TextView) topBarLayout.findViewById(R.id.title_txt);
        title_txt.setText("我的");
        // 添加主体布局
        bodyLayout.addView(inflater.inflate(R.layout.user_center, null));
        // 隐藏 底部导航栏
        bottomBarLayout.setVisibility(View.GONE);
        // 控件初始化
        userInfoLayout=(LinearLayout)rootView.findViewById(R.id.user_info_layout);
        ll_user_info=rootView.findViewById(R.id.ll_user_info);
        txtUserInfo=(TextView)rootView.findViewById(R.id.txtUserInfo);
        btnGoLogin=(TextView)rootView.findViewById(R.id.btnGoLogin);
        btnGoRegister=(TextView)rootView.findViewById(R.id.btnLoginInUserRegister);
        btnGoLogout=(Button)rootView.findViewById(R.id.btnGoLogout);
        // Kept as a local because, unlike the fields, it never needs a later visibility change.
        TextView btnGoPromoter = (TextView)rootView.findViewById(R.id.btnGoPromoter);
        btnGoUserFavorite=(TextView)rootView.findViewById(R.id.btnGoUserFavorite);

        btnGoUserComment=(TextView)rootView.findViewById(R.id.btnGoUserComment);
        btnGoUserActivity=(TextView)rootView.findViewById(R.id.btnGoUserActivity);
        btnGoTopicPublish=(TextView)rootView.findViewById(R.id.btnGoTopicPublish);
        btnGoTopicJoin=(TextView)rootView.findViewById(R.id.btnGoTopicJoin);

        btnChangeAnnouncer=(TextView)rootView.findViewById(R.id.btnChangeAnnouncer);

        btnGoCancellationUser = (LinearLayout) rootView.findViewById(R.id.btnGoCancellationUser);
        btnChangePush = (ImageView) rootView.findViewById(R.id.btnChangePush);
        btnGoUpdateApp = (TextView) rootView.findViewById(R.id.btnGoUpdateApp);
        iv_red_point = (ImageView) rootView.findViewById(R.id.iv_red_point);

        // The red dot follows the stored "is_update_app" flag, default false; it is read only
        // here, so it changes only when the view is rebuilt, not on resume.
        boolean hasNew = (boolean) SPUtil.get("is_update_app",false);
        if (hasNew) {
            iv_red_point.setVisibility(View.VISIBLE);
        } else {
            iv_red_point.setVisibility(View.GONE);
        }
        // 设置点击事件
        btnChangePush.setOnClickListener(this);
        btnGoUpdateApp.setOnClickListener(this);
        btnGoCancellationUser.setOnClickListener(this);
        btnGoLogin.setOnClickListener(this);
        btnGoRegister.setOnClickListener(this);
        btnGoLogout.setOnClickListener(this);
        btnGoPromoter.setOnClickListener(this);
        btnGoUserFavorite.setOnClickListener(this);
        btnGoUserComment.setOnClickListener(this);
        btnGoUserActivity.setOnClickListener(this);
        btnGoTopicPublish.setOnClickListener(this);
        btnGoTopicJoin.setOnClickListener(this);

        btnChangeAnnouncer.setOnClickListener(this);

        btnGoClearCache=(TextView)rootView.findViewById(R.id.btnGoClearCache);
        // Clears every subdirectory of the ACache storage directory through ACache, keyed by the
        // directory name, then WebView cookies, then the Glide image cache. Plain files directly
        // inside that directory are left alone.
        btnGoClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show(base_context, "正在清理中...");
                File file = StorageUtil.getIndividualCacheDirectory(base_context.getApplicationContext(), "ACache");

                if (file != null && file.exists()) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            ACache.getInstance().get(files[i].getName()).clear();
                        }
                    }
                }
                // 清除用户相关cookie记录
                CookieManager cookieManager = CookieManager.getInstance();
                // The removal is asynchronous, and passing null means no completion is awaited
                // before the finish toast.
                cookieManager.removeAllCookies(null);

                // 清理 Glide缓存
                GlideCacheUtil.getInstance().clearImageAllCache(base_context.getApplicationContext()); // 图片缓存

                ToastUtil.show(base_context, "缓存清理完毕");
            }
        });

        btnGoAboutUs=(TextView)rootView.findViewById(R.id.btnGoAboutUs);
        btnGoAboutUs.setOnClickListener(this);
        // 版本号
        user_center_versions = (TextView) rootView.findViewById(R.id.user_center_versions);
        // Shows the version name, or an empty string when the package lookup fails.
        user_center_versions.setText(GetCurrentVersion());
        // 用户协议
        TextView textUserAgreement=(TextView)rootView.findViewById(R.id.textUserAgreement);
        textUserAgreement.setOnClickListener(this);
        // 隐私协议
        TextView textGetUserInfo=(TextView)rootView.findViewById(R.id.textGetUserInfo);
        textGetUserInfo.setOnClickListener(this);

    }

    /**
     * 注销用户
     */
    private void cancellationUser(){
        // Sends the stored account and password with the cancellation request. Only a result code
        // above zero counts as success; it then runs the same path as logout. Any other code, or
        // an API error, leaves the login state unchanged and shows nothing.
        String username = UserInfoManager.getInstance().getUserAccount();
        String userPwd = UserInfoManager.getInstance().getUserPass();

        UserData.getInstance().userCancellation(base_context, username, userPwd, new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse codeResponse) {
                if (codeResponse.getResultCode()>0){
                    ToastUtil.show(getContext(),"注销成功");
                    logout();
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });

    }

    /**
     * 事件派发
     */
    @Override
    public void onClick(View v) {
        // One Intent is shared by whichever branch matches the clicked view id; the two agreement
        // branches build their own intents instead.
        Intent topicIntent = new Intent();
        switch (v.getId()) {
            case R.id.btnChangePush:
                // 跳转到系统通知界面
                topicIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // 传递应用包名
                topicIntent.putExtra("app_package", getActivity().getPackageName());
                // 传递应用id
                topicIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                topicIntent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                // 开始跳转
                startActivity(topicIntent);
                break;
            case R.id.btnGoAboutUs:
                topicIntent.setClass(base_context, AboutUsGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoLogin:
                topicIntent.setClass(base_context, UserLoginGen.class);
                // If the login screen is already in the task, the activities above it are closed
                // and it comes to the front instead of a second copy being stacked.
                topicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnLoginInUserRegister:
                topicIntent.setClass(base_context, UserRegisterGen.class);
                topicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoPromoter:
                topicIntent.setClass(base_context, PromotionWebViewGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoLogout: // 退出登录
                logout();
                break;
            case R.id.btnGoUserFavorite:
                topicIntent.setClass(base_context, UserFavoriteListGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoUserComment:
                topicIntent.setClass(base_context, UserCommentListGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoUserActivity:
                topicIntent.setClass(base_context, UserActivityListGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoTopicPublish:
                topicIntent.setClass(base_context, UserForumTopicListGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnGoTopicJoin:
                topicIntent.setClass(base_context, UserForumPostListGen.class);
                base_context.startActivity(topicIntent);
                break;
            case R.id.btnChangeAnnouncer:
                // The choice is stored under the "voice" preference key, one value for the
                // positive button and another for the negative one. Dismissing the dialog keeps
                // whatever value was stored before.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(base_context);
                normalDialog.setTitle("选择");
                normalDialog.setMessage("选择男、女声");
                normalDialog.setPositiveButton("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SprfUtil.setString(base_context,"voice","xiaowei");
                    }
                });
                normalDialog.setNegativeButton("女", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SprfUtil.setString(base_context,"voice","xiaomeng");
                    }
                });
                // 显示
                normalDialog.show();
                break;
            case R.id.btnGoCancellationUser:
                cancellationUser();
                break;
            // 用户信息收集清单
            case R.id.textGetUserInfo:
                // Both agreement links open the same web view screen. The URL is the configured
                // site address plus a redirect path carrying id 411 here and 410 for the user
                // agreement, and the name is empty.
                Intent i3 = new Intent(getContext(), OutWebViewGen.class);
                    /*构造Bundle对象*/
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("url",
                             getString(R.string.config_site_url)
                            + "/default.php?mod=client_direct&a=direct&client_direct_url_id=411");
                    bundle3.putString("name","");

                /*把Bundle对象装入意图对象中*/
                i3.putExtras(bundle3);

                startActivity(i3);
                break;
            // 用户协议
            case R.id.textUserAgreement:
                Intent i = new Intent(getContext(), OutWebViewGen.class);
                /*构造Bundle对象*/
                Bundle bundle = new Bundle();
                bundle.putString("url",
                        getString(R.string.config_site_url)
                                + "/default.php?mod=client_direct&a=direct&client_direct_url_id=410");
                bundle.putString("name",
                        "");
                /*把Bundle对象装入意图对象中*/
                i.putExtras(bundle);

                startActivity(i);
                break;
            case R.id.btnGoUpdateApp:
                applicationUpdate();
                break;
            default:
                break;
        }
    }

    private void applicationUpdate() {
        // The callback given to the manager asks for write-storage permission when the device may
        // still be asked, and starts the APK download only if it is granted. The update check and
        // the cache-clearing check then run in that order on the new manager.
        appUpdateManage = new AppUpdateManage(getContext(),true,() -> {
            if (canApplyPermission4WES()){ // 是否可以继续申请权限，主要是 当用户拒绝过以后判断是否能再次请求授权
                PermissionX.init(UserCenterFragment.this)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE") // 要请求的权限
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((ExplainScope scope, List<String> deniedList, boolean beforeRequest) ->
                                scope.showRequestReasonDialog(deniedList,"掌上长沙需要访问您的存储卡用于应用更新，拒绝授予应用权限会导致功能无法使用",
                                        "同意","拒绝"))
                        .onForwardToSettings((ForwardScope scope, List<String> deniedList)->
                                scope.showForwardToSettingsDialog(deniedList,"应用权限被拒绝,请在系统设置中开启对应权限","进入设置","取消"))
                        .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                    // On any denial the refusal flag and its time are saved;
                    // canApplyPermission4WES reads them to hold off new requests for 48 hours.
                    if (allGranted){
                        appUpdateManage.startDownloadApk();
                    }else { // 没有权限拒绝,则保存数据,2天后可以继续申请
                        SPUtil.put("permission_write_external_storage_refused","1");
                        SPUtil.put("permission_write_external_storage_refused_time",System.currentTimeMillis());
                    }
                });
            }else {
                ToastUtil.showShort("应用权限被拒绝,请在系统设置中开启对应权限");
            }
        });
        appUpdateManage.checkAndUpdate();
        appUpdateManage.checkNeedClearCache();
    }

    /**
     * 是否可以继续申请权限，主要是 当用户拒绝过以后判断是否能再次请求授权
     */
    private boolean canApplyPermission4WES(){
        // Returns true when no refusal was recorded (flag still at its "0" default), or when more
        // than 48 hours have passed since the saved refusal time. Example: refused at time T, a
        // click at T + 47 h returns false, and a click at T + 49 h returns true.
        String isRefused = (String)SPUtil.get("permission_write_external_storage_refused","0");
        if (isRefused.equals("0")){
            return true;
        }
        // With the 0L default, a missing time makes the difference the whole current epoch time,
        // far above the limit, so the request is allowed.
        long lastRefusedTime = (long) SPUtil.get("permission_write_external_storage_refused_time",0L);

        long currentTime = System.currentTimeMillis();
        long dingTime = currentTime - lastRefusedTime;
        // The product 172,800,000 ms (48 h) is computed in int and fits; it is widened to long for
        // the comparison.
        if (dingTime > (60*60*48*1000)){ // 大于  两天
            return true;
        }
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // Delivered on the main thread. Only event code 600 is acted on, and it unbinds the update
        // manager, so it relies on an update click having created appUpdateManage first.
        int code = event.getEventCode();
        switch (code){
            case 600:
                appUpdateManage.unBindService();
                break;
        }

    }

    /**
     * 退出登录
     */
    private void logout() {
        // Clears the stored user and the HTTP cookies, then marks the application so top-bar
        // columns count as changed. It then reloads column data for the current and default areas.
        // The views switch to the logged-out layout only in the completion callback, after the
        // reload.
        UserInfoManager.getInstance().logOut();
        // 清理 cookie
        MobCookieManager.removeAllCookie();

        // 更新 client应用对象中是否刚取得栏目数据的标志
        ((AppApplication) base_context.getApplicationContext()).setIsTopBarColumnChanged(true);
        // 刷新栏目
        NewsTopNavFactory curFactory = new NewsTopNavFactory(base_context,
                GetNowAreaAddressPreferences(), GetDefaultAreaAddressPreferences());
        curFactory.LoadTopClientColumnData(true, new NewsTopNavFactory.OnCompleteLoadColumnListener() {
            @Override
            public void onCompleteLoadColumn() {
                showIfLogin();
            }
        });
    }



    /**
     * 判断当前APP是否开启推送
     */
    private boolean isEnablePush() {
        // Reads the app-level notification switch; onResume uses it to choose the push switch
        // image and tag.
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        clientApp = SprfUtil.getData(base_context, "config",
                ClientApp.class);
    }

    /**
     * 根据登录状态显示相关按钮
     */
    private void showIfLogin() {
        // A user counts as logged in only with a non-null record and an id above zero. In that
        // case the logout and cancellation entries and the info row are shown, and the name shown
        // is the nickname, or the mobile number when the nickname is null or empty.
        UserBean userBean = UserInfoManager.getInstance().getUserInfo();
        if (userBean != null && userBean.getUserId() > 0) { //已登录
            btnGoLogout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            ll_user_info.setVisibility(View.VISIBLE);
            btnGoCancellationUser.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userBean.getNickName())) {
                txtUserInfo.setText(userBean.getUserMobile());
            } else {
                txtUserInfo.setText(userBean.getNickName());
            }
        } else { //未登录
            btnGoLogout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            ll_user_info.setVisibility(View.GONE);
            btnGoCancellationUser.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前appp版本信息
     */
    private String GetCurrentVersion() {
        // 获取packagemanager的实例
        PackageManager packageManager = base_context.getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            // Flags of 0 request only basic package info, which is enough for versionName. If the
            // package is not found, the error is logged and the empty default is returned.
            packInfo = packageManager.getPackageInfo(base_context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("update", e.getMessage());
        }
        return version;
    }

    /**
     * Returns "value" from the DEFAULT_AREA_ADDRESS preference file, or an empty string when it is
     * unset. Logout passes this as the factory's second area argument.
     */
    public String GetDefaultAreaAddressPreferences() {
        SharedPreferences prv = base_context.getSharedPreferences(
                "DEFAULT_AREA_ADDRESS", Context.MODE_PRIVATE);
        if (prv != null)
            return prv.getString("value", "");
        else
            return "";
    }

    /**
     * 获取当前地址
     */
    public String GetNowAreaAddressPreferences() {
        // Same lookup for the NOW_AREA_ADDRESS file; logout passes it as the factory's first area
        // argument.
        SharedPreferences prv = base_context.getSharedPreferences(
                "NOW_AREA_ADDRESS", Context.MODE_PRIVATE);
        if (prv != null)
            return prv.getString("value", "");
        else
            return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; the update manager is unbound only if an
        // update click ever created one.
        EventBus.getDefault().unregister(this);
        if (appUpdateManage!=null){
            appUpdateManage.unBindService();
        }
    }
}
