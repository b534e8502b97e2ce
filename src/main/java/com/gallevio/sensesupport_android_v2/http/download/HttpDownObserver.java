/*
 * Receives the download stream's events and the interceptor's progress calls, keeps the
 * DownEntity's state and read length current, and forwards events to an HttpDownloadListener held
 * through a SoftReference. Progress arrives on the network thread through update, is corrected for
 * resumed ranges, is throttled by the entity's update interval, and is then posted to the
 * main-thread handler. PAUSE and STOP states set by the manager suppress progress that is already
 * queued.
 */
package com.gallevio.sensesupport_android_v2.http.download;

import android.os.Handler;

import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.http.listener.HttpDownloadListener;
import com.gallevio.sensesupport_android_v2.http.listener.IDownloadUpdateListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

/**
 * @des   下载的下载观察者
 */

public class HttpDownObserver<T> implements Observer<T>, IDownloadUpdateListener {

    /**
     * Every callback checks get() for null because the listener can be cleared.
     */
    private SoftReference<HttpDownloadListener> mDownLoadSubscriberListener;

    private DownEntity downEntity;

    private Disposable mDisposable;

    /**
     * Starting at zero makes the first progress update always pass the throttle.
     */
    private long startTime = 0;
    private long endTime = 0;

    private Handler handler;

    public HttpDownObserver(DownEntity downEntity, Handler handler) {
        // The listener is captured once here. A later setDownEntity swaps the entity but keeps
        // this listener.
        this.mDownLoadSubscriberListener = new SoftReference<>(downEntity.getListener());
        this.downEntity = downEntity;
        this.handler = handler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        downEntity.setState(DownState.START);
        if(mDownLoadSubscriberListener.get() != null){
            mDownLoadSubscriberListener.get().onStart();
        }
    }


    @Override
    public void onNext(T value) {
        if(mDownLoadSubscriberListener.get() != null){
            mDownLoadSubscriberListener.get().onNext(value);
        }
    }

    @Override
    public void onComplete() {
        downEntity.setState(DownState.FINISH);
        if(mDownLoadSubscriberListener.get() != null){
            mDownLoadSubscriberListener.get().onComplete(downEntity);
        }
    }

    @Override
    public void onError(Throwable e) {
        downEntity.setState(DownState.ERROR);
        if(mDownLoadSubscriberListener.get() != null){
            // The error message is only stored on the entity when the listener is still reachable.
            downEntity.setErrorMessage(e.getMessage());
            mDownLoadSubscriberListener.get().onError(downEntity);
        }
    }


    @Override
    public void update(long read, long count, boolean done) {
        // count is the length of the current response. When resuming, it is smaller than the
        // stored total. For example, with a total of 1000, a resume from 400 and a response of
        // 600, a read of 150 becomes 550. On a first download, the else branch records count as
        // the total.
        if(downEntity.getTotalCount() > count){
            read += downEntity.getTotalCount() - count;
        }else{
            downEntity.setTotalCount(count);
        }
        // The read length is updated even when progress reporting is off, so a later resume always
        // starts from the right offset.
        downEntity.setReadLength(read);
        if (!downEntity.isUpdateProgress() || mDownLoadSubscriberListener.get() == null) return;
        handlerToMainUI();/*ui线程工作*/
    }

    /*ui线程工作*/
    private void handlerToMainUI(){
        /*时长判断*/
        endTime = System.currentTimeMillis();
        // Drops an update unless the interval has passed or the download is finished. For example,
        // with a 1000 ms interval, an update 300 ms after the last post is skipped unless
        // readLength has reached the total.
        if(endTime - startTime < downEntity.getUpdateIntervalTime() && downEntity.getReadLength() < downEntity.getTotalCount()) return;
        handler.post(() -> {
            /*暂停后不在进行状态的更新*/
            if(!(downEntity.getState() == DownState.PAUSE || downEntity.getState() == DownState.STOP)){
                downEntity.setState(DownState.DOWN);
                mDownLoadSubscriberListener.get().updateProgress(downEntity.getReadLength(),downEntity.getTotalCount());
            }
        });
        // The timer resets only after a post, so skipped updates do not delay the next one.
        startTime = System.currentTimeMillis();
    }

    public void unSubscribe(){
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    public DownEntity getDownEntity() {
        return downEntity;
    }

    /**
     * Called by the manager when startDown is invoked again for a URL that is already downloading.
     */
    public void setDownEntity(DownEntity downEntity) {
        this.downEntity = downEntity;
    }
}
