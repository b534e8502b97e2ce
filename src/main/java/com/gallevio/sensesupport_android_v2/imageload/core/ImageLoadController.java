/*
 * Turns a fluent set of image options into one Glide request and runs it into an ImageView.
 * ImageConfigStep writes choices into a package-private ImageConfig, and LoadStep reads the same
 * ImageConfig when into runs: it builds RequestOptions, picks a gif or drawable builder from the
 * URI text, and chains thumbnail and error requests for the placeholder and failure images. Bitmap
 * transformations (circle, border circle, or center-crop plus rounded corners) are applied both to
 * the main load and to those helper requests. When the load succeeds, a loop count other than 0 or
 * -1 makes the code start animated gif or webp drawables itself and report animation events.
 */
package com.gallevio.sensesupport_android_v2.imageload.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.imageload.module.GlideApp;
import com.gallevio.sensesupport_android_v2.imageload.module.GlideRequest;
import com.gallevio.sensesupport_android_v2.imageload.module.GlideRequests;
import com.gallevio.sensesupport_android_v2.imageload.transformation.CircleTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Only a holder for the two nested step classes; it has no state of its own.
 */
public class ImageLoadController {

    /**
     * 图片加载配置
     */
    static class ImageConfig {
        /**
         * -1 marks "not set" for the resource ids, corner radius, border values and loop count; a
         * Drawable field takes priority over its id in parseImageConfig.
         */
        int placeholderResId = -1;
        int failureResId = -1;
        int fallbackResId = -1;

        Drawable placeholderDrawable;
        Drawable failureDrawable;
        Drawable fallbackDrawable;

        ImageView.ScaleType scaleType;

        /**
         * 控制动画,true表示 禁止动画
         */
        boolean closeAnimate = false;
        /**
         * 表示不缓存到内存
         */
        boolean noCache = false;
        /**
         * 表示不缓存到磁盘
         */
        boolean noDiskCache = false;

        /**
         * When true, getTransformations returns null, so no circle or rounded-corner
         * transformation is applied anywhere.
         */
        boolean noTransformation = false;

        boolean asRound = false;
        /**
         * Applied only when asRound is also true, through CenterCrop followed by RoundedCorners.
         */
        int cornerRadius = -1;

        boolean asCircle = false;
        int circleBorderWidth = -1;
        /**
         * A border color of -1, which as an ARGB int is opaque white, counts as unset and falls
         * back to a plain CircleCrop.
         */
        int circleBorderColor = -1;

        /**
         * true表示加载为bitmap
         */
        boolean asBitmap = false;
        /**
         * true表示加载为drawable
         */
        boolean asDrawable = false;


        /**
         * Glide's loop count for animated drawables; 0 and -1 leave the drawable's own looping
         * untouched.
         */
        int loopCount = -1;


        /**
         * 0 means no size override; see parseImageConfig for how a single positive side is
         * handled.
         */
        int mWidth;
        int mHeight;

    }

    /**
     * Builder that only writes fields; nothing is checked until LoadStep reads the config.
     */
    public static class ImageConfigStep {

        /**
         * One ImageConfig per step, shared by reference with LoadStep through getImageConfig, so
         * later edits still count until into runs.
         */
        private ImageConfig mImageConfig = new ImageConfig();

        public ImageConfig getImageConfig() {
            return mImageConfig;
        }



        public ImageConfigStep placeholder(int placeholderResId) {
            mImageConfig.placeholderResId=placeholderResId;
            return this;
        }

        public ImageConfigStep placeholder(Drawable placeholderDrawable) {

            mImageConfig.placeholderDrawable=placeholderDrawable;
            return this;
        }

        public ImageConfigStep failure(int failureResId) {
            mImageConfig.failureResId=failureResId;
            return this;
        }

        public ImageConfigStep failure(Drawable failureDrawable) {
            mImageConfig.failureDrawable=failureDrawable;
            return this;
        }

