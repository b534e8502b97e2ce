/*
 * Bound service whose binder checks a download request before handing it to the shared
 * HttpDownManager. The entity must be present, its URL must pass StringUtil.isHttpUrl, and the
 * last path segment must end in ".apk". Any failure shows a toast and posts StringEvent(600) on
 * the default EventBus instead of stopping the service itself.
 */
package com.alleto.LoudiInHand.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.gallevio.sensesupport_android_v2.http.download.HttpDownManager;
import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.eventbus.StringEvent;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {

    private HttpDownManager downManager;
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is fetched in onCreate, which runs before any bind, so the binder methods
        // can use it.
        downManager = HttpDownManager.getInstance();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    public class DownloadBinder extends Binder {

        public void onStartDownload(DownEntity entity) {

            if (entity == null) {
                ToastUtil.showShort("无法获取下载信息");
                closeService();
                return;
            }

            String url = entity.getUrl();
            if (!StringUtil.isHttpUrl(url)) {
                ToastUtil.showShort("下载路径错误");
                closeService();
                return;
            }

            // Takes the text after the last slash, so a URL ending in "/files/app.apk" yields
            // "app.apk"; a query string after the name would fail the check below.
            String apkName = url.substring(url.lastIndexOf("/")+1);
            if (!apkName.endsWith(".apk")) {
                ToastUtil.showShort("下载包有错误");
                closeService();
                return;
            }

            downManager.startDown(entity);

        }

        //关闭下载服务
        private void closeService() {
            // Stopping is left to whatever subscribes to this event.
            EventBus.getDefault().post(new StringEvent(600));
        }

        public void clearDownloadCache() {
            downManager.clearObserverCache();
        }
    }
}
