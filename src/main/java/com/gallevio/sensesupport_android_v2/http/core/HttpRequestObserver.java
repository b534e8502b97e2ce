/*
 * Receives one request's outcome on the main thread and decides between cached data and the
 * network. When subscribed, it checks connectivity and the DB cache and may serve a cached result
 * and dispose the request; otherwise it shows the loading dialog. Successful strings go to the
 * success listener and are written to the cache keyed by the entity's cache URL. Every failure
 * reaches the error listener as an ApiException. The context and listeners are held through
 * SoftReference, so callbacks are skipped once they are gone.
 */
package com.gallevio.sensesupport_android_v2.http.core;

import android.app.Activity;
import android.content.Context;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.common.view.LoadingDialog;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.cache.DBCacheUtil;
import com.gallevio.sensesupport_android_v2.http.cache.ResponseCacheEntity;
import com.gallevio.sensesupport_android_v2.http.entity.BaseRequestEntity;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.exception.HttpTimeException;
import com.gallevio.sensesupport_android_v2.http.listener.AbsLoadingObserver;
import com.gallevio.sensesupport_android_v2.util.DeviceUtil;
import com.alleto.LoudiInHand.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

/**
 *  Observer 中所有方法都运行于主线程，因此，Observer 中可以对 UI 进行操作，
 *  也就可以实现接口回调和请求过程弹出 loading 等操作
 */