        public ImageConfigStep fallback(int fallbackResId) {
            mImageConfig.fallbackResId=fallbackResId;
            return this;
        }

        public ImageConfigStep fallback(Drawable fallbackDrawable) {
            mImageConfig.fallbackDrawable=fallbackDrawable;
            return this;
        }

        public ImageConfigStep asCircle() {
            mImageConfig.asCircle=true;
            return this;
        }


        /**
         * A radius of 0 is ignored and leaves rounding off, e.g. asRound(0) changes nothing, while
         * asRound(8) gives CenterCrop plus 8 px corners.
         */
        public ImageConfigStep asRound(int cornerRadius) {
            if (cornerRadius!=0){
                mImageConfig.asRound=true;
                mImageConfig.cornerRadius=cornerRadius;
            }
            return this;
        }

        public ImageConfigStep circleBorderWidth(int circleBorderWidth) {
            mImageConfig.circleBorderWidth=circleBorderWidth;
            return this;
        }

        public ImageConfigStep circleBorderColor(int circleBorderColor) {
            mImageConfig.circleBorderColor=circleBorderColor;
            return this;
        }


        public ImageConfigStep noTransformation() {
            mImageConfig.noTransformation=true;
            return this;
        }

        public ImageConfigStep scaleType(ImageView.ScaleType scaleType) {
            mImageConfig.scaleType=scaleType;
            return this;
        }


        public ImageConfigStep asBitmap() {
            mImageConfig.asBitmap=true;
            return this;
        }

        public ImageConfigStep asDrawable() {
            mImageConfig.asDrawable=true;
            return this;
        }

        public ImageConfigStep noCache() {
            mImageConfig.noCache=true;
            return this;
        }

        public ImageConfigStep noDiskCache() {
            mImageConfig.noDiskCache=true;
            return this;
        }


        /**
         * A real loop count also turns on noCache, so the animated drawable is decoded fresh and
         * never shared from a cache, e.g. loop(3) skips memory and disk while loop(0) keeps
         * caching.
         */
        public ImageConfigStep loop(int loopCount) {
            mImageConfig.loopCount=loopCount;
            if (mImageConfig.loopCount!=0 && mImageConfig.loopCount!= -1){
                noCache();
            }
            return this;
        }


        /**
         * Values are stored as given; parseImageConfig decides whether they override Glide's size.
         */
        public ImageConfigStep resize(int width, int height) {
            mImageConfig.mWidth=width;
            mImageConfig.mHeight=height;
            return this;
        }


        /**
         * 跳过glide动画
         * @return
         */
        public ImageConfigStep closeAnimate(){
            mImageConfig.closeAnimate=true;
            return this;
        }


    }

    /**
     * 资源加载(Loading)到视图(View)
     */
    public static class LoadStep{
        /**
         * Set by setImageConfig before into; when it stays null, defaults are used and no
         * placeholder or transform chains are built.
         */
        protected ImageConfig mImageConfig;
        private Uri mUri;

        /**
         * Turns the source string into a Uri once; a later change to ImageLoader's source does not
         * reach an existing LoadStep.
         */
        public LoadStep(String uri) {
            if (uri==null){
                mUri=Uri.EMPTY;
            }else {
                // Only "res" and "asset" types are rewritten; any other type is parsed as the
                // string given.
                String type = SourceWrapper.getType(uri);
                switch (type){
                    case "res":
                        uri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + AppMaster.getInstance().getApplicationId() +
                                File.separator + SourceWrapper.get(uri);
                        break;
                    case "asset":
                        uri = ContentResolver.SCHEME_FILE + "://" + "/android_asset"+ File.separator + SourceWrapper.get(uri);
                        break;
                }
                mUri= Uri.parse(uri);
            }
        }

