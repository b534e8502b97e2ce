/*
 * Runs the app's launch screen. onCreate reads a per-version flag saying whether boot ads were
 * ever loaded. It then shows the privacy consent dialog, or skips it if consent is already stored,
 * and plays a 2-second fade-in. When the fade starts, caches are cleared, the like-click record is
 * trimmed, skin info is fetched, and either roll ads or boot ads are requested. When the fade
 * ends, top columns are loaded and the next activity is chosen from the ad lists held by the
 * LaunchManger singleton. Ad responses that arrive after the fade ends cannot affect that choice.
 */
package com.alleto.LoudiInHand.Gen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.AppData;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsTopNavFactory;
import com.alleto.LoudiInHand.Plugins.CommonDialog;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.AppInfoManager;
import com.alleto.LoudiInHand.manager.AppManager;
import com.alleto.LoudiInHand.manager.LaunchManger;
import com.alleto.LoudiInHand.manager.SkinManager;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import sense.support.v1.DataProvider.Site.SiteAdContentCollections;
import sense.support.v1.Tools.ACache;
import sense.support.v1.Tools.DeviceUtils;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

/**
 * 功　　能：新闻启动界面
 * 类 名 称：StartGen
 */
public class StartGen extends BaseGen {

    private int allPicCompleteNum = 0;// 用于记录所有图片加载完车的量
    private ClientApp clientApp;// clientapp数据
    View view;
    /**
     * Set once in onCreate, before loadData, so it is non-null when unboxed later. It picks both
     * which ad request is made and which next screen is opened. Writes to the preference during
     * this launch do not update it.
     */
    private Boolean isEverInBootPic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.start, null);
        setContentView(view);
        // The version code is part of the key, so after an app update the flag reads false again.
        // If the version lookup fails, the key ends in 0.
        isEverInBootPic = SprfUtil.getBoolean(AppManager.getInstance().getApplicationContext(), "is_ever_in_boot_pic" + GetCurrentVersionCode(), false);
        loadData();

    }


    private void loadData() {

        // Stays 0 until the user accepts the consent dialog with the checkbox ticked; any value of
        // 1 or more skips the dialog.
        int showDialog = SprfUtil.getInt(this, "show_dialog", 0);
        if (showDialog < 1) {
            initDialog();
        } else {
            executeLaunchAnim();
        }
    }

    /*
     * 清除缓存
     */
    private void asyInit() {

        clearCache();
        keepDocumentAgreeHit(200);

    }

    /**
     * 清除所有缓存数据
     */
    private void clearCache() {
        ACache.getInstance().get("client_column_class_data").clear();
        ACache.getInstance().get("client_column_data").clear();
        ACache.getInstance().get("client_user_column_data").clear();
        ACache.getInstance().get("channel_data").clear();
        ACache.getInstance().get("document_news_data").clear();
        ACache.getInstance().get("pic_slider_data").clear();
        ACache.getInstance().get("site_data").clear();
        ACache.getInstance().get("intelligent_speech_data").clear();
    }

    /**
     * Keeps only the last keepCount entries of the comma-separated "agree_hit_record" preference.
     * Example: "a,b,c,d,e" with keepCount 3 gives 5 parts, the loop runs i = 2..4, building
     * "c,d,e,", and the trailing comma is cut to store "c,d,e". An empty value, or one with
     * keepCount entries or fewer, is left as is. String.split drops trailing empty parts, so
     * "a,b," counts as 2.
     */
    protected void keepDocumentAgreeHit(int keepCount) {
        String keepResult = ""; // 保留记录
        String agreeHitVal = SprfUtil.getString(this, "agree_hit_record", ""); // 批量处理所有喜欢点击记录
        if (agreeHitVal.length() > 0) {
            String[] agreeHitValArray = agreeHitVal.split(",");
            int agreeHitValArrayLen = agreeHitValArray.length;
            if (agreeHitValArrayLen > keepCount) {
                for (int i = (agreeHitValArrayLen - keepCount); i < agreeHitValArrayLen; i++) {
                    keepResult += agreeHitValArray[i] + ",";
                }

                SprfUtil.setString(this, "agree_hit_record", keepResult.length() > 1 ? keepResult.substring(0, keepResult.length() - 1) : keepResult);
            }
        }
    }

    /**
     * Asynchronous; only a response with resultCode 1 saves the skin type and stores the whole
     * response in AppInfoManager. Errors are ignored and save nothing.
     */
    public void skin() {
        AppData.getInstance().getAppUpdateInfo(this, new MasterCallback<AppUpdateResponse>() {
            @Override
            public void error(ApiException e) {

            }

            @Override
            public void success(AppUpdateResponse clientApp) {
                if (clientApp.getResultCode() == 1) {
                    SkinManager.saveSkinType(clientApp.getAppSkin());
                    AppInfoManager.getInstance().setResponse(clientApp);
                }
            }


        });
    }

    /*
     * 欢迎页面逻辑
     */
    private void executeLaunchAnim() {
        // Fades from 30% to full opacity over 2000 ms. Because navigation happens in
        // onAnimationEnd, this duration sets how long the launch screen stays up.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(2000);
        this.view.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

                // Requests started here run during the fade, giving their responses up to about 2
                // seconds to fill LaunchManger before jumpToNextGen reads it.
                clearCache();
                DeviceUtils deviceUtil = new DeviceUtils(StartGen.this);
                deviceUtil.getDeviceCode();
                keepDocumentAgreeHit(200);
                skin();
                // A version that has already loaded boot ads asks for roll ads; otherwise it asks
                // for boot ads, whose success sets the flag for the next launch.
                if (isEverInBootPic) {
                    LoadAdRollPicData();
                } else {
                    loadBootAdData();
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {  //从启动页面加载完成之后跳转到相应页面去
                // Runs only after the full fade, whether or not the requests above have answered.
                LoadAmpData();
            }
        });
    }

    /**
     * Builds the consent dialog. "Agree" proceeds only if its checkbox is ticked, storing
     * show_dialog = 1 and starting the launch animation. "Reject" opens a one-button notice that
     * dismisses only itself; the reject handler does not dismiss the consent dialog, so the user
     * stays at this step.
     */
    private void initDialog() { // 自定义dialog:提示用户同意服务协议和隐私政策

        final CommonDialog dialog = new CommonDialog(this);
        String message = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私协议\"各条款、包括不限于："
                + "为了向你提供及内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。"
                + "你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。"
                + "你可以阅读<a href=\"https://news.example/default.php?mod=client_direct&a=direct&client_direct_url_id=410\">服务协议</a> 和<a href=\"https://news.example/default.php?mod=client_direct&a=direct&client_direct_url_id=411\">隐私政策</a> 说明我们示例新闻APP（'示例报社'）如何收集、使用、存储个人信息以及对您个人信息的隐私保护措施。"
                + "以下是功能权限类型与用途的对应关系，请您仔细阅读:"
                + "<br/>(1)为识别您的设备ID并预防恶意程序及反作弊、进行栏目订阅、提高服务安全性、保障运营质量及效率，我们会收集您的设备信息(包括IMEI、设备序列号、OAID、MEID、AndroidID、IMSI、GUID、MAC地址、SIM卡序列号)。"
                + "<br/>(2)为实现图片和视频下载、分享新闻海报、文件缓存等功能，我们将请求您的存储权限获取外置存储信息(SD卡数据)。"
                + "<br/>(3)因发表信息、投诉和上传头像功能需要，我们将请求您的拍摄照片和录制视频、访问设备上的照片、媒体内容和文件权限。"
                + "<br/>(4)为使用APP内一键拨打电话功能，我们将请求您的拨打电话权限。"
                + "<br/>(5)为给您推送个性化的新闻，我们将请求您的个性化推送权限。"
                + "<br/>(6)APP使用第三方库MobSDK用于分享功能，该SDK会收集您已安装的应用列表信息。"
                + "<br/>(7)APP用使用第三方库友盟统计统计app的安装、使用、卸载等各项数据，该SDK会收集您的设备信息(AndroidID、OAID、IDFA、OpenUDID、GID、IEMI、ISMI、ICCID)。"
                + "<br/>(8)APP使用ijkVideoView组件播放视频，我们需要获取您设备的方向传感器信息用于视频的横竖屏切换。"
                + "<br/>如果你需要注销账号，请在“我的”页面点击底部的“注销账号”按钮，或电话联系我们，联系电话：0000-0000000。我们会在两个工作日内为你完成注销。"
                + "<br/>\u00a0<br/>"
                + "我们深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求。如您同意《隐私政策》和《服务协议》，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。";

        dialog.setMessage(message);
        dialog.setTitle("服务协议和隐私政策");
        dialog.setPositive("同意并继续");
        dialog.setNegtive("拒绝");
        dialog.setSingle(false);
        dialog.setCheckBox(true);//  表示加了复选框
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                if (dialog.checkBox.isChecked()) {
                    // Stored before the animation starts, so later launches go straight to
                    // executeLaunchAnim.
                    SprfUtil.setInt(StartGen.this, "show_dialog", 1);
                    dialog.dismiss();
                    executeLaunchAnim();
                } else {
                    // The ToastUtil object is created only for the message it shows; nothing
                    // proceeds until the box is ticked.
                    new ToastUtil(StartGen.this, "请阅读并勾选《用户协议及隐私政策》,再确认！");
                }
            }

            @Override
            public void onNegtiveClick() {
                final CommonDialog commonDialog = new CommonDialog(StartGen.this);
                String message = "我们将尽力保护您的个人信息及合法权益！"
                        + "<br/>请认真阅读《用户协议》及《隐私政策》，您同意并接受全部条款后方可开始使用示例新闻APP。";
                commonDialog.setMessage(message);
                commonDialog.setTitle("温馨提示");
                commonDialog.setSingle(true);
                commonDialog.setCheckBox(false);//  表示不加复选框

                commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        commonDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                }).show();
            }
        }).show();

    }

    /**
     * Picks the next screen. If the flag is true and the flip list is non-empty, it opens
     * StartFlipPicGen. If the flag is false and the boot list is non-empty, it opens
     * StartBootPicGen. A null or empty list in either case opens DefaultGen. finish() then removes
     * the launch screen from the back stack.
     */
    private void jumpToNextGen() {
        Intent mainIntent = null;
        // 已加载过启动层广告的情况
        if (this.isEverInBootPic) {
            ArrayList<SiteAdContentBean> startFlipSiteAdContentPicCollections = LaunchManger.getInstance().getStartFlipSiteAdContentBeanPicArray();
            if (startFlipSiteAdContentPicCollections != null && startFlipSiteAdContentPicCollections.size() > 0) {
                mainIntent = new Intent(this, StartFlipPicGen.class);
            } else {
                mainIntent = new Intent(this, DefaultGen.class);
            }
        } else {
            ArrayList<SiteAdContentBean> bootAdContentCollections = LaunchManger.getInstance().getBootAdContentBeanArray();
            if (bootAdContentCollections != null && bootAdContentCollections.size() > 0) {// 第一次加载启动层广告的情况
                mainIntent = new Intent(this, StartBootPicGen.class);
            } else {
                mainIntent = new Intent(this, DefaultGen.class);
            }
        }
        startActivity(mainIntent);
        // Must come right after startActivity to replace the default transition with the slide
        // pair.
        overridePendingTransition(R.anim.activity_right_in, R.anim.acitivity_left_out);
        this.finish();

    }

    /**
     * 读取启动页滚动广告
     */
    private void LoadAdRollPicData() {
        // A successful response replaces LaunchManger's flip-ad list with its ad list; on error
        // the list is left as it was.
        AdvertisementData.getInstance().getRollAdData(this, 362, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void error(ApiException e) {
            }

            @Override
            public void success(AdvertisementResponse data) {
                LaunchManger.getInstance().setStartFlipSiteAdContentBeanPicArray(data.getAdList());
            }
        });
    }


    /**
     * 从服务器加载启动层页面设置
     */
    private void loadBootAdData() {
        AdvertisementData.getInstance().getBootAdData(this, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void error(ApiException e) {
            }

            @Override
            public void success(AdvertisementResponse data) {
                // Set only on success, so after a failed boot request the next launch asks for
                // boot ads again. After a success, later launches of the same version ask for roll
                // ads.
                SprfUtil.setBoolean(StartGen.this, "is_ever_in_boot_pic" + GetCurrentVersionCode(), true);
                LaunchManger.getInstance().setBootAdContentBeanArray(data.getAdList());
            }
        });
    }


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号，获取失败时为0
     */
    protected int GetCurrentVersionCode() {
        try {
            // Returns versionCode; a NameNotFoundException is logged under "update" and yields 0.
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("update", e.getMessage());
            return 0;
        }
    }

    /*
     * 加载动画结束后载入预载数据
     */
    private void LoadAmpData() {
        // 加载顶部栏目数据(先加载顶部栏目，显示后再加载其余图片)
        LoadTopClientColumnData();
        // Called as soon as LoadTopClientColumnData returns; this method does not wait for any
        // column response.
        jumpToNextGen();
    }

    /*
     * 加载顶部栏目
     */
    private void LoadTopClientColumnData() {
        // 顶部Tab
        // 初始化工厂类
        NewsTopNavFactory topNavFactory = new NewsTopNavFactory(this, "", GetDefaultAreaAddressPreferences());
        topNavFactory.LoadTopClientColumnData(true, null);
    }

    /**
     * Turns msg.what into an HttpClientStatus by ordinal, so what must be a valid index. Only
     * FINISH_GET is handled, storing msg.obj as the flip-ad collection in LaunchManger; other
     * statuses are ignored.
     */
    private class AdRollPicListOfSiteAdHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // 判断请求状态;
            HttpClientStatus status = HttpClientStatus.values()[msg.what];
            switch (status) {
                case FINISH_GET:// 完成获取
                    SiteAdContentCollections siteAdContentCollections = (SiteAdContentCollections) msg.obj;
                    LaunchManger.getInstance().setStartFlipSiteAdContentPicCollections(siteAdContentCollections);
                    break;
                default:
                    break;
            }
        }

    }

    private class BootAdHandler extends Handler {
        /**
         * Held weakly so a queued message cannot keep a destroyed activity alive through this
         * field.
         */
        private final WeakReference<StartGen> mActivityWeakReference;


        public BootAdHandler(StartGen activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // 首先，判断Handler消息是否为空，不为空，弱引用变量是否被释放

            if (msg != null && mActivityWeakReference != null && mActivityWeakReference.get() != null) {
                // 判断请求状态;
                HttpClientStatus status = HttpClientStatus.values()[msg.what];
                switch (status) {
                    case FINISH_GET:// 完成获取
                        // Sets the same per-version flag as loadBootAdData before storing the
                        // boot-ad collection.
                        SprfUtil.setBoolean(StartGen.this, "is_ever_in_boot_pic" + GetCurrentVersionCode(), true);
                        SiteAdContentCollections bootAdContentCollections = (SiteAdContentCollections) msg.obj;
                        LaunchManger.getInstance().setBootAdContentCollections(bootAdContentCollections);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
