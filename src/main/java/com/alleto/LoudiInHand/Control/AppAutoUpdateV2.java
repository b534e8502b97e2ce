/*
 * Checks a remote service for a newer build, asks the user through an AutoUpdateDialog, downloads
 * the package and hands it to the system installer. CheckAndUpdate starts the flow. Its callback
 * compares the server's version code with the installed one, which GetCurrentVersion read in the
 * constructor, and calls showDialog when the server's is higher. The confirm button asks for
 * storage permission, sets appSavePath and starts a ClientAppData download whose status messages
 * reach ClientAppGetAppFileHandler. That handler checks the finished file with
 * isSignedAsCurrentApp before launching the installer, and isCanCancelUpdate, set by showDialog,
 * decides whether the app then ends.
 */
package com.alleto.LoudiInHand.Control;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gallevio.sensesupport_android_v2.dataprovide.AppData;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Plugins.AutoUpdateDialog;
import com.alleto.LoudiInHand.util.SprfUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Arrays;

import rx.functions.Action1;

import sense.support.v1.DataProvider.ClientApp.ClientAppData;
import sense.support.v1.DataProvider.ClientApp.ClientAppDataOperateType;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.LogUtil;

public class AppAutoUpdateV2 {

    /**
     * True for an optional update and false for a forced one; showDialog sets it before any
     * download starts, and the download handler and CancelToUpdateListener read it to decide
     * whether to finish the Activity and call System.exit(0).
     */
    boolean isCanCancelUpdate = false;

    private boolean _isCanShowDialogForClick = false;
    /**
     * Set in CheckAndUpdate when the server's version code differs from the one last recorded
     * under "version_code"; it lets showDialog show an optional prompt before the prompt interval
     * has passed.
     */
    private boolean _isCanShowDiaLogForVersionCode = false;
    private Context _context;
    private String _clientAppTitle;
    private String _clientAppMessage;
    private String _clientAppConfirmToUpdate;
    private String _clientAppCancelToUpdate;
    private String _clientAppCancelToUpdateAndExit;
    private String _appUpdateUrl;
    private String _appFileSavePath;

    private ProgressDialog updateProgressDialog;

    /**
     * Filled by GetCurrentVersion from the installed package, or with "1.0.0" and 100 if that
     * lookup fails; currentVersionCode is the baseline that the server's code must exceed.
     */
    private String currentVersionName;
    private String newVersionName;
    private int currentVersionCode;

    /**
     * Last response from getAppUpdateInfo, kept so that ConfirmToUpdateListener can read the
     * download URL and version code.
     */
    private AppUpdateResponse clientApp;

    /**
     * Full path of the downloaded package, written just before a download starts and read in
     * FINISH_DOWNLOAD so that the same file is verified and installed.
     */
    private String appSavePath;

    public AppAutoUpdateV2(Context context, String appUpdateUrl, String appFileSavePath, String clientAppTitle, String clientAppMessage, String clientAppConfirmToUpdate, String clientAppCancelToUpdate, String clientAppCancelToUpdateAndExit, boolean isCanShowDialogForClick) {

        this._context = context;

        // Must run after _context is assigned, since it reaches the PackageManager through it.
        GetCurrentVersion();

        this._appUpdateUrl = appUpdateUrl;
        this._appFileSavePath = appFileSavePath;

        this._clientAppTitle = clientAppTitle;
        this._clientAppMessage = clientAppMessage;
        this._clientAppConfirmToUpdate = clientAppConfirmToUpdate;
        this._clientAppCancelToUpdate = clientAppCancelToUpdate;
        this._clientAppCancelToUpdateAndExit = clientAppCancelToUpdateAndExit;

        this._isCanShowDialogForClick = isCanShowDialogForClick;
    }

