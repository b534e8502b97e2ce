/*
 * App-wide constants: the share icon URL, string keys for video list tags and web view URL extras,
 * API and WeChat identifiers, storage folders, foreground refresh intervals and WeChat pay type
 * names.
 */
package com.alleto.LoudiInHand.constant;

import android.os.Environment;

import java.io.File;

public class AppConstant {

    public static final String SHARE_ICON_URL = "https://www.mediagroup.example/images/app_icon.png";
    public static final String NEWS_VIDEO_TAG = "news_video_tag";
    public static final String NEWS_SEARCH_VIDEO_TAG = "news_search_video_tag";
    public static final String NEWS_HOT_VIDEO_TAG = "news_hot_video_tag";
    public static final String NEWS_CHILI_VIDEO_TAG = "news_chili_video_tag";
    public static final String RECOMMEND_VIDEO_LIST_TAG = "recommend_video_list_tag";
    public static final String WEB_VIEW_ACTIVITY_URL = "web_view_activity_url";
    public static final String WEB_VIEW_FRAGMENT_URL = "web_view_fragment_url";

    /**
     * 系统参数
     */
    public static final String API_VERSION = "6007";//接口版本号
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信AppId
    public static final int WX_PRODUCT_ID = 16;//产品id
    public static final int WX_LOGIN_PRODUCT_ID = 7;//三方产品id，登录用
    /**
     * 日志存储路径
     */
    public static final String LOG_PATH = Environment.getExternalStorageDirectory() + File.separator + "LoudiInHand" + File.separator + "log";
    public static final String GALLERY_PATH = Environment.getExternalStorageDirectory() + File.separator + "LoudiInHand" + File.separator + "systemGallery";
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + File.separator + "LoudiInHand" + File.separator + "download";

    /**
     * banner热点图对应的报纸栏目id
     */
    public static final int NEWSPAPER_CHANNEL_ID = 15;

    /**
     * In milliseconds, 1000 * 60 * 5 = 300000; the product is computed as an int and then widened,
     * which is safe because it stays far below the int maximum.
     */
    public static final long foregroundCallbackIntervalForNews = 1000 * 60 * 5;//5分钟
    /**
     * 1000 * 60 * 60 = 3600000 ms, one hour.
     */
    public static final long foregroundCallbackIntervalForAd = 1000 * 60 * 60;//60分钟
    public static final String WECHAT_PAY_TYPE_NEWSPAPER = "newspaper";
    public static final String WECHAT_PAY_TYPE_NFT = "nft";

}
