/*
 * Turns a past Date into a short relative label, using minutes-ago text for recent times and a
 * formatted date otherwise; a null date gives "".
 */
package com.alleto.LoudiInHand.util;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

import java.util.Date;

public class FormatShowUtil {

    /**
     * 格式化显示时间,超过一天显示月份日期，超过60分钟显示多少小时前，小于60分钟显示多少分钟钱
     */
    public static String FormatDateInRegular(Date date) {
        if (null == date)
            return "";
        Date nowDate = new Date(System.currentTimeMillis());
        int minutes = DateTimeHelper.MinutesBetween(date, nowDate);
        // Boundaries: 60 minutes still reads as minutes, 61 to 1439 as hours from HoursBetween,
        // and 1440 or more as month-day.
        if (minutes <= 60)
            return minutes + "分钟前";

        if (minutes > 60 && minutes < 24 * 60)
            return DateTimeHelper.HoursBetween(date, nowDate) + "小时前";

        return DateTimeHelper.FormatToString(date, "MM-dd");
    }

    /**
     * 格式化显示时间,超过120分钟显示月份日期，否则显示多少分钟前
     */
    public static String FormatDateInRegular2(Date date) {
        if (null == date)
            return "";
        Date nowDate = new Date(System.currentTimeMillis());
        int minutes = DateTimeHelper.MinutesBetween(date, nowDate);
        // This variant skips hours: up to 120 minutes, for example 90, gives "90分钟前", while 121
        // gives the month-day form.
        if (minutes <= 2 * 60)
            return minutes + "分钟前";

        return DateTimeHelper.FormatToString(date, "MM-dd");
    }

    public static String FormatDateInRegular2(Date date, String formatStr) {
        if (null == date)
            return "";
        Date nowDate = new Date(System.currentTimeMillis());
        int minutes = DateTimeHelper.MinutesBetween(date, nowDate);
        if (minutes <= 2 * 60)
            return minutes + "分钟前";

        // Same cut-off as above, with the caller choosing the date pattern.
        return DateTimeHelper.FormatToString(date, formatStr);
    }

}
