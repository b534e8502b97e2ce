/*
 * Callback contract for the start and stop of animated image playback, which hands back the
 * animated Drawable, and for load failures, which report the URL.
 */
package com.gallevio.sensesupport_android_v2.imageload.core;

import android.graphics.drawable.Drawable;

/**
 * 动图（gif、webp）播放和加载失败的监听
 */
public interface ImageAnimListener {
    void onAnimationStart(Drawable drawable);

    void onAnimationStop(Drawable drawable);

    /**
     * @param url 加载失败的地址
     */
    void onLoadFail(String url);
}
