/*
 * Returns the device code from DeviceUtil.getDeviceId, which DeviceInfoHelper encrypts and hashes
 * into request fields.
 */
package sense.support.v1.Tools;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.util.DeviceUtil;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    public DeviceUtils(Context context) {
    }

    /**
     * 取得本机的设备码：与 v2 请求的 device_id 为同一个值，第一次调用时生成并保存
     *
     * @return
     */
    public String getDeviceCode() {
        return DeviceUtil.getDeviceId();
    }
}