    /**
     * @Description:  检查新版本，有新版本时弹出更新对话框
     * @return: void
     */
    public void CheckAndUpdate() {
        // The request is asynchronous; the version comparison and any dialog happen only in
        // success, once the response arrives.
        AppData.getInstance().getAppUpdateInfo(_context, new MasterCallback<AppUpdateResponse>() {
            @Override
            public void success(AppUpdateResponse response) {
                clientApp=response;
                // Integer.parseInt throws NumberFormatException if the server's version code is
                // not a plain integer; the "isUpdateApp" preference records whether a newer build
                // was found.
                if (clientApp != null) {
                        //获取服务端返回的版本信息
                        int newVersionCode = Integer.parseInt(clientApp.getVersionCode());
                        newVersionName = clientApp.getVersionName();

                        if (newVersionCode > currentVersionCode) {//版本判断

                            SprfUtil.setBoolean(_context, "isUpdateApp", true);
                            // "version_code" holds the code last offered by an optional prompt,
                            // and defaults to the installed code when nothing was saved.
                            int version_code = SprfUtil
                                    .getInt(_context, "version_code", currentVersionCode);

                            // Example: installed 100, server 105, stored 103 gives true, so the
                            // prompt ignores the interval; stored 105 gives false, and the
                            // interval decides.
                            if (Integer.parseInt(clientApp.getVersionCode()) != version_code) {
                                _isCanShowDiaLogForVersionCode = true;
                            } else {
                                _isCanShowDiaLogForVersionCode = false;
                            }

                            showDialog(clientApp);
                        } else {
                            // A check the user started gets a toast saying the app is already
                            // current; an automatic check stays silent.
                            if (_isCanShowDialogForClick) {
                                SprfUtil.setBoolean(_context, "isUpdateApp", false);
                                //弹出对话框 当前为最新版本
                                Toast.makeText(_context, "您已经是最新版本！", Toast.LENGTH_SHORT).show();
                            } else {
                                SprfUtil.setBoolean(_context, "isUpdateApp", false);
                            }
                        }
                }

            }

            @Override
            public void error(ApiException exception) {

            }
        });
    }

    /**
     * handler 处理下载状态消息
     *
     */
    private class ClientAppGetAppFileHandler extends Handler {

