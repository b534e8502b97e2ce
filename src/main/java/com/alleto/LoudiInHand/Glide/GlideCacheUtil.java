/*
 * Lazily created single instance that clears Glide's image caches, choosing where each clear runs
 * from the thread that calls it.
 */
package com.alleto.LoudiInHand.Glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide 图片缓存清理:内存缓存须在主线程清,磁盘缓存须在子线程清
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除图片所有缓存
     */
    public void clearImageAllCache(final Context context) {
        // On the main thread the memory cache is cleared directly and disk clearing moves to a new
        // thread; from any other thread only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(context).clearDiskCache();
        }
    }
}