public class HttpRequestObserver extends AbsLoadingObserver
implements Observer<String>{

    /**打破强引用**/
    private SoftReference<Context> mActivity;
    //加载dialog
    private LoadingDialog mLoadingDialog;
    // 请求成功回调监听
    private SoftReference<ObserverOnNextListener> mOnNextListener;
    //请求失败回调监听
    private SoftReference<ObserverOnErrorListener> mOnErrorListener;
    //请求从缓存返回数据监听
    private SoftReference<ObserverOnCacheListener> mOnCacheListener;
    //请求实体（存放一些请求的配置）
    private BaseRequestEntity requestEntity;

    /**
     * Set in onSubscribe; the cache paths and onDispose dispose it to stop the network call.
     */
    private Disposable mDisposable;

    /**
     * With no listeners, results and errors reach no callback; only the dialog and cache writes
     * take effect.
     */
    public HttpRequestObserver(Context context) {
        this(context, null, null);
    }

    public HttpRequestObserver(Context context, ObserverOnNextListener onNextListener,ObserverOnErrorListener onErrorListener) {
        this(context,onNextListener,onErrorListener,null);
    }

    /**
     * Each argument is wrapped even when null, so these fields are never null and later code
     * checks only get().
     */
    public HttpRequestObserver(Context context, ObserverOnNextListener onNextListener,ObserverOnErrorListener onErrorListener,ObserverOnCacheListener onCacheListener) {
        mActivity =new SoftReference<>(context);
        mOnNextListener = new SoftReference<>(onNextListener);
        mOnErrorListener = new SoftReference<>(onErrorListener);
        mOnCacheListener = new SoftReference<>(onCacheListener);
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        // If the context is gone or its Activity is finishing, this returns before any cache check
        // or dialog, and the request still runs.
        if (!isAlive()) {
            return;
        }
        // Offline branch: a cached result is used only if its age in seconds is below
        // getCacheNoNetWorkTime; each outcome ends by disposing the request.
        if(!DeviceUtil.isNetWorkConnected(AppMaster.getInstance().getAppContext())){
            /*无网络连接条件下,判断是否有缓存*/

            if (requestEntity.isCache()) {
                /*无网络连接时从缓存读取数据*/
                ResponseCacheEntity entity=DBCacheUtil.getInstance().queryBy(requestEntity.getCacheUrl());
                if (entity==null){

                    ApiException apiException=new ApiException(new Throwable(), 4099,"没有找到缓存数据");
                    errorHandler(apiException);
                }else {
                    // Cache times are stored in milliseconds, and the age is compared in seconds.
                    // For example, an entry saved 90,000 ms ago is 90 s old; with a limit of 60 it
                    // takes the expired branch (code 4100).
                    long time=(System.currentTimeMillis()-entity.getTime())/1000;
                    if (time<requestEntity.getCacheNoNetWorkTime()){
                        if (mOnCacheListener.get()!=null){
                            mOnCacheListener.get().observerOnCache(entity.getResult());
                        }
                        onComplete();
                    }else {
                        ApiException apiException=new ApiException(new Throwable(),4100,"当前缓存已过期");
                        errorHandler(apiException);
                    }
                }
            }else {
                ApiException apiException=new ApiException(new Throwable(),65824,"网络不给力");
                errorHandler(apiException);

            }

            // Cancels the network call, since offline the request can only end in cached data or
            // an error.
            mDisposable.dispose();
            return;
        }else {
              /*有网络连接条件下,判断是否有缓存*/
            if (requestEntity.isCache()) {
                // Online branch: a cache entry younger than getCacheNetWorkTime seconds is
                // delivered instead of the network result and the call is disposed; an older or
                // missing entry falls through to the dialog and the real request.
                ResponseCacheEntity entity = DBCacheUtil.getInstance().queryBy(requestEntity.getCacheUrl());
                if (entity != null) {
                    long time = (System.currentTimeMillis() - entity.getTime()) / 1000;
                    if (time < requestEntity.getCacheNetWorkTime()) {
                        if (mOnCacheListener.get() != null){
                            mOnCacheListener.get().observerOnCache(entity.getResult());
                        }
                        onComplete();
                        mDisposable.dispose();
                        return;
                    }
                }
            }
        }

        // 只有无缓存，或者缓存已过期时才请求网络
        // 显示加载状态框
        if (requestEntity.isShowProgress()) {
            initProgressDialog(requestEntity.isCancelProgress());
        }
    }

    @Override
    public void onNext(String result) {
        // The dialog is closed here only when a success listener is still reachable.
        if (mOnNextListener.get()!=null){
            dismissProgressDialog();
            mOnNextListener.get().observerOnNext(result);
        }

        // Saves or overwrites the entry for this cache URL with the current time in milliseconds,
        // the value onSubscribe later ages against.
        if (requestEntity.isCache()) {

            long time = System.currentTimeMillis();// 缓存时间

            ResponseCacheEntity entity = DBCacheUtil.getInstance().queryBy(requestEntity.getCacheUrl());// 以url为key查询相应的缓存是否存在

            if (entity == null){ // 无缓存，新增缓存

                ResponseCacheEntity responseCacheEntity = new ResponseCacheEntity(requestEntity.getCacheUrl(),result,time);
                DBCacheUtil.getInstance().save(responseCacheEntity);
            }
            else { // 已经存在缓存，更新缓存结果和缓存时间

                entity.setResult(result);
                entity.setTime(time);
                DBCacheUtil.getInstance().update(entity);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is reported before the dialog is closed.
        errorHandler(e);
        dismissProgressDialog();
    }


    /*** 异常处理*/
    private void errorHandler(Throwable e) {
        // Errors are dropped silently when the context or the error listener has been collected.
        Context context = mActivity.get();
        if (context == null){
            return;
        }
        final  ObserverOnErrorListener listener = mOnErrorListener.get();
        if (listener == null){
            return;
        }

        // An ApiException passes through unchanged; an HttpTimeException keeps its own code and
        // message; any other Throwable is wrapped with code 4098 and its message.
        if (e instanceof ApiException){
            listener.observerOnError((ApiException) e);
        }else if (e instanceof HttpTimeException) {
            HttpTimeException exception = (HttpTimeException) e;
            ApiException apiException=new ApiException(exception, exception.getCode(), exception.getMessage());
            listener.observerOnError(apiException);
        }else { // 其他错误
            listener.observerOnError(
                    new ApiException(e, 4098, e.getMessage()));
        }
    }


    /**
     * The dialog is created once and reused. A cancellable dialog runs onDispose when the user
     * cancels it, which stops the request and reports a cancel error.
     */
    private void initProgressDialog(boolean cancel) {
        if (!requestEntity.isShowProgress()){
            return;
        }
        Context context = mActivity.get();
        if (mLoadingDialog == null && context != null) {
            mLoadingDialog = new LoadingDialog(context, R.style.NewCustomDialog,cancel, CSWBHttpMaster.getInstance().getLoadingLayoutId());
            if (cancel) {
                mLoadingDialog.setOnCancelListener(dialog -> {
                    onDispose();
                });
            }
        }
        mLoadingDialog.showDialog();

    }

    /**
     * 关闭dialog
     */
    private void dismissProgressDialog(){
        if (mLoadingDialog != null) {
            mLoadingDialog.closeDialog();
        }
    }

    /**
     * 取消请求
     */
    public void onDispose(){
        // The guard makes cancel report at most once: after the first dispose, isDisposed is true
        // and later calls do nothing.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
            errorHandler(new ApiException(new Throwable(),4112,"请求取消"));
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * A non-Activity context counts as alive while it is still referenced; an Activity counts as
     * alive until it is finishing.
     */
    private boolean isAlive(){

        if (mActivity.get()==null){
            return false;
        }
        return !(mActivity.get() instanceof Activity) || !((Activity)mActivity.get()).isFinishing();
    }
    /**
     * 绑定请求实体
     * @param requestEntity
     */
    public void relevance(BaseRequestEntity requestEntity){
        // Must be called before subscription; onSubscribe, onNext and the dialog code all read
        // this entity.
        this.requestEntity = requestEntity;
    }
}