        /**
         * 将图片加载到imageView上,可注册监听图片加载结果
         * @param imageView
         * @param requestListener 用于加载成功或者失败,或者imageView为drawable时
         *
         */
        public void into(final ImageView imageView,final RequestListener requestListener,final ImageAnimListener animationListener){
            //只对Activity 进行限定
            if (imageView==null || imageView.getContext()==null){
                // A null view or context ends the call silently; neither listener is told.
                return;
            }
            // No load is started for a finishing or destroyed Activity; other context types are
            // not checked.
            Context context = imageView.getContext();
            if (context instanceof Activity){
                Activity activity= (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()){
                    return;
                }
            }

            if (mUri==null){
                mUri=Uri.parse("");
            }

            //配置requestOptions
            RequestOptions options = parseImageConfig(imageView);
            // Null options mean there was no config, so an empty RequestOptions keeps the later
            // apply call valid.
            if (options==null){
                options=new RequestOptions();
            }
            GlideRequest requestBuilder;
            // Binding to the view ties the request to the view's lifecycle owner.
            GlideRequests requests = GlideApp.with(imageView);
            // The gif check is a substring test on the whole URI, so "a.gif?x=1" also loads as
            // gif.
            final String url=mUri.toString();
            // 判断加载gif还是加载静态图片
            if (url.contains(".gif")){
                // Gif loads keep ARGB_8888 and leave animation enabled in the options.
                requestBuilder=requests.asGif();
                requestBuilder=requestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
                options=options.set(GifOptions.DISABLE_ANIMATION,false);
            }else{
                // For non-gif sources, a URI containing ".webp" also skips the memory cache.
                requestBuilder=requests.asDrawable();
                requestBuilder=requestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
                // webp格式需要做处理
                if (url.contains(".webp"))
                    requestBuilder=requestBuilder.skipMemoryCache(true);
            }

            //配置准备中，加载中 和加载失败时的图片
            if (mImageConfig!=null){
                // Each helper request is null when neither a resource id nor a drawable was given
                // for that state.
                GlideRequest placeholderRequest= getGlideRequest(mImageConfig.placeholderResId,mImageConfig.placeholderDrawable,imageView);
                GlideRequest errorRequest= getGlideRequest(mImageConfig.failureResId,mImageConfig.failureDrawable,imageView);
                GlideRequest fallbackRequest= getGlideRequest(mImageConfig.fallbackResId,mImageConfig.fallbackDrawable,imageView);
                // asBitmap or asDrawable replaces the builder chosen above with a new one from
                // requests, so the gif or webp settings and the format are not carried over;
                // asDrawable wins when both are set.
                if (mImageConfig.asBitmap){
                    requestBuilder=requests.asBitmap();
                }

                if (mImageConfig.asDrawable){
                    requestBuilder=requests.asDrawable();
                }

                // The placeholder request is shown as a thumbnail; the error request, or the
                // fallback request when no error request is set, runs only if the load fails.
                if (placeholderRequest!=null){
                    // The error request takes priority; fallbackRequest is attached as the error
                    // only when no failure image exists.
                    requestBuilder=requestBuilder.thumbnail(placeholderRequest);
                }
                if (errorRequest!=null){
                    requestBuilder=requestBuilder.error(errorRequest);
                }
                if (fallbackRequest!=null && errorRequest==null){
                    requestBuilder=requestBuilder.error(fallbackRequest);
                }
            }

            // The options are applied after the helper chains, so the main load carries the cache,
            // size and transformation settings from parseImageConfig.
            requestBuilder.load(mUri).apply(options)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // The caller's listener runs first, then the animation listener gets
                            // the URI string that failed.
                            if (requestListener!=null){
                                requestListener.onLoadFailed(e,model,target,isFirstResource);
                            }
                            if (animationListener!=null){
                                animationListener.onLoadFail(url);
                            }
                            // Returning false lets Glide still put the error image on the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Loop handling and the caller's success callback both run inside
                            // dealOnResourceReady.
                            dealOnResourceReady(mImageConfig,imageView,requestListener,resource,model,target,dataSource,isFirstResource,animationListener);

                            // Returning false lets Glide set the resource on the view as usual,
                            // even when dealOnResourceReady already set it.
                            return false;
                        }
                    }).into(imageView);
        }



        /**
         * 解析ImageConfig
         * @param imageView
         * @return
         */
        private RequestOptions parseImageConfig(final ImageView imageView) {
            if (mImageConfig==null){
                return null;
            }
            // Each option uses the drawable when present, otherwise the resource id when not -1,
            // otherwise nothing.
            RequestOptions options=new RequestOptions();

            if (mImageConfig.placeholderDrawable!=null){
                options=options.placeholder(mImageConfig.placeholderDrawable);
            }else if (mImageConfig.placeholderResId!=-1){
                options=options.placeholder(mImageConfig.placeholderResId);
            }

            if (mImageConfig.failureDrawable!=null){
                options=options.error(mImageConfig.failureDrawable);
            }else if (mImageConfig.failureResId!=-1){
                options=options.error(mImageConfig.failureResId);
            }

            if (mImageConfig.fallbackDrawable!=null){
                options=options.fallback(mImageConfig.fallbackDrawable);
            }else if (mImageConfig.fallbackResId!=-1){
                options=options.fallback(mImageConfig.fallbackResId);
            }

            // One positive side is enough, e.g. resize(200, 0) calls override(200, 0).
            if (mImageConfig.mWidth>0 || mImageConfig.mHeight>0){
                options=options.override(mImageConfig.mWidth,mImageConfig.mHeight);
            }

            // dontAnimate drops Glide's crossfade; gif playback itself is not affected.
            if (mImageConfig.closeAnimate){
                options=options.dontAnimate();
            }

            // noCache skips memory and disk; noDiskCache only turns off disk caching, and noCache
            // wins when both are set.
            if (mImageConfig.noCache){
                options=options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            }else if (mImageConfig.noDiskCache){
                options=options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
            }

            // The scale type is set straight on the view as a side effect of building the options.
            if (mImageConfig.scaleType!=null){
                imageView.setScaleType(mImageConfig.scaleType);
            }

            // All transformations are wrapped in one MultiTransformation so they run in list
            // order.
            List<Transformation<Bitmap>> transformations=getTransformations();
            if (transformations!=null && !transformations.isEmpty()){
                MultiTransformation transformation=new MultiTransformation(transformations);
                options=options.transform(transformation);
            }
            return options;
        }

        /**
         * 为特定加载状态生成GlideRequest
         * @param placeholderResId
         * @param placeholderDrawable
         * @param imageView
         * @return
         */
        private GlideRequest getGlideRequest(int placeholderResId,Drawable placeholderDrawable,final ImageView imageView){
            // Same Activity check as into, returning null so the caller simply attaches no helper
            // request.
            Context context = imageView.getContext();
            if (context instanceof Activity){
                Activity activity= (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()){
                    return null;
                }
            }

            GlideRequest requestBuilder;
            if (mImageConfig==null){
                return null;
            }
            GlideRequests requests=GlideApp.with(imageView);
            // Bitmap only when asBitmap is set and asDrawable is not, matching the main builder's
            // choice.
            GlideRequest base=(mImageConfig.asBitmap && !mImageConfig.asDrawable) ? requests.asBitmap() : requests.asDrawable();
            // The resource id is tried before the drawable here, which is the opposite order from
            // parseImageConfig.
            if (placeholderResId!=-1){
                // The helper image gets the same circle or rounded shape as the main image.
                List<Transformation<Bitmap>> transformations=getTransformations();
                if (transformations!=null && !transformations.isEmpty()){
                    MultiTransformation transformation=new MultiTransformation(transformations);
                    requestBuilder=base.load(placeholderResId).transform(transformation);
                }else{
                    requestBuilder=base.load(placeholderResId);
                }
                return requestBuilder;
            }else if (placeholderDrawable!=null){
                List<Transformation<Bitmap>> transformations=getTransformations();
                if (transformations!=null && !transformations.isEmpty()){
                    MultiTransformation transformation=new MultiTransformation(transformations);
                    requestBuilder=base.load(placeholderDrawable).transform(transformation);
                }else{
                    requestBuilder=base.load(placeholderDrawable);
                }
                return requestBuilder;
            }
            return null;
        }

        /**
         * Returns null when transformations are off, or a possibly empty list; callers check for
         * both.
         */
        private List<Transformation<Bitmap>> getTransformations(){
            if (mImageConfig.noTransformation){
                return null;
            }
            List<Transformation<Bitmap>> list=new ArrayList<>();
            // Circle settings take precedence and return early, so asRound is ignored when
            // asCircle is set.
            if (mImageConfig.asCircle){
                // A bordered circle needs both width and color set; otherwise a plain CircleCrop
                // is used.
                if (mImageConfig.circleBorderColor!=-1 && mImageConfig.circleBorderWidth!=-1){
                    list.add(new CircleTransform(mImageConfig.circleBorderWidth,mImageConfig.circleBorderColor));
                }else{
                    list.add(new CircleCrop());
                }
                return list;
            }

            //只有 asRound和radius都满足条件使,才回配置圆角倒影
            if (mImageConfig.asRound && mImageConfig.cornerRadius!=-1){
                // CenterCrop runs first so the rounded corners fall on the cropped bounds.
                list.add(new CenterCrop());
                list.add(new RoundedCorners(mImageConfig.cornerRadius));
            }
            return list;

        }


        /**
         * Runs from the success callback: for a loop count other than 0 or -1, it sets the loop
         * count, puts the drawable on the view and starts it, then always forwards success to
         * requestListener.
         */
        private void dealOnResourceReady(final ImageConfig imageConfig, final ImageView imageView, final RequestListener requestListener, final Object resource,Object model,
                                         Target target, DataSource dataSource, boolean isFirstResource, final ImageAnimListener animationListener){
            if (imageConfig==null || imageConfig.loopCount==0 || imageConfig.loopCount==-1 ){
                //不需要加回调
            }else{
                // Bridges the drawable's animation events to ImageAnimListener; onAnimationEnd is
                // reported as onAnimationStop.
                Animatable2Compat.AnimationCallback callback = new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        if (animationListener!=null){
                            animationListener.onAnimationStart(drawable);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        if (animationListener!=null){
                            animationListener.onAnimationStop(drawable);
                        }
                    }
                };
                // For gifs the start event is fired by hand right after start(); the callback is
                // not registered on the drawable.
                if (resource instanceof GifDrawable){
                    GifDrawable drawable = (GifDrawable) resource;
                    drawable.setLoopCount(imageConfig.loopCount);
                    imageView.setImageDrawable(drawable);
                    drawable.start();
                    callback.onAnimationStart(drawable);
                }else if (resource instanceof WebpDrawable){
                    WebpDrawable drawable = (WebpDrawable) resource;
                    drawable.setLoopCount(imageConfig.loopCount);
                    // For webp the callback is registered, so the end event can come from the
                    // drawable, while the start event is still fired by hand.
                    drawable.registerAnimationCallback(callback);
                    imageView.setImageDrawable(drawable);
                    drawable.start();
                    callback.onAnimationStart(drawable);

                }
            }
            // The caller always hears of success, whether or not the loop branch ran.
            if (requestListener!=null){
                requestListener.onResourceReady(resource,model,target,dataSource,isFirstResource);
            }
        }



        /**
         * Replaces the config reference; ImageLoader calls this before each into.
         */
        public void setImageConfig(ImageConfig imageConfig){
            mImageConfig=imageConfig;
        }


    }


}
