/*
 * Lists the display types used for liked items and tells whether a type is one the list knows. The
 * 1xxx values are what AgreeBean assigns to news items for each layout; 15 and 16 are the types
 * AgreeBean pairs with forum topic and newspaper article beans.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import java.util.ArrayList;

public class AgreeConfig {
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS = 1;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 1001;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 1002;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 1003;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 1009;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 1007;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 1008;
    public static  final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO_2 = 1010;
    public static final int OBJECT_TYPE_FORUM_TOPIC = 15;
    public static final int OBJECT_TYPE_NEWSPAPER_ARTICLE = 16;
    /**
     * Not added to newsTypes, so isMatchType(-1) is false.
     */
    public static final int OBJECT_TYPE_EMPTY = -1;
    /**
     * Public and mutable; isMatchType checks whatever the list holds at call time.
     */
    public static ArrayList<Integer> newsTypes = new ArrayList<>();

    static {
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
     * Each Integer is unboxed against the int argument, so the values compare by number;
     * AgreeBean's fallback 0 returns false.
     */
    public static boolean isMatchType(int type){
        for (Integer newsType:newsTypes){
            if(newsType==type){
                return true;
            }
        }
        return false;
    }
}