        /**
         * Overrides dispatchMessage rather than handleMessage, which bypasses the default running
         * of posted Runnables. msg.what is read as an ordinal of HttpClientStatus, and a value
         * outside that range throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public void dispatchMessage(Message msg) {
            HttpClientStatus dataResponseStatus = HttpClientStatus.values()[msg.what];
            switch (dataResponseStatus) {
                case START_DOWNLOAD:
                    Log.e("yusy", "download start");
                    // msg.obj carries the expected total as text, which becomes the bar's maximum;
                    // with no obj the maximum stays 0.
                    int max = 0;
                    if (msg.obj != null) {
                        max = Integer.parseInt(msg.obj.toString());
                    }

                    updateProgressDialog = new ProgressDialog(_context);
                    updateProgressDialog.setIndeterminate(false);
                    updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    updateProgressDialog.setMax(max);
                    // Not cancelable, so the user cannot dismiss the bar while the file downloads.
                    updateProgressDialog.setCancelable(false);
                    updateProgressDialog.setProgress(0);
                    updateProgressDialog.show();
                    break;

                case RUNNING_DOWNLOAD:
                    if (msg.obj != null) {
                        // Progress arrives as text in the same units as the maximum; updates that
                        // come before the dialog shows or after it closes are dropped.
                        int progress = Integer.parseInt(msg.obj.toString());
                        Log.e("yusy", "download running : " + progress);
                        if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                            updateProgressDialog.setProgress(progress);
                        }
                    }
                    break;

                case FINISH_DOWNLOAD:
                    Log.e("yusy", "download finish");

                    if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                        updateProgressDialog.dismiss();
                    }

                    // The file must carry this app's package name and signing certificates, or it
                    // is never offered to the installer; in that case a forced update ends the
                    // app, just as a failed download does.
                    if (!isSignedAsCurrentApp(appSavePath)) {
                        Toast.makeText(_context, "下载出错!!!", Toast.LENGTH_SHORT).show();

                        // The cast requires _context to be an Activity.
                        if (!isCanCancelUpdate) {
                            ((Activity) _context).finish();
                            System.exit(0);
                        }
                        break;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // setFlags replaces all earlier flags, so NEW_TASK is added after it; the read
                    // grant lets the installer open the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try{
                        // The authority must match a FileProvider declared in the manifest, and
                        // the path must lie under its configured roots, or getUriForFile throws;
                        // the exception is only printed, and the intent is then started without
                        // data.
                        intent.setDataAndType(FileProvider.getUriForFile(_context, "com.alleto.LoudiInHand.fileprovider", new File(appSavePath)), "application/vnd.android.package-archive");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    _context.startActivity(intent);
                    // For a forced update the process ends as soon as the installer has been
                    // started.
                    if (!isCanCancelUpdate) {
                        ((Activity) _context).finish();
                        System.exit(0);
                    }
                    break;

                case ERROR_DOWNLOAD:
                    Log.e("yusy", "download error");
                    if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                        updateProgressDialog.dismiss();
                    }

                    Toast.makeText(_context, "下载出错!!!", Toast.LENGTH_SHORT).show();

                    // Same exit rule as a failed signature check: an optional update leaves the
                    // app running after the toast.
                    if (!isCanCancelUpdate) {
                        ((Activity) _context).finish();
                        System.exit(0);
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * 校验下载的安装包与当前应用包名及签名一致
     *
     */
    private boolean isSignedAsCurrentApp(String apkPath) {
        // appSavePath stays null until a save path is assigned, which happens only when external
        // storage is mounted; the check then fails here.
        if (apkPath == null) {
            return false;
        }
        try {
            PackageManager packageManager = _context.getPackageManager();
            // Reads the package name and certificates from the downloaded archive; null means the
            // file could not be parsed as a package.
            PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !_context.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = packageManager.getPackageInfo(_context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An archive with no signatures is rejected even if the installed copy has none.
            // Arrays.equals compares the certificates pairwise in order, so the counts must also
            // match. Any exception, such as a missing package, yields false.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (Exception e) {
            LogUtil.e("update", e.getMessage());
            return false;
        }
    }

    /**
     * 获取当前版本号
     *
     */
    private void GetCurrentVersion() {
        try {
            // Flags of 0 are enough, since only versionName and versionCode are read.
            PackageInfo packageInfo = _context.getPackageManager().getPackageInfo(
                    _context.getPackageName(), 0);
            this.currentVersionName = packageInfo.versionName;
            this.currentVersionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("update", e.getMessage());
            // With this fallback, any server code above 100 counts as newer.
            this.currentVersionName = "1.0.0";
            this.currentVersionCode = 100;

        }
    }


    /**
     * Shows the dialog in one of two modes chosen by getForceUpdate: a value below 1 gives an
     * optional, throttled prompt, and 1 or more gives a forced prompt with a single button. In
     * both modes confirming starts the same download.
     */
    private void showDialog(final AppUpdateResponse clientApp) {
        final AutoUpdateDialog autoUpdateDialog = new AutoUpdateDialog(_context);
        if (clientApp.getForceUpdate() < 1) {
            // 非强制升级

            long promptUpdateIntervalSecond=clientApp.getPromptUpdateIntervalSecond()*1000L;
            // The interval comes in seconds, and multiplying by 1000L keeps the arithmetic in
            // long, with no int overflow. Example: 86400 s becomes 86,400,000 ms, so a prompt last
            // shown two days ago (172,800,000 ms earlier) is shown again.
            long lastUpdateTime=SprfUtil.getLong(_context, "updateTime", 0L);
            // Any one of three reasons shows the optional prompt: the interval has passed, the
            // user started the check, or the server's code differs from the one last offered. With
            // no saved time, lastUpdateTime is 0, so the interval has always passed.
            if ((System.currentTimeMillis()-lastUpdateTime)>promptUpdateIntervalSecond
                    ||_isCanShowDialogForClick||_isCanShowDiaLogForVersionCode) {
                // 弹出对话框，待用户处理更新或忽略更新操作
                isCanCancelUpdate = true;
                autoUpdateDialog
                        .setBigTitle(clientApp.getShowTitle())
                        .setTitle(clientApp.getVersionName())
                        .setMessage(clientApp.getShowIntroduce())
                        .setPositive(_clientAppConfirmToUpdate)
                        .setNegtive(_clientAppCancelToUpdate)
                        .setSingle(false)
                        .setOnClickBottomListener(new AutoUpdateDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {//确定更新按钮

                                // The callback receives true only if WRITE_EXTERNAL_STORAGE was
                                // granted.
                                RxPermissions.getInstance(_context)
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Action1<Boolean>() {

                                            @Override
                                            public void call(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    String appPath =  clientApp.getDownloadUrl();

                                                    if (android.os.Environment.getExternalStorageState().equals(
                                                            android.os.Environment.MEDIA_MOUNTED)) {
                                                        // Set only when external storage is mounted. It
                                                        // joins the same parts given to ClientAppData below,
                                                        // so the handler checks the file that was written.
                                                        // Example: a save path of /apk/ and version code 105
                                                        // give <storage>/apk/105.apk.
                                                        appSavePath = Environment.getExternalStorageDirectory() + _appFileSavePath + clientApp.getVersionCode() + ".apk";
                                                    }

                                                    // Each download gets a new handler, and its messages
                                                    // drive the progress bar and the install step.
                                                    ClientAppGetAppFileHandler clientAppGetAppFileHandler = new ClientAppGetAppFileHandler();
                                                    ClientAppData ClientAppData = new ClientAppData(appPath, clientAppGetAppFileHandler);
                                                    ClientAppData.setFileSavePath(Environment.getExternalStorageDirectory()
                                                            + _appFileSavePath);
                                                    ClientAppData.setFileSaveName(clientApp.getVersionCode() + ".apk");
                                                    ClientAppData.GetDataFromHttp(ClientAppDataOperateType.GetAppFile);
                                                } else {
                                                    Toast.makeText(_context, "因用户未授权,下载任务取消!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                            }

                            @Override
                            public void onNegativeClick() {
                                // Dismissing leaves the app running, and the time and code saved
                                // below hold back the next automatic prompt.
                                autoUpdateDialog.dismiss();
                            }
                        })
                        .show();

                // 记录当前系统的启动时间
                long time = System.currentTimeMillis();
                // Saved only when the optional prompt is shown, so the next automatic check for
                // the same version waits a full interval before prompting again.
                SprfUtil.setLong(_context, "updateTime", time);
                SprfUtil.setInt(_context, "version_code", Integer.parseInt(clientApp.getVersionCode()));

            }
        } else {
            // 强制升级，弹出对话框，待用户处理更新操作
            isCanCancelUpdate = false;
            // setSingle(true) presents only the confirm action, and the negative listener is
            // empty; with isCanCancelUpdate false, the handler ends the app after the install
            // hand-off or a failure.
            autoUpdateDialog
                    .setBigTitle(clientApp.getShowTitle())
                    .setTitle(clientApp.getVersionName())
                    .setMessage(clientApp.getShowIntroduce())
                    .setPositive(_clientAppConfirmToUpdate)
                    .setNegtive(_clientAppCancelToUpdate)
                    .setSingle(true)
                    .setOnClickBottomListener(new AutoUpdateDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {//确定更新按钮

                            // Same permission request and download steps as in the optional
                            // branch.
                            RxPermissions.getInstance(_context)
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {

                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                String appPath =  clientApp.getDownloadUrl();

                                                if (android.os.Environment.getExternalStorageState().equals(
                                                        android.os.Environment.MEDIA_MOUNTED)) {
                                                    appSavePath = Environment.getExternalStorageDirectory() + _appFileSavePath + clientApp.getVersionCode() + ".apk";
                                                }

                                                ClientAppGetAppFileHandler clientAppGetAppFileHandler = new ClientAppGetAppFileHandler();
                                                ClientAppData ClientAppData = new ClientAppData(appPath, clientAppGetAppFileHandler);
                                                ClientAppData.setFileSavePath(Environment.getExternalStorageDirectory()
                                                        + _appFileSavePath);
                                                ClientAppData.setFileSaveName(clientApp.getVersionCode() + ".apk");
                                                ClientAppData.GetDataFromHttp(ClientAppDataOperateType.GetAppFile);
                                            } else {
                                                Toast.makeText(_context, "因用户未授权,下载任务取消!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    })
                    .show();
        }
    }


    /**
     * 取消
     *
     */
    private class CancelToUpdateListener implements DialogInterface.OnClickListener {

        /**
         * For a forced update, cancelling also finishes the Activity and ends the process; for an
         * optional one it only closes the dialog.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            if (!isCanCancelUpdate) {// 必须更新的取消操作
                ((Activity) _context).finish();
                System.exit(0);
            }
        }
    }

    /**
     * 确定
     *
     */
    private class ConfirmToUpdateListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Reads the shared clientApp, so a response must already have been stored by
            // CheckAndUpdate; otherwise it runs the same permission request and download as the
            // buttons in showDialog.
            RxPermissions.getInstance(_context)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {


                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                String appPath =  clientApp.getDownloadUrl();

                                if (android.os.Environment.getExternalStorageState().equals(
                                        android.os.Environment.MEDIA_MOUNTED)) {
                                    appSavePath = Environment.getExternalStorageDirectory() + _appFileSavePath + clientApp.getVersionCode() + ".apk";
                                }

                                ClientAppGetAppFileHandler clientAppGetAppFileHandler = new ClientAppGetAppFileHandler();
                                ClientAppData ClientAppData = new ClientAppData(appPath, clientAppGetAppFileHandler);
                                ClientAppData.setFileSavePath(Environment.getExternalStorageDirectory()
                                        + _appFileSavePath);
                                ClientAppData.setFileSaveName(clientApp.getVersionCode() + ".apk");
                                ClientAppData.GetDataFromHttp(ClientAppDataOperateType.GetAppFile);
                            } else {
                                Toast.makeText(_context, "因用户未授权,下载任务取消!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

}
