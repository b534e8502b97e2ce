/*
 * Key names for stored preferences: user info, permission refusal records, privacy dialog state,
 * like counts, background and boot ad markers, version and update flags, font size, forum topics
 * and location. Only the key strings are defined here, so changing one means data saved earlier
 * under the old key is no longer found.
 */
package com.alleto.LoudiInHand.constant;

/**
 * Constant names and key strings differ in places, for example DOCUMENT_NEWS_AGREE_RECORD holds
 * news_agree_count, so trace stored data by the string.
 */
public class SPConstant {

    /**
     * 存储用户信息
     */
    public static final String USER_INFO = "user_info";
    /**
     * 是否震动
     */
    public static final String VOICE = "voice";
    /**
     * 用于弹出通知栏权限弹窗次数记录,实现一周最多弹窗一次
     */
    public static final String NOTIFICATION_PERMISSION_TIME = "notification_permission_time";
    /**
     * 用于判断外部存储写入权限是否被拒绝
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE_REFUSED = "permission_write_external_storage_refused";
    /**
     * 外部存储写入权限被拒绝记录
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE_REFUSED_TIME = "permission_write_external_storage_refused_time";
    /**
     * 用于判断位置信息权限是否被拒绝
     */
    public static final String PERMISSION_LOCATION_REFUSED = "permission_location_refused";
    /**
     * 自定义的隐私弹窗
     */
    public static final String PRIVACY_DIALOG = "privacy_dialog";
    /**
     * 用于统计评论点赞数量
     */
    public static final String DOCUMENT_NEWS_AGREE_RECORD = "news_agree_count";
    /**
     * 用于统计直播评论点赞数量
     */
    public static final String DOCUMENT_LIVE_AGREE_RECORD = "live_agree_count";
    /**
     * 应用退到后台
     */
    public static final String BECAME_BACKGROUND = "became_background";
    /**
     * 开机广告
     */
    public static final String BOOT_ADVERTISEMENT = "boot_advertisement";
    /**
     * 应用版本号
     */
    public static final String VERSION_CODE = "version_code";
    /**
     * 判断是否更新过应用
     */
    public static final String IS_UPDATE_APP = "is_update_app";
    /**
     * 应用字体设置
     */
    public static final String FONT_SIZE = "font_size";
    /**
     * 论坛话题
     */
    public static final String FORUM_TOPIC_LIST = "forum_topic_list";
    /**
     * 应用大版本更新时间用于判断是否需要新的更新位置信息
     */
    public static final String UPDATE_TIME = "update_time";
    /**
     * 位置信息
     */
    public static final String LOCATION_DISTRICT = "location_district";
}
