/*
 * Shared constant keys for the cached Android id and the HTTP response fields, plus the log
 * directory path.
 */
package com.gallevio.sensesupport_android_v2.constatnt;

import android.os.Environment;

import java.io.File;

public class CSWBConstants {
    /**
     * androidId cache name;
     */
    public static final String ANDROID_ID_CACHE_NAME = "android_id_cache_name";

    /**
     * Http response code key.
     */
    public static final String HTTP_RESPONSE_CODE = "code";

    /**
     * Http response errorMessage key.
     */
    public static final String HTTP_RESPONSE_ERROR_MESSAGE = "error_message";


    /**
     * Built once when the class loads; with an external storage directory of /sdcard it becomes
     * /sdcard/CSWB/log.
     */
    public static final String LOG_PATH =
            Environment.getExternalStorageDirectory()
                    + File.separator+"CSWB"
                    + File.separator+"log";
}
