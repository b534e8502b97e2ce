/*
 * Defines the integer layout codes a news item can carry and a static list of the codes that have
 * a supported view. isMatchType checks whether a code is in that list. The list holds 0, 1, 2, 3,
 * 7, 8 and 9. Codes 4 to 6 are not defined, and OBJECT_TYPE_EMPTY (-1) is not in the list, so it
 * never matches.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

/**
 * 公文新闻配置信息
 */
public class DocumentNewsConfig {

    /** 链接类型 -- 常规新闻页 */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_NORMAL = 0;

    /** 链接类型 -- 多图新闻页 */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PICS = 1;

    /** 链接类型 -- 大图新闻页 */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_BIG = 2;

    /** 链接类型 -- 纯文本新闻页 */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PRUE_TEXT = 3;

    /** 链接类型 -- 左图多文新闻页 */
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PICS_LEFT = 7;

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 8;

    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 9;

    /** 无效链接 */
    public static final int OBJECT_TYPE_EMPTY = -1;

    /** 可支持控件的类型 */
    public static ArrayList<Integer> newsTypes;
    static {
        // Only membership matters, because isMatchType scans the whole list, so the order of these
        // adds has no effect.
        newsTypes = new ArrayList<>();
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_NORMAL);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_BIG);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PRUE_TEXT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PICS);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PICS_LEFT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
    }

    /**
     * Linear scan over newsTypes. For example, 8 returns true, while 4 or -1 returns false because
     * neither was added.
     */
    public static boolean isMatchType(int targetType) {
        for (int type : newsTypes) {
            if (type == targetType) {
                return true;
            }
        }
        return false;
    }



}
