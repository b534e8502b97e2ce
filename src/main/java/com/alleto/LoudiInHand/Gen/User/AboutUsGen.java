/*
 * Shows the about-us page with a back button and three entries, each of which opens OutWebViewGen.
 * initView builds the frame, tints the status bar, hides the bottom bar and registers the activity
 * itself as the click listener for all four views. onClick then routes each click by view id.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Control.NavTopBarSimple;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

/**
 *  关于我们
 */

public class AboutUsGen extends BaseGen implements View.OnClickListener {

    // 声明变量
    private ImageView backBtn;
    private TextView titleTxt;
    private TextView btnGoBriefIntroduction;
    private TextView btnGoPrivacyPolicy;
    private TextView btnGoUserAgreement;

    // 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();
        initView();
    }

    // 自定义函数

    /**
     * 初始化视图界面
     */
    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When setStatusBarDarkTheme returns false, a fixed status bar colour is set instead as
        // the fallback.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);//统一黑色
        }
        NavTopBarSimple toolbar = new NavTopBarSimple(this, null);
        topBarLayout.addView(toolbar);
        //body
        View bodyViews = LayoutInflater.from(this).inflate(R.layout.about_us, null);
        bodyLayout.addView(bodyViews);
        //hide bottom
        bottomBarLayout.setVisibility(View.GONE);
        // Views
        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("关于我们");
        //backBtn
        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        // Views
        btnGoBriefIntroduction = (TextView) findViewById(R.id.btnGoBriefIntroduction); // 简介
        btnGoBriefIntroduction.setOnClickListener(this);
        btnGoPrivacyPolicy = (TextView) findViewById(R.id.btnGoPrivacyPolicy); // 隐私政策
        btnGoPrivacyPolicy.setOnClickListener(this);
        btnGoUserAgreement = (TextView) findViewById(R.id.btnGoUserAgreement); // 用户协议
        btnGoUserAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Site address from the string resources. Each link below appends a server path to it, so
        // changing this resource moves all three pages at once.
        String siteUrl = getString(R.string.config_site_url); // 配置 站点地址
        // Clicks from views not listed in the cases fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.back_btn: // backBtn
                finish();
                break;
            case R.id.btnGoBriefIntroduction: // 关于我们
                // The page address goes under "url" and the page title under "name"; these are the
                // two extras handed to OutWebViewGen.
                intent.setClass(AboutUsGen.this, OutWebViewGen.class);
                //把参数传递到输出网页的类
                Bundle bundle = new Bundle();
                // The three entries differ only in the client_direct_url_id query value and the
                // title. Adding another page means adding another case with its own id and title.
                bundle.putString("url", siteUrl + "/default.php?mod=client_direct&a=direct&client_direct_url_id=412");
                bundle.putString("name", "关于我们");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnGoPrivacyPolicy: // 隐私政策
                intent.setClass(AboutUsGen.this, OutWebViewGen.class);
                //把参数传递到输出网页的类
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", siteUrl + "/default.php?mod=client_direct&a=direct&client_direct_url_id=411");
                bundle2.putString("name", "隐私政策");
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            case R.id.btnGoUserAgreement: // 用户协议
                intent.setClass(AboutUsGen.this, OutWebViewGen.class);
                //把参数传递到输出网页的类
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", siteUrl + "/default.php?mod=client_direct&a=direct&client_direct_url_id=410");
                bundle3.putString("name", "用户协议");
                intent.putExtras(bundle3);
                startActivity(intent);
                break;
        }
    }
}
