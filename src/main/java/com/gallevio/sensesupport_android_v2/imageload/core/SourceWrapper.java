/*
 * Builds and splits source strings at the first "://": res and file add a type prefix, and getType
 * and get take the two parts apart again.
 */
package com.gallevio.sensesupport_android_v2.imageload.core;

import java.io.File;

/**
 * 图片来源的字符串形式 "类型://内容"，如 res://2131230720、file:///sdcard/a.png、https://host/a.jpg
 */
public class SourceWrapper {
    private static final String SEPARATOR = "://";

    /**
     * 资源图片
     */
    public static String res(int resId) {
        return "res" + SEPARATOR + resId;
    }

    /**
     * 本地文件
     */
    public static String file(File file) {
        return "file" + SEPARATOR + file.getAbsolutePath();
    }

    /**
     * 来源类型，如 res、file、http；没有类型时返回空串
     */
    public static String getType(String source) {
        int index = source.indexOf(SEPARATOR);
        return index < 0 ? "" : source.substring(0, index);
    }

    /**
     * 去掉类型后的内容
     */
    public static String get(String source) {
        int index = source.indexOf(SEPARATOR);
        // Without a separator the whole string is returned unchanged.
        return index < 0 ? source : source.substring(index + SEPARATOR.length());
    }
}
