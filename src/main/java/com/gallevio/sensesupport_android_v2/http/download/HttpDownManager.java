/*
 * Manages resumable downloads. Each DownEntity gets a Retrofit HttpDownService whose OkHttp client
 * carries a DownloadInterceptor that reports progress to an HttpDownObserver. Running downloads
 * are tracked by URL in observerMap, and entities that already have a service are kept in
 * downEntitySet so a restart reuses that service. startDown asks for bytes from the entity's read
 * length onward, appends the body to the save path on an IO thread, and delivers results on the
 * main thread, where the map entry is removed once the stream ends. pause and stopDown dispose the
 * observer and drop it, and the stored read length lets a later startDown resume.
 */
package com.gallevio.sensesupport_android_v2.http.download;

import android.os.Handler;
import android.os.Looper;

import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.http.exception.HttpTimeException;
import com.gallevio.sensesupport_android_v2.http.interceptor.DownloadInterceptor;
import com.gallevio.sensesupport_android_v2.http.map.RetryWhenNetworkFunc;
import com.gallevio.sensesupport_android_v2.util.PatternUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * des:文件下载管理类
 */
public class HttpDownManager {

    /**
     * Created lazily by getInstance.
     */
    public static HttpDownManager instance;
    /**
     * Entities whose service is already built. Membership depends on DownEntity's equals and
     * hashCode.
     */
    private Set<DownEntity> downEntitySet = new HashSet<>();
    /**
     * Maps each URL to its active observer, which allows at most one running download per URL.
     */
    private HashMap<String, HttpDownObserver> observerMap = new HashMap<>();
    /**
     * Main-looper handler shared by every observer for posting progress to the UI thread.
     */
    private Handler handler;

    private HttpDownManager() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation, so the lock is only taken while the instance is still null.
     */
    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only forgets the observers. Running subscriptions are not disposed, and their doOnTerminate
     * then finds no matching entry to remove.
     */
    public void clearObserverCache(){
        observerMap.clear();
    }

    /**
     * 开始下载
     *
     */
   public void startDown(DownEntity downEntity) {
        /*正在下载不处理，只更新下载实体*/
        if (downEntity == null || observerMap.get(downEntity.getUrl()) != null) {
            // A download is already running for this URL, so the existing observer is pointed at
            // the new entity and no second request is made.
            observerMap.get(downEntity.getUrl()).setDownEntity(downEntity);
            return;
        }
        /*创建观察者*/
        HttpDownObserver observer = new HttpDownObserver(downEntity, handler);
        // The observer is registered before the request starts, so repeated startDown calls take
        // the early return above.
        observerMap.put(downEntity.getUrl(), observer);
        /*得到下载服务-从上一次下载的位置开始下载*/
        HttpDownService httpService;
        // Reusing the stored service also keeps the interceptor bound to the observer that first
        // built it.
        if (downEntitySet.contains(downEntity)) {
            httpService = downEntity.getService();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            /*设置连接超时时间*/
            builder.connectTimeout(downEntity.getConnectionTime(), TimeUnit.SECONDS);
            // The read timeout is fixed at 60 seconds, while the connect timeout comes from the
            // entity.
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            /*设置拦截器，用于下载进度监听*/
            builder.addInterceptor(new DownloadInterceptor(observer));
            Retrofit.Builder httpRetrofit = new Retrofit.Builder();
            // The base URL is derived from the download URL, and the full URL is passed again
            // through @Url, which Retrofit uses directly when it is absolute.
            Retrofit retrofit = httpRetrofit.client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(PatternUtil.getBasUrl(downEntity.getUrl()))
                    .build();
            httpService = retrofit.create(HttpDownService.class);
            // The service is stored on the entity so a later startDown for the same entity can
            // take the reuse branch.
            downEntity.setService(httpService);
            downEntitySet.add(downEntity);
        }

        /*得到rx对象-下载*/
        httpService.download("bytes=" + downEntity.getReadLength() + "-", downEntity.getUrl())
                /*指定subscribe在IO线程*/
                .subscribeOn(Schedulers.io())
                /*取消订阅在IO线程*/
                .unsubscribeOn(Schedulers.io())
                /* 失败后的retry配置*/
                .retryWhen(new RetryWhenNetworkFunc())
                /*读取下载写入文件*/
                .map(responseBody -> {
                    // The request asked for bytes=readLength- (for example bytes=2048- after 2048
                    // bytes were saved), so the body is only the remainder and is appended to the
                    // existing file.
                    writeCaches(responseBody, new File(downEntity.getSavePath()), downEntity);
                    // The entity is what the observer's onNext receives.
                    return downEntity;
                })
                /*回调线程*/
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // The identity check stops a finished old observer from removing a newer one
                    // registered for the same URL after a pause and restart.
                    if (observerMap.get(downEntity.getUrl()) == observer) {
                        observerMap.remove(downEntity.getUrl());
                    }
                })
                /*数据回调*/
                .subscribe(observer);


    }

    /**
     * 停止下载,移除观察者
     */
    public void stopDown(DownEntity downEntity) {
        if (downEntity != null) {
            // The state is set first so progress updates already posted to the handler see STOP
            // and skip themselves.
            downEntity.setState(DownState.STOP);
            downEntity.getListener().onStop();
            if (observerMap.containsKey(downEntity.getUrl())) {
                HttpDownObserver observer = observerMap.get(downEntity.getUrl());
                // Disposing does not trigger doOnTerminate, so the map entry has to be removed
                // here by hand.
                observer.unSubscribe();
                observerMap.remove(downEntity.getUrl());
            }

        }
    }

    /**
     * 暂停下载
     * @param downEntity
     */
    public void pause(DownEntity downEntity) {
        if (downEntity != null) {
            // Differs from stopDown only in the state and the listener callback. The file and read
            // length are kept in both cases.
            downEntity.setState(DownState.PAUSE);
            downEntity.getListener().onPause();
            if (observerMap.containsKey(downEntity.getUrl())) {
                HttpDownObserver observer = observerMap.get(downEntity.getUrl());
                observer.unSubscribe();
                observerMap.remove(downEntity.getUrl());
            }
        }
    }


    /**
     * 停止所有下载
     *
     */
    public void stopAllDown() {
        // Covers only entities that have a built service. Clearing the set afterwards means the
        // next startDown builds a new service.
        for (DownEntity downEntity : downEntitySet) {
            stopDown(downEntity);
        }
        observerMap.clear();
        downEntitySet.clear();
    }

    /**
     * 暂停所有下载
     *
     */
    public void pauseAll() {
        for (DownEntity downEntity : downEntitySet) {
            pause(downEntity);
        }
        observerMap.clear();
        downEntitySet.clear();
    }


    /**
     * Runs inside the stream's map step on an IO thread. Any failure is rethrown as
     * HttpTimeException, which reaches the observer as onError.
     */
    public void writeCaches(ResponseBody responseBody, File file, DownEntity downEntity) {
        /*追加写入文件*/
        InputStream is = null;
        // Copies the body in 4096-byte chunks so the streamed response is never held in memory all
        // at once.
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        try {
            // Creates missing parent directories so opening the file does not fail on a new path.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            is = responseBody.byteStream();
            // Append mode keeps the bytes saved by earlier attempts, which is what makes range
            // resuming work.
            fos = new FileOutputStream(file, true);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw new HttpTimeException(65817, e.getMessage());
        } finally {
            try {
                if (is != null) is.close();
                // A failure while closing is also rethrown, so a partial close still ends the
                // stream with an error.
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new HttpTimeException(65817, e.getMessage());
            }
        }
    }
}
