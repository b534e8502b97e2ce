/*
 * Converts dp to pixels with the display density, reads dimension resources and screen width, and
 * formats MD5 digests as lowercase hex.
 */
package com.gallevio.sensesupport_android_v2.util.encrypt;

import android.app.Activity;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 尺寸换算与摘要
 */
public class FormatObject {

    /**
     * dp 转 px（四舍五入）
     */
    public static int DipToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 取 dimens 资源的像素值
     */
    public static float GetDimension(Context context, int dimenResId) {
        return context.getResources().getDimension(dimenResId);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int GetDisplayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * MD5，32位小写十六进制（与 MD5FitForPhp 相同，登录密码用）
     */
    public static String MD5(String str) {
        return MD5FitForPhp(str);
    }

    /**
     * 与PHP的 md5() 相同：UTF-8 字节的MD5，32位小写十六进制，保留前导0
     */
    public static String MD5FitForPhp(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned and %02x pads it: -1 becomes ff and
                // 10 becomes 0a, so 16 bytes always give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to throw.
            throw new IllegalStateException(e);
        }
    }
}
