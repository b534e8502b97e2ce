/*
 * Small helpers: reading the active network type, and checking that a string is a plain decimal
 * number.
 */
package sense.support.v1.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 取得当前网络类型："WIFI"、"MOBILE"，没有网络时为""
     *
     * @param context
     * @return
     */
    public static String GetNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, both give the empty string.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        // Any connected type other than Wi-Fi is reported as MOBILE.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return "MOBILE";
    }

    /**
     * 是否为数字(整数或小数)
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        // Accepts "-12.5" and "7" but rejects "+1", ".5", "1." and "1e3", since matches needs the
        // whole string to fit.
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }
}
