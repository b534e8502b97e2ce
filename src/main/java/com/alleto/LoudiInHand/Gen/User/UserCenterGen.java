/*
 * Builds the user's "我的" screen. InitView sets up the status bar and binds every entry, most of
 * which just start another activity. showIfLogin then switches between the login/register layout
 * and a welcome line with a logout button, based on the user stored in shared preferences. That
 * stored user is the shared state: showIfLogin reads it in onCreate, in onResume and after a
 * logout, and the logout handler deletes it. InitView must run before showIfLogin, because the
 * views it toggles are only assigned there. The other entries pick the spoken voice, clear local
 * caches and cookies, or open the about page.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsTopNavFactory;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Gen.PromotionWebViewGen;
import com.alleto.LoudiInHand.Glide.GlideCacheUtil;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.io.File;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import sense.support.v1.DataProvider.User.User;
import sense.support.v1.DataProvider.User.UserData;
import sense.support.v1.Tools.ACache;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import sense.support.v1.Tools.StorageUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class UserCenterGen extends BaseGen {

    private String aboutUrl = "";
    /**
     * These entries are TextViews used as clickable rows. Each gets its listener in InitView, and
     * showIfLogin never touches any of them.
     */
    private TextView btnGoLogin, btnGoTopicPublish,btnGoTopicJoin,btnGoUserActivity,
            btnChangeAnnouncer, btnGoClearCache,btnGoUserFavorite,btnGoUserComment,btnGoAboutUs,btnGoPromoter, btnGoRegister;
    private EditText txtPromoterId;
    private TextView txtUserInfo;
    private LinearLayout userInfoLayout;
    private Button btnGoLogout;
    /**
     * Replaced by a new ToastUtil on each clear-cache click, once with the in-progress text and
     * once with the done text.
     */
    private ToastUtil toastObject;
    private ClientApp clientApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_center);

        // InitView assigns btnGoLogout, userInfoLayout and txtUserInfo, and showIfLogin
        // dereferences them, so this order must hold or showIfLogin would throw a
        // NullPointerException.
        InitView();
        initData();
        showIfLogin();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        clientApp=SprfUtil.getData(this,"config",ClientApp.class);
    }

    @Override
    public void onResume(){
        super.onResume();
        // On first launch, onCreate and onResume both call showIfLogin; the call here is what
        // refreshes the screen after returning from the login or register activity.
        showIfLogin();
    }

    private void InitView(){
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme reports false, a fixed status bar color is set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        ImageView btnBack = (ImageView) findViewById(R.id.back_btn);
        TextView titleTxt = (TextView)findViewById(R.id.title_txt);
        titleTxt.setText("我的");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userInfoLayout=(LinearLayout)findViewById(R.id.user_info_layout);
        txtUserInfo=(TextView)findViewById(R.id.txtUserInfo);
        btnGoLogin = (TextView) findViewById(R.id.btnGoLogin);
        btnGoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserCenterGen.this, UserLoginGen.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a login activity already sits in the task, the
                // activities above it are closed and that instance is reused rather than stacking
                // another.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        btnGoRegister = (TextView) findViewById(R.id.btnLoginInUserRegister);
        btnGoRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserCenterGen.this, UserRegisterGen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        btnGoLogout = (Button) findViewById(R.id.btnGoLogout);
        btnGoLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored user is deleted first so that the later showIfLogin call finds no
                // user; the cookies held by MobCookieManager are cleared next.
                new UserData(null).DeleteUserFromSharedPreferences(UserCenterGen.this);//移除登录信息
                MobCookieManager.removeAllCookie();//清除缓存的cookie
                ((AppApplication) getApplicationContext()).setIsTopBarColumnChanged(true);
                NewsTopNavFactory newsTopNavFactory = new NewsTopNavFactory(UserCenterGen.this, GetNowAreaAddressPreferences(), GetDefaultAreaAddressPreferences());
                // The screen switches to its logged-out layout only when this column load calls
                // onCompleteLoadColumn; until then the logout button and welcome text stay
                // visible.
                newsTopNavFactory.LoadTopClientColumnData(true, new NewsTopNavFactory.OnCompleteLoadColumnListener() {
                    @Override
                    public void onCompleteLoadColumn() {
                        showIfLogin();
                    }
                });


            }
        });
        btnGoPromoter = (TextView) findViewById(R.id.btnGoPromoter);
        btnGoPromoter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserCenterGen.this,PromotionWebViewGen.class);
                startActivity(intent);
            }
        });

        btnGoUserFavorite =(TextView)findViewById(R.id.btnGoUserFavorite);
        btnGoUserFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserCenterGen.this,UserFavoriteListGen.class);
                startActivity(intent);
            }
        });

        btnGoUserComment =(TextView)findViewById(R.id.btnGoUserComment);
        btnGoUserComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserCenterGen.this,UserCommentListGen.class);
                startActivity(intent);
            }
        });
        btnGoUserActivity =(TextView)findViewById(R.id.btnGoUserActivity);
        btnGoUserActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserCenterGen.this,UserActivityListGen.class);
                startActivity(intent);
            }

        });

        btnGoTopicPublish = (TextView) findViewById(R.id.btnGoTopicPublish);
        btnGoTopicPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserCenterGen.this,UserForumTopicListGen.class);
                startActivity(intent);

            }
        });
        btnGoTopicJoin = (TextView) findViewById(R.id.btnGoTopicJoin);
        btnGoTopicJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(UserCenterGen.this,UserForumPostListGen.class);
                startActivity(intent);
            }
        });
        btnChangeAnnouncer = (TextView) findViewById(R.id.btnChangeAnnouncer);
        btnChangeAnnouncer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button stores "xiaowei" and the negative button "xiaomeng" under
                // the "voice" preference key; closing the dialog without pressing either leaves
                // the previous value in place.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserCenterGen.this);
                alertDialog.setTitle("选择");
                alertDialog.setMessage("选择男、女声");
                alertDialog.setPositiveButton("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SprfUtil.setString(UserCenterGen.this, "voice", "xiaowei");
                    }
                });
                alertDialog.setNegativeButton("女",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SprfUtil.setString(UserCenterGen.this, "voice", "xiaomeng");
                    }
                });
                alertDialog.show();

            }
        });
        btnGoClearCache = (TextView) findViewById(R.id.btnGoClearCache);
        btnGoClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toastObject = new ToastUtil(UserCenterGen.this, "正在清理中...");
                // Each subdirectory of the "ACache" cache directory is cleared through the ACache
                // instance named after it, so three subdirectories mean three clear calls. Plain
                // files directly in the directory are skipped, and a null or missing directory
                // skips the loop entirely.
                File cacheFileDir=StorageUtil.getIndividualCacheDirectory(getApplicationContext(), "ACache");
                if(cacheFileDir!=null &&cacheFileDir.exists()){
                    File[] cacheListFile = cacheFileDir.listFiles();
                    for(int i=0;i<cacheListFile.length;i++){
                        if(cacheListFile[i].isDirectory()){
                            ACache.getInstance().get(cacheListFile[i].getName()).clear();
                        }

                    }
                }

                // Clears the WebView cookie store with no completion callback. This store is
                // separate from the MobCookieManager cookies cleared on logout, and the stored
                // user is left alone, so clearing the cache does not log the user out.
                CookieManager.getInstance().removeAllCookies(null);//全部清除网页cookie

                //网络图片缓存
                GlideCacheUtil.getInstance().clearImageAllCache(UserCenterGen.this.getApplicationContext());

                toastObject = new ToastUtil(UserCenterGen.this, "缓存清理完毕");
            }
        });
        btnGoAboutUs = (TextView) findViewById(R.id.btnGoAboutUs);
        // GetCurrentVersion returns an empty string when the package lookup fails, and the label
        // then reads "关于我们()".
        String curVersionName= GetCurrentVersion();
        btnGoAboutUs.setText("关于我们(" + curVersionName + ")");
        btnGoAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserCenterGen.this, OutWebViewGen.class);
                Bundle bundle = new Bundle();

                // The page address is the config_site_url string resource followed by a fixed
                // path. OutWebViewGen receives it under the "url" extra, with the title under
                // "name".
                bundle.putString("url", getString(R.string.config_site_url)+"/h/78/20191028/46666.html");
                bundle.putString("name", "关于我们");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void showIfLogin(){
        // A user counts as logged in only when one is stored and its id is above zero, so a stored
        // record with id 0 gets the logged-out layout.
        User user=new UserData(null).GetUserFromSharedPreferences(this);
        if(user!=null && user.getUserId()>0){
            btnGoLogout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);

            txtUserInfo.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats null and "" alike, so a user without a nickname is greeted
            // by mobile number instead.
            if (TextUtils.isEmpty(user.getNickName()))
                txtUserInfo.setText("欢迎您," + user.getUserMobile());
            else
                txtUserInfo.setText("欢迎您," + user.getNickName());
        }
        else{
            btnGoLogout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);

            txtUserInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result on to the superclass; this screen handles no request codes
        // itself.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取当前客户端版本号
     */
    private String GetCurrentVersion(){
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e){
            // A NameNotFoundException is logged under the "update" tag, and the method falls
            // through to return an empty string.
            LogUtil.e("update",e.getMessage());
        }
        return "";
    }
}
