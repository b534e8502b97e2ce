/*
 * Returns a device id persisted through SPUtil and reports whether the system has a connected
 * active network.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.constatnt.CSWBConstants;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备id：ANDROID_ID，取不到时用随机UUID；第一次取到后保存，以后不变
     */
    public static String getDeviceId() {
        String deviceId = (String) SPUtil.get(CSWBConstants.ANDROID_ID_CACHE_NAME, "");
        // The stored value wins, so the id stays the same across launches; only a call with an
        // empty cache reads ANDROID_ID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(AppMaster.getInstance().getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                // A random UUID is used only when ANDROID_ID is empty, and saving it below keeps
                // later calls from generating a new one.
                deviceId = UUID.randomUUID().toString();
            }
            SPUtil.put(CSWBConstants.ANDROID_ID_CACHE_NAME, deviceId);
        }
        return deviceId;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the device is reported as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
