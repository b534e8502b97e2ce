/*
 * Defines the integer display types used for favorites, plus a lookup that tells whether a type is
 * one the app handles. The static block fills newsTypes with every constant except
 * OBJECT_TYPE_EMPTY, and isMatchType scans that list.
 */
package com.gallevio.sensesupport_android_v2.entity.favorite;

import java.util.ArrayList;

public class FavoriteConfig {

    /**
     * Not put in newsTypes, so isMatchType rejects it.
     */
    public static final int OBJECT_TYPE_EMPTY = -1;
    public static final int OBJECT_TYPE_DOCUMENT_NEWS = 2;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 2001;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 2002;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 2003;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 2009;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 2007;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 2008;//新闻
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2 = 2010;//新闻
    public static final int OBJECT_TYPE_FORUM_TOPIC = 4;//论坛帖子
    public static final int OBJECT_TYPE_NEWSPAPER_ARTICLE = 6;//报纸

    /**
     * Holds the ten accepted codes, filled once when the class loads.
     */
    public static ArrayList<Integer> newsTypes;

    static {
        newsTypes = new ArrayList<Integer>();

        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
        newsTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2);
        newsTypes.add(OBJECT_TYPE_FORUM_TOPIC);
        newsTypes.add(OBJECT_TYPE_NEWSPAPER_ARTICLE);
    }

    /**
     * Linear scan over newsTypes. isMatchType(2003) is true, while -1 and 0 are false; 0 is the
     * type left on an unrecognized FavoriteBeanV2.
     */
    public static boolean isMatchType(int type) {
        for (int t : newsTypes) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
