/*
 * Shows short toasts with the caller's Context or, in showShort, the application Context from
 * AppMaster; the constructor only shows a toast.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.Context;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

/**
 * Toast 提示。new ToastUtil(context, msg) 与 show(context, msg) 相同
 */
public class ToastUtil {

    public ToastUtil(Context context, String msg) {
        show(context, msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 使用Application的Context提示
     */
    public static void showShort(String msg) {
        show(AppMaster.getInstance().getAppContext(), msg);
    }
}
