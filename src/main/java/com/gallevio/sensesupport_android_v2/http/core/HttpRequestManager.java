/*
 * Runs an HTTP request described by a BaseRequestEntity and wires it to an HttpRequestObserver. A
 * Retrofit client is built from the entity, and the entity's observable is passed through retry,
 * error mapping and result mapping. The work runs on IO threads and results arrive on the Android
 * main thread. The chain is bound to an activity's or fragment's destroy event when a matching
 * provider is given, then subscribed with the observer after the entity is attached to it.
 */
package com.gallevio.sensesupport_android_v2.http.core;

import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.gallevio.sensesupport_android_v2.http.entity.BaseRequestEntity;
import com.gallevio.sensesupport_android_v2.http.map.ExceptionFunc;
import com.gallevio.sensesupport_android_v2.http.map.ResultFunc;
import com.gallevio.sensesupport_android_v2.http.map.RetryWhenNetworkFunc;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HttpRequestManager {
    /**
     * Shared instance, created on the first getInstance call; the private constructor leaves
     * getInstance as the only way to obtain one.
     */
    public static HttpRequestManager instance;

    private HttpRequestManager(){
    }

    public static HttpRequestManager getInstance(){
        if (instance == null){
            synchronized (HttpRequestManager.class){
                if (instance == null){
                    instance = new HttpRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes a null provider, so subscribe skips lifecycle binding and the request runs until it
     * finishes or is disposed.
     */
    public Observable<String> request(BaseRequestEntity entity,HttpRequestObserver observer){
        return request(null,entity,observer);
    }


    /**
     * 可绑定生命周期的请求调用
     * @param entity
     * @param observer
     * @return
     */
    public Observable<String> request(LifecycleProvider lifecycleProvider, BaseRequestEntity entity, HttpRequestObserver observer){
        // A new Retrofit and OkHttp client is built on every call, so timeout and base URL come
        // from this entity alone.
        Retrofit retrofit = RetrofitFactory.getInstance().build(entity);
        return subscribe(lifecycleProvider,retrofit,entity,observer);
    }


    /**
     * 具体的封装逻辑
     * @param retrofit
     * @param entity
     * @param observer
     * @return
     */
    private Observable<String> subscribe(LifecycleProvider lifecycleProvider,Retrofit retrofit, BaseRequestEntity entity, HttpRequestObserver observer) {
        CSWBHttpMaster.getInstance().isComplete();
        // retryWhen sits before onErrorResumeNext, so retries see raw failures and ExceptionFunc
        // only gets an error once retries are used up; ResultFunc then maps each successful
        // string.
        Observable observable = entity.getObservable(retrofit)
                .retryWhen(new RetryWhenNetworkFunc(entity.getRetryCount(),entity.getRetryDelay(),entity.getRetryIncreaseDelay()))//失败重连机制
                .onErrorResumeNext(new ExceptionFunc())//错误异常预处理
                .map(new ResultFunc())//统一错误码处理
                .subscribeOn(Schedulers.io())//订阅时IO线程
                .unsubscribeOn(Schedulers.io())//取消订阅是IO线程
                .observeOn(AndroidSchedulers.mainThread());//结果回调时才是主线程

        // Only RxAppCompatActivity and RxFragment providers are bound; any other LifecycleProvider
        // leaves the chain unbound. Binding until DESTROY disposes the request when that screen is
        // destroyed.
        if (lifecycleProvider!=null) {
            if (lifecycleProvider instanceof RxAppCompatActivity){
                observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
            } else if (lifecycleProvider instanceof RxFragment) {
                observable = observable.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
            }

        }

        // relevance must run before subscribe, because the observer's onSubscribe reads the entity
        // and is reached during this subscribe call. With no observer nothing is subscribed, and
        // the caller must subscribe the returned observable.
        if (observer != null) {
            observer.relevance(entity);
            observable.subscribe(observer);
        }
        return observable;
    }

}
