/*
 * Fluent front end that gathers a source string and image options, then hands them to
 * ImageLoadController. Every option method forwards to one ImageConfigStep, whose ImageConfig is
 * passed to a LoadStep when into runs. The LoadStep is created on the first into from the source
 * held at that moment and reused after that.
 */
package com.gallevio.sensesupport_android_v2.imageload.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

/**
 * Not thread-safe; each instance holds one source and one option set.
 */
public class ImageLoader {
    /**
     * Created in the constructor and never replaced, so all options collect in one ImageConfig.
     */
    private ImageLoadController.ImageConfigStep configStep;
    /**
     * Null until the first into; then kept, so a source set later is not used.
     */
    private ImageLoadController.LoadStep loadStep;
    /**
     * Every source form is kept as text; LoadStep converts it to a Uri.
     */
    private String uri;


    /**
     * 所有的配置尽肯定要作为图片加载的前置条件
     */
    public ImageLoader() {
        // Always true in a new instance, so each loader gets its own step.
        if (configStep==null){
            this.configStep = new ImageLoadController.ImageConfigStep();
        }
    }

    public ImageLoader source(String imageSrc) {
        uri=imageSrc;
        return this;
    }

    public ImageLoader source(Uri uri) {
        // A null Uri throws NullPointerException at this toString call.
        this.uri=uri.toString();
        return this;
    }

    public ImageLoader placeholder(int placeholderResId) {
        configStep.placeholder(placeholderResId);
        return this;
    }

    public ImageLoader placeholder(Drawable placeholderDrawable) {
        configStep.placeholder(placeholderDrawable);
        return this;
    }

    public ImageLoader failure(int failureResId) {
        configStep.failure(failureResId);
        return this;
    }

    public ImageLoader failure(Drawable failureDrawable) {
        configStep.failure(failureDrawable);
        return this;
    }

    public ImageLoader fallback(int fallbackResId) {
        configStep.fallback(fallbackResId);
        return this;
    }

    public ImageLoader fallback(Drawable fallbackDrawable) {
        configStep.fallback(fallbackDrawable);
        return this;
    }

    public ImageLoader asCircle() {
        configStep.asCircle();
        return this;
    }


    /**
     * Forwards the radius; 0 leaves rounding off, as handled in ImageConfigStep.asRound.
     */
    public ImageLoader asRound(int cornerRadius) {
        configStep.asRound(cornerRadius);
        return this;
    }

    public ImageLoader circleBorderWidth(int circleBorderWidth) {
        configStep.circleBorderWidth(circleBorderWidth);
        return this;
    }

    public ImageLoader circleBorderColor(int circleBorderColor) {
        configStep.circleBorderColor(circleBorderColor);
        return this;
    }


    public ImageLoader noTransformation() {
        configStep.noTransformation();
        return this;
    }

    public ImageLoader scaleType(ImageView.ScaleType scaleType) {
        configStep.scaleType(scaleType);
        return this;
    }


    public ImageLoader asBitmap() {
        configStep.asBitmap();
        return this;
    }

    public ImageLoader asDrawable() {
        configStep.asDrawable();
        return this;
    }

    public ImageLoader noCache() {
        configStep.noCache();
        return this;
    }

    public ImageLoader noDiskCache() {
        configStep.noDiskCache();
        return this;
    }


    /**
     * A loop count other than 0 or -1 also switches off memory and disk caching for this load.
     */
    public ImageLoader loop(int loopCount) {
        configStep.loop(loopCount);
        return this;
    }


    /**
     * Either side above 0 makes Glide override the decoded size.
     */
    public ImageLoader resize(int width, int height) {
        configStep.resize(width,height);
        return this;
    }


    /**
     * 跳过glide动画
     *
     * @return
     */
    public ImageLoader closeAnimate(){
        configStep.closeAnimate();
        return this;
    }



    /**
     * The three shorter overloads pass null for the listener they leave out.
     */
    public void into(ImageView imageView){
        into(imageView,null,null);
    }

    public void into(ImageView imageView,RequestListener requestListener){
        into(imageView,requestListener,null);
    }

    public void into(ImageView imageView,ImageAnimListener animationListener){
        into(imageView,null,animationListener);
    }

    public void into(ImageView imageView,RequestListener requestListener,ImageAnimListener animationListener){
        // Built once from the current source; later calls reuse it.
        if (loadStep==null){
            this.loadStep = new ImageLoadController.LoadStep(uri);
        }
        // Passing the config again on each call means options changed after an earlier into apply
        // to the next one.
        loadStep.setImageConfig(configStep.getImageConfig());
        loadStep.into(imageView,requestListener,animationListener);
    }


    /**
     * Same as new ImageLoader(); CSWBImage uses it to start each chain.
     */
    public static ImageLoader create() {
        return new ImageLoader();
    }
}
