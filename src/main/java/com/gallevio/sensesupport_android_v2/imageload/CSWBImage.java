/*
 * Static entry point for image loading plus global Glide controls. Each source overload starts a
 * fresh ImageLoader builder, with int and File sources first wrapped into SourceWrapper's string
 * form. The remaining methods act on the Glide instance reached through the application context
 * from AppMaster.
 */
package com.gallevio.sensesupport_android_v2.imageload;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.imageload.core.ImageLoader;
import com.gallevio.sensesupport_android_v2.imageload.core.SourceWrapper;
import com.gallevio.sensesupport_android_v2.imageload.module.GlideApp;

import java.io.File;

public class CSWBImage {
    /**
     * 字符串形式的图片来源，类型由 SourceWrapper 解析
     *
     * @param imageSrc
     * @return
     */
    public static ImageLoader source(String imageSrc) {
        // The string goes through unchanged; SourceWrapper works out its kind later, when LoadStep
        // is built.
        return ImageLoader.create().source(imageSrc);
    }

    public static ImageLoader source(int resId) {
        // A resource id becomes a wrapped string so LoadStep can rewrite it as an android.resource
        // URI.
        return ImageLoader.create().source(SourceWrapper.res(resId));
    }

    public static ImageLoader source(File file) {
        return ImageLoader.create().source(SourceWrapper.file(file));
    }

    public static ImageLoader source(Uri uri) {
        // ImageLoader stores the Uri as its toString() text, so every source ends up as a string.
        return ImageLoader.create().source(uri);
    }


    public static void resume() {
        // Acts on the request manager bound to the application context, not on one Activity's
        // manager.
        GlideApp.with(AppMaster.getInstance().getAppContext()).resumeRequests();
    }

    public static void pause() {
        GlideApp.with(AppMaster.getInstance().getAppContext()).pauseRequests();
    }

    public static void clearMemoryCaches() {
        // Glide requires clearMemory on the main thread.
        Glide.get(AppMaster.getInstance().getAppContext()).clearMemory();
    }

    public static void clearDiskCaches() {
        // Glide requires clearDiskCache off the main thread; it does blocking disk work.
        Glide.get(AppMaster.getInstance().getAppContext()).clearDiskCache();
    }



}
