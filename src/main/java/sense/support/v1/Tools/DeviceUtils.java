package sense.support.v1.Tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    private static final String PreferencesName = "device";
    private static final String DeviceCodeKey = "device_code";

    private Context _context;

    public DeviceUtils(Context context) {
        _context = context;
    }

    /**
     * 取得本机的设备码：第一次调用时生成并保存，以后一直返回同一个值
     *
     * @return
     */
    public String getDeviceCode() {
        SharedPreferences preferences = _context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        String deviceCode = preferences.getString(DeviceCodeKey, null);
        if (deviceCode == null) {
            deviceCode = UUID.randomUUID().toString();
            preferences.edit().putString(DeviceCodeKey, deviceCode).commit();
        }
        return deviceCode;
    }
}
