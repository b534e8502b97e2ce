/*
 * Defines layout codes 0 to 6 for news columns, plus -1 for invalid, and a static list of the
 * supported ones. isMatchType tests membership in that list.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

/**
 * @desc:新闻专栏布局和类型
 */

public class NewsSubjectConfig {



    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_ONE = 0;
    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_TWO = 1;
    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_THREE = 2;
    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_FOUR = 3;
    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_FIVE = 4;
    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_SIX = 5;
    /** 新闻专栏布局样式 */
    public static final int OBJECT_TYPE_SEVEN = 6;
    /** 无效 */
    public static final int OBJECT_TYPE_EMPTY = -1;

    /** 可支持控件的类型 */
    public static ArrayList<Integer> subjectTypes;
    static {
        // The list is shared and static, and isMatchType reads it on every call, so anything added
        // to it later changes the results.
        subjectTypes = new ArrayList<>();
        subjectTypes.add(OBJECT_TYPE_ONE);
        subjectTypes.add(OBJECT_TYPE_TWO);
        subjectTypes.add(OBJECT_TYPE_THREE);
        subjectTypes.add(OBJECT_TYPE_FOUR);
        subjectTypes.add(OBJECT_TYPE_FIVE);
        subjectTypes.add(OBJECT_TYPE_SIX);
        subjectTypes.add(OBJECT_TYPE_SEVEN);
    }

    /**
     * Linear membership test. For example, 6 returns true, while 7 or -1 (OBJECT_TYPE_EMPTY)
     * returns false.
     */
    public static boolean isMatchType(int targetType) {
        for (int type : subjectTypes) {
            if (type == targetType) {
                return true;
            }
        }
        return false;
    }

}
