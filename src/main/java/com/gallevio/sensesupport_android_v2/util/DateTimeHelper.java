/*
 * Converts server time strings to Date, formats Date values, shifts a local instant to GMT clock
 * time and counts whole minutes or hours between two dates. Every call builds its own
 * SimpleDateFormat with Locale.US, so no formatter is shared across threads.
 */
package com.gallevio.sensesupport_android_v2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间帮助类。服务端的时间都是 yyyy-MM-dd HH:mm:ss 形式的字符串
 */
public class DateTimeHelper {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 字符串转为日期，先按 yyyy-MM-dd HH:mm:ss，再按 yyyy-MM-dd
     *
     * @param strDate 日期字符串
     * @return 日期，空串或无法解析时返回null
     */
    public static Date ParseStringToDate(String strDate) {
        if (StringUtil.isNull(strDate)) {
            return null;
        }
        // The full pattern goes first; a date-only string fails it and is then read by the second
        // pattern as local midnight.
        try {
            return new SimpleDateFormat(DEFAULT_FORMAT, Locale.US).parse(strDate);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(strDate);
            } catch (ParseException ex) {
                return null;
            }
        }
    }

    /**
     * 日期按格式转为字符串
     *
     * @param date   日期
     * @param format 格式，如 yyyy-MM-dd
     * @return 日期为null时返回空串
     */
    public static String FormatToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * 日期字符串按格式重新输出
     */
    public static String FormatToString(String strDate, String format) {
        return FormatToString(ParseStringToDate(strDate), format);
    }

    /**
     * 本地时间换算为格林尼治时间（用于Cookie的过期时间）
     */
    public static Date FormatToGmt(Date date) {
        long time = date.getTime();
        // Subtracts the default zone's offset at that instant, so in a zone 8 hours ahead the
        // result is 8 hours earlier and prints as the GMT clock time.
        return new Date(time - TimeZone.getDefault().getOffset(time));
    }

    /**
     * 两个时间相差的分钟数（endDate - startDate）
     *
     * @return 任一时间为null时返回0
     */
    public static int MinutesBetween(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Integer division truncates toward zero: 119 seconds gives 1, minus 90 seconds gives -1,
        // and an end before the start gives a negative count.
        return (int) ((endDate.getTime() - startDate.getTime()) / (60 * 1000));
    }

    /**
     * 两个时间相差的小时数（endDate - startDate）
     */
    public static int HoursBetween(Date startDate, Date endDate) {
        // Built on whole minutes, so 119 minutes yields 1 hour.
        return MinutesBetween(startDate, endDate) / 60;
    }
}
