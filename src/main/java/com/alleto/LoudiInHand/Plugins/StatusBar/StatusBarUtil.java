/*
 * Static helpers that act on the status bar of the Activity behind a given Context.
 * setTranslucentStatus lets content draw under a transparent bar. setRootViewFitsSystemWindows
 * then decides whether the first content child pads itself back out of that area. Colour and icon
 * shade are set separately, and every method does nothing unless the Context is an Activity.
 */
package com.alleto.LoudiInHand.Plugins.StatusBar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、状态栏颜色、状态栏文字深浅。参数 Context 须为 Activity，否则不做处理。
 */
public class StatusBarUtil {

    /**
     * 根布局是否为系统栏留出空间
     */
    public static void setRootViewFitsSystemWindows(Context context, boolean fitSystemWindows) {
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup contentView = ((Activity) context).findViewById(android.R.id.content);
        // Only the first child of android.R.id.content is changed, which is the root of the layout
        // given to setContentView; an empty content frame is skipped.
        if (contentView != null && contentView.getChildCount() > 0) {
            contentView.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void setTranslucentStatus(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // the setStatusBarColor call below has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar; LAYOUT_STABLE keeps the
        // insets steady when the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(0x00000000);
    }

    /**
     * colorId goes straight to Window.setStatusBarColor, so it must be a resolved ARGB colour
     * value, not a resource id.
     */
    public static void setStatusBarColor(Context context, int colorId) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(colorId);
        }
    }

    /**
     * dark 为 true 时状态栏文字为深色；系统不支持（低于 6.0）时返回 false
     */
    public static boolean setStatusBarDarkTheme(Context context, boolean dark) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        // The flags are read, changed and written back, so other system UI flags, such as those
        // from setTranslucentStatus, are kept; only the light-status-bar bit changes.
        int vis = decorView.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
        return true;
    }
}
