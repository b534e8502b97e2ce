/*
 * Defines the integer layout codes a SearchBean can carry and keeps them in a static list that
 * isMatchType scans. The list is filled once by the static initializer in declaration order, and
 * it is public and mutable, so any code that adds or removes entries changes what isMatchType
 * accepts.
 */
package com.gallevio.sensesupport_android_v2.entity.search;

import java.util.ArrayList;

/**
 * Search接口返回内容的类型描述
 */
public class SearchContentConfig {

    public static final int OBJECT_TYPE_DOCUMENT_NEWS = 1000;                           //稿件Object Type  默认增加了稿件类型 0：普通列表 1：三小图  2:单张大图   3：纯文本    9:纯图
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_3PIC = 1001;                      //稿件三小图
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_1PIC = 1002;                      //稿件单张大图
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT = 1003;                 //稿件纯文本
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC = 1009;                 //稿件纯图
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT = 1007;       //组合大图
    public static final int OBJECT_TYPE_DOCUMENT_NEWS_VIDEO = 1008;       //视频
    public static final int OBJECT_TYPE_REPORTER = 2000;                                 //记者ObjectType
    public static final int OBJECT_TYPE_NEWSPAPER_ARTICLE = 3000;                       //电子版ObjectType
    public static final int OBJECT_TYPE_EMPTY = -1;

    /**
     * Holds nine codes; OBJECT_TYPE_EMPTY (-1) is not among them, so isMatchType(-1) is false, as
     * is isMatchType(0), the objectType of an unrecognised SearchBean.
     */
    public static ArrayList<Integer> searchTypes;

    static {
        searchTypes = new ArrayList<Integer>();
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_3PIC);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_1PIC);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_TEXT);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_PURE_PIC);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_GROUP_PIC_BIG_LEFT);
        searchTypes.add(OBJECT_TYPE_DOCUMENT_NEWS_VIDEO);
        searchTypes.add(OBJECT_TYPE_REPORTER);
        searchTypes.add(OBJECT_TYPE_NEWSPAPER_ARTICLE);
    }

    /**
     * 说明：检查这个类型是否在我们配置的类型之内
     */
    public static boolean isMatchType(int type) {
        boolean flag = false;

        // Linear scan that stops at the first equal entry, so duplicate entries would not change
        // the result.
        for (int searchType : searchTypes) {
            if (searchType == type) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
