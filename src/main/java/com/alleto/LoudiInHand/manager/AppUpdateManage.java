/*
 * Runs the in-app update flow: it takes the stored AppUpdateResponse from AppInfoManager, compares
 * its version code with the installed one, and shows either an optional or a forced
 * AutoUpdateDialog. Accepting the update only calls the IAppUpdateListener. startDownloadApk,
 * called separately, binds DownloadService; once it is connected, the binder receives a DownEntity
 * whose listener shows a progress dialog, installs the saved APK through a FileProvider URI and
 * unbinds. fileName is generated in checkAndUpdate and reused by both the download and the
 * install, so checkAndUpdate must run before startDownloadApk.
 */
package com.alleto.LoudiInHand.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.http.listener.HttpDownloadListener;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.Plugins.AutoUpdateDialog;
import com.alleto.LoudiInHand.constant.AppConstant;
import com.alleto.LoudiInHand.lisener.IAppUpdateListener;
import com.alleto.LoudiInHand.service.DownloadService;

import java.io.File;

public class AppUpdateManage {

    /**
     * Static, so it is shared by every instance; it is set to 1 whenever either kind of update
     * dialog is shown.
     */
    public static int updateDialogIsShow = 0;
    private Context mContext;
    private AppUpdateResponse downloadResponse;
    private AlertDialog alertDialog;
    private ProgressDialog updateProgressDialog;
    private String fileName;
    private IAppUpdateListener iAppUpdateListener;
    private String dialogUpdateConfirm , dialogUpdateCancel, dialogCancelUpdateAndExit;
    /**
     * True when the offered version differs from the version_code stored in SPUtil; it lets an
     * optional dialog skip the interval check.
     */
    private boolean isCanShowDiaLogForVersionCode = false;
    /**
     * True for a check the user started, which bypasses the prompt interval and shows a toast when
     * there is nothing newer.
     */
    private boolean isCanShowDialogForClick = false;
    public AppUpdateManage(Context context, boolean isCanShowDiaLogForClick, IAppUpdateListener iAppUpdateListener ) {
        this.mContext = context;
        this.iAppUpdateListener = iAppUpdateListener;
        this.dialogUpdateConfirm = "马上更新";
        this.dialogUpdateCancel  = "暂不更新";
        this.dialogCancelUpdateAndExit = "马上退出";
        this.isCanShowDialogForClick = isCanShowDiaLogForClick;
    }

    public void checkNeedClearCache(){
        downloadResponse = AppInfoManager.getInstance().getResponse();
        if(null != downloadResponse){
            if(downloadResponse.getForceUpdateCache() > 0){
                if(!TextUtils.isEmpty(downloadResponse.getForceUpdateCacheDate())){
                }
            }
        }
    }

    public void checkAndUpdate(){
        downloadResponse = AppInfoManager.getInstance().getResponse();
        // Without a stored response nothing happens, and fileName stays unset.
        if(null != downloadResponse){
            // For example, 1000 ms, code 42 and name 2.1 give 1000_42_2.1.apk; the timestamp keeps
            // repeated downloads from sharing a file.
            fileName = System.currentTimeMillis() + "_" + downloadResponse.getVersionCode() + "_" + downloadResponse.getVersionName() + ".apk";
            checkVersionCode();
        }

    }

