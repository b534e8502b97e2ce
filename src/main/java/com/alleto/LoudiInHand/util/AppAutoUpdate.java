/*
 * Checks a server for a newer app build and prompts the user to update. The constructor reads the
 * installed version code, and CheckAndUpdate sends a request whose result reaches
 * ClientAppGetNewHandler. That handler compares version codes and shows a confirm dialog;
 * confirming opens the store page for the app, while cancelling a forced update closes the
 * activity and exits the process. A second handler drives a progress dialog and an install intent
 * from download-status messages. The context passed in must be an Activity, since the exit and
 * install paths cast it.
 */
package com.alleto.LoudiInHand.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import sense.support.v1.DataProvider.ClientApp.ClientAppData;
import sense.support.v1.DataProvider.ClientApp.ClientAppDataOperateType;
import sense.support.v1.Tools.DialogHelper;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;

/**
 * App自动更新，通用类
 */
public class AppAutoUpdate {

    // 这个请根据实际项目替换
    // 更新检测路径，必填
    private String _appUpdateUrl;

    // 更新后的应用软件保存路径，注意路径名和文件名，必填
    private String _appFileSavePath;

    // 弹出的更新提示窗口标题，必填
    private String _clientAppTitle;

    // 弹出的更新提示窗口信息，必填
    private String _clientAppMessage;

    // 弹出的更新提示窗口确定按钮信息，必填
    private String _clientAppConfirmToUpdate;

    // 弹出的更新提示窗口取消按钮信息，非强制更新，必填
    private String _clientAppCancelToUpdate;

    // 弹出的更新提示窗口取消并退出按钮信息，强制更新，必填
    private String _clientAppCancelToUpdateAndExit;


    private Context _context;// 上下文对象
    private int currentVersionCode;// 当前的版号
    private String currentVersionName;// 当前版本号名称

    private String newVersionName;
    private String appSavePath;

    /**
     * Set by the check handler just before the dialog is shown and read by the cancel listener, so
     * it tells that listener whether the current prompt was optional.
     */
    boolean isCanCancelUpdate = false;

    ClientApp clientApp;

    private ProgressDialog updateProgressDialog;

    public AppAutoUpdate(Context context, String appUpdateUrl, String appFileSavePath,
                         String clientAppTitle, String clientAppMessage, String clientAppConfirmToUpdate,
                         String clientAppCancelToUpdate, String clientAppCancelToUpdateAndExit) {
        this._context = context;
        // Runs before the string fields are assigned; it only needs the context, which is already
        // set.
        GetCurrentVersion();

        this._appUpdateUrl = appUpdateUrl;
        this._appFileSavePath = appFileSavePath;
        this._clientAppTitle = clientAppTitle;
        this._clientAppMessage = clientAppMessage;
        this._clientAppConfirmToUpdate = clientAppConfirmToUpdate;
        this._clientAppCancelToUpdate = clientAppCancelToUpdate;
        this._clientAppCancelToUpdateAndExit = clientAppCancelToUpdateAndExit;
    }

    // 检测新版本，有更新时弹出更新提示
    public void CheckAndUpdate() {
        ClientAppGetNewHandler handler = new ClientAppGetNewHandler();
        ClientAppData appData = new ClientAppData(_appUpdateUrl, handler);
        // The result is delivered as a message to the handler created above rather than returned
        // here.
        appData.GetDataFromHttp(ClientAppDataOperateType.StartCheck);
    }

    // 初始化当前版本名称和版号
    private void GetCurrentVersion() {
        try {
            PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
            this.currentVersionName = packageInfo.versionName;
            this.currentVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("update", e.getMessage());
            // Fallback when the package cannot be found: code 100 is what the server version is
            // compared with, so any server code above 100 counts as newer.
            this.currentVersionName = "1.0.0";
            this.currentVersionCode = 100;
        }
    }