    private void checkVersionCode() {
        try {
            // A non-numeric version code throws NumberFormatException, which is caught below, so
            // no dialog is shown and no preference is written.
            int newVerCode = Integer.parseInt(downloadResponse.getVersionCode());
            int currentVerCode = AppMaster.getInstance().getVersionCode();
            if (newVerCode > currentVerCode){
                SPUtil.put("is_update_app",true);
                //查看本地是否有存储的版本号
                int localVersionCode = (int) SPUtil.get("version_code",currentVerCode);
                // Example: installed 10, offered 12 and stored 11 give true, so the dialog ignores
                // the interval; if 12 is stored, the interval decides.
                if(Integer.parseInt(downloadResponse.getVersionCode()) != localVersionCode){
                    isCanShowDiaLogForVersionCode = true;
                }else{
                    isCanShowDiaLogForVersionCode = false;
                }
                showDialog(downloadResponse);
            }else{
                // Both branches clear is_update_app; only a check the user started reports that
                // the app is already up to date.
                if(isCanShowDialogForClick){
                    SPUtil.put("is_update_app",false);
                    ToastUtil.showShort("您已经是最新版本！");
                }else{
                    SPUtil.put("is_update_app",false);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void showDialog(AppUpdateResponse appUpdateResponse) {
        AutoUpdateDialog autoUpdateDialog = new AutoUpdateDialog(mContext);
        //非强制更新
        if (appUpdateResponse.getForceUpdate() < 1) {
            // Converts seconds to milliseconds; for example, 86400 s gives 86,400,000 ms, so
            // without an override the dialog reappears at most once a day.
            long sulvTime = appUpdateResponse.getPromptUpdateIntervalSecond() * 1000L;
            long cacheTime = (long) SPUtil.get("update_time", 0L);
            // update_time defaults to 0, so the first check always passes the interval test.
            if ((System.currentTimeMillis() - cacheTime) > sulvTime || isCanShowDialogForClick || isCanShowDiaLogForVersionCode){
                updateDialogIsShow = 1;
                autoUpdateDialog.setBigTitle(appUpdateResponse.getShowTitle()).setTitle(appUpdateResponse.getVersionName()).setMessage(appUpdateResponse.getShowIntroduce())
                        .setPositive(dialogUpdateConfirm).setNegtive(dialogUpdateCancel).setSingle(false).setOnClickBottomListener(new AutoUpdateDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                autoUpdateDialog.dismiss();
                                if(null != iAppUpdateListener){
                                    iAppUpdateListener.requestUpdatePermit();
                                }

                            }

                            @Override
                            public void onNegativeClick() {
                                autoUpdateDialog.dismiss();
                            }
                        }).show();
            }
            // Written whether or not the dialog was shown, so every optional check restarts the
            // interval.
            SPUtil.put("update_time", System.currentTimeMillis());
        }else{
            // Forced path: there is a single positive button, no interval or flag check, and the
            // dialog stays open after the listener is called.
            updateDialogIsShow = 1;
            autoUpdateDialog.setBigTitle(appUpdateResponse.getShowTitle()).setTitle(appUpdateResponse.getVersionName())
                    .setMessage(appUpdateResponse.getShowIntroduce()).setPositive(dialogUpdateConfirm).setSingle(true)
                    .setOnClickBottomListener(new AutoUpdateDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            if(null != iAppUpdateListener){
                                iAppUpdateListener.requestUpdatePermit();
                            }

                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show();
        }

    }

    /**
     * A plain AlertDialog alternative. forceUpdate 0 makes it cancelable with a later button; 1
     * makes the negative button end the process through System.exit(0). It reads downloadResponse,
     * so checkAndUpdate must have stored one first.
     */
    public AlertDialog buildAlertDialog(int forceUpdate){
        return new AlertDialog.Builder(mContext)
                .setTitle(downloadResponse.getShowTitle())
                .setMessage(downloadResponse.getShowIntroduce())
                .setCancelable(forceUpdate == 0)
                .setNegativeButton(forceUpdate == 0 ? dialogUpdateCancel : dialogCancelUpdateAndExit, (dialog, which) -> {
                    dismissDialog();
                    if (forceUpdate == 1) {
                        System.exit(0);
                    }
                })
                .setPositiveButton(dialogUpdateConfirm, (dialog, which) -> {
                    if(null != iAppUpdateListener){
                        iAppUpdateListener.requestUpdatePermit();
                    }
                })
                .show();
    }

    private void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void startDownloadApk() {
        Intent intent = new Intent(mContext, DownloadService.class);
        // BIND_AUTO_CREATE starts the service if needed; the download begins only in
        // onServiceConnected, and isBind records whether binding succeeded, for use by
        // unBindService.
        isBind = mContext.bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    private DownloadService.DownloadBinder downloadBinder;
    private boolean isBind;

    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires DownloadService to return its DownloadBinder from onBind.
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.onStartDownload(generateDownEntity());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private DownEntity generateDownEntity() {
        DownEntity downEntity = new DownEntity();
        downEntity.setUrl(downloadResponse.getDownloadUrl());
        downEntity.setListener(createDownloadListener());
        // This is the same path installApk opens later, so fileName must not change between
        // download and install.
        downEntity.setSavePath(new File(AppConstant.DOWNLOAD_PATH, fileName).getAbsolutePath());
        return downEntity;
    }

    private HttpDownloadListener createDownloadListener() {
        return new HttpDownloadListener() {
            @Override
            public void onStart() {
                updateProgressDialog = new ProgressDialog(mContext);
                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                updateProgressDialog.setIndeterminate(false);
                // Not cancelable, so the user cannot close it while the download runs.
                updateProgressDialog.setCancelable(false);
                updateProgressDialog.setProgress(0);
                updateProgressDialog.show();
            }

            @Override
            public void onNext(Object o) {
                // The progress dialog is closed before the installer starts for the saved file.
                if (updateProgressDialog != null&&updateProgressDialog.isShowing()) {
                    updateProgressDialog.dismiss();
                }
                installApk();

            }

            @Override
            public void onComplete(DownEntity entity) {
                // Clears the binder's download cache before unbinding.
                if (downloadBinder != null) {
                    downloadBinder.clearDownloadCache();
                }
                unBindService();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                if (updateProgressDialog != null&&updateProgressDialog.isShowing()) {
                    // Both values are byte counts cast to int; for example, 3,000,000 of 6,000,000
                    // bytes shows the bar half full.
                    updateProgressDialog.setMax((int) countLength);
                    updateProgressDialog.setProgress((int) readLength);
                }
            }

            @Override
            public void onError(DownEntity downEntity) {
                super.onError(downEntity);
                LogUtil.d("onError : " + downEntity.getErrorMessage());
                if (updateProgressDialog != null&&updateProgressDialog.isShowing()) {
                    updateProgressDialog.dismiss();
                }
                ToastUtil.showShort("下载出错");
                // Unbinds on failure as well, so the service binding does not outlive a failed
                // download.
                unBindService();
            }
        };
    }

    public void unBindService() {
        // Unbinds only when bindService returned true.
        if (downloadConnection != null && isBind) {
            mContext.unbindService(downloadConnection);
        }
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the package installer open the FileProvider content URI; NEW_TASK is
        // needed to start an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The authority must match this app's declared provider; if getUriForFile throws, the
            // intent is still started, without data.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, "com.alleto.LoudiInHand.fileprovider", new File(AppConstant.DOWNLOAD_PATH, fileName)), "application/vnd.android.package-archive");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.startActivity(intent);
    }
}