    // 检测新版本听取者，检测完毕，自动处理更新提示等
    private class ClientAppGetNewHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // msg.what is used as an index into HttpClientStatus, so senders must put an ordinal
            // of that enum there; a value out of range throws.
            switch (HttpClientStatus.values()[msg.what]) {
                case FINISH_GET:
                    clientApp = (ClientApp) msg.obj;

                    if (null != clientApp) {
                        // Only version codes decide; the name is stored but not compared. Example:
                        // installed 105 and server 106 prompts, while server 105 does not.
                        int versionCode = clientApp.getVersionCode();
                        newVersionName = clientApp.getVersionName();
                        // 有更新
                        if (versionCode > currentVersionCode) {
                            // 非强制更新只提示，不出错误提示
                            if (clientApp.getForceUpdateApp() < 1) {
                                // The update is non-forced when the server's force flag is below
                                // 1. This dialog gets the plain cancel label and a true last
                                // argument, where the forced branch passes the cancel-and-exit
                                // label and false.
                                isCanCancelUpdate = true;
                                DialogHelper.Confirm(_context, _clientAppTitle,
                                        _clientAppMessage, _clientAppConfirmToUpdate,
                                        new ConfirmToUpdateListener(), _clientAppCancelToUpdate,
                                        new CancelToUpdateListener(), true);
                            }
                            // 强制更新
                            else {
                                isCanCancelUpdate = false;
                                DialogHelper.Confirm(_context, _clientAppTitle,
                                        _clientAppMessage, _clientAppConfirmToUpdate,
                                        new ConfirmToUpdateListener(), _clientAppCancelToUpdateAndExit,
                                        new CancelToUpdateListener(), false);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 确认更新监听者
    private class ConfirmToUpdateListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The package name is fixed here rather than taken from the context.
            openApplicationMarket("com.alleto.LoudiInHand");
        }
    }

    private void openApplicationMarket(String packageName){
        try{
            String str = "market://details?id="+packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            _context.startActivity(localIntent);
        } catch (Exception e){
            e.printStackTrace();
            Toast.makeText(_context, "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // If no app can handle the store link, the user is told and sent to a fixed web page
            // in the browser instead; a failure there is not caught.
            openLinkBySystem("http://app.mi.com/detail/163525?ref=search");
        }
    }

    private void openLinkBySystem(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        _context.startActivity(intent);
    }

    // 暂不更新监听者
    private class CancelToUpdateListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            // For a forced update, declining finishes the activity and ends the whole process.
            if (!isCanCancelUpdate) {
                ((Activity) _context).finish();
                System.exit(0);
            }
        }
    }

    // 下载更新包听取者，自动安装
    private class ClientAppGetAppFileHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            switch (HttpClientStatus.values()[msg.what]) {
                case START_DOWNLOAD:
                    // The message object carries the total size as text; without it the bar's
                    // maximum stays 0.
                    int maxFileSize = 0;
                    if (null != msg.obj)
                        maxFileSize = Integer.parseInt(msg.obj.toString());
                    updateProgressDialog = new ProgressDialog(_context);
                    updateProgressDialog.setIndeterminate(false);
                    updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    updateProgressDialog.setMax(maxFileSize);
                    // Not cancellable, so the user cannot dismiss the bar mid-download.
                    updateProgressDialog.setCancelable(false);
                    updateProgressDialog.setProgress(0);
                    updateProgressDialog.show();
                    break;
                case RUNNING_DOWNLOAD:
                    if (null != msg.obj) {
                        int downLoadSize = Integer.parseInt(msg.obj.toString());
                        // Progress is set only while the dialog shows, so a running message that
                        // arrives before the start message is ignored.
                        if (null != updateProgressDialog && updateProgressDialog.isShowing()) {
                            updateProgressDialog.setProgress(downLoadSize);
                        }
                    }
                    break;
                case FINISH_DOWNLOAD:

                    // 关闭进度条，弹出安装窗口
                    if (null != updateProgressDialog && updateProgressDialog.isShowing()) {
                        updateProgressDialog.dismiss();
                    }
                    // 安装APK
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Opens the installer for the file at appSavePath, then finishes the
                        // activity and exits the process right after launching it.
                        intent.setDataAndType(Uri.fromFile(new File(appSavePath)),
                                "application/vnd.android.package-archive");
                        _context.startActivity(intent);
                        ((Activity) _context).finish();
                        System.exit(0);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
