/*
 * Fills a request parameter map with the device and app fields that every request carries, taken
 * from AppMaster and the device code. One lazily created instance serves all callers, and the
 * public and manage variants put the same fields.
 */
package sense.support.v1.Tools;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

import java.util.Map;

/**
 * 向请求参数中附加设备信息
 */
public class DeviceInfoHelper {

    private static DeviceInfoHelper Instance;

    private DeviceInfoHelper() {
    }

    /**
     * synchronized keeps two first callers from creating two instances.
     */
    public static synchronized DeviceInfoHelper getInstance() {
        if (Instance == null) {
            Instance = new DeviceInfoHelper();
        }
        return Instance;
    }

    /**
     * 附加前台接口使用的设备信息
     *
     * @param params
     */
    public void attachForPublic(Map<String, ? super String> params) {
        AppMaster app = AppMaster.getInstance();
        String deviceCode = new DeviceUtils(app.getAppContext()).getDeviceCode();
        String deviceId;
        try {
            // If encryption throws, device_id is sent empty while device_id_md5 still carries the
            // hash of the raw code.
            deviceId = DesUtils.encrypt(deviceCode, "YOUR_DES_KEY");
        } catch (Exception ex) {
            deviceId = "";
        }
        params.put("device_id", deviceId);
        params.put("device_id_md5", FormatObject.MD5FitForPhp(deviceCode));
        params.put("device_type", "1");
        params.put("AppVersion", app.getVersionName());
        // Every value put is a String, and the ? super String bound lets these go into a
        // HashMap<String, Object> such as the one UserSharedData passes.
        params.put("AppVersionNum", String.valueOf(app.getVersionCode()));
        params.put("api_version", app.getAPIVersion());
        params.put("DeviceName", app.getPhoneBrand());
        params.put("UserPhoneModel", app.getSystemModel());
        params.put("UserPhoneVersion", app.getSystemVersion());
    }

    /**
     * 附加管理接口(secu=manage)使用的设备信息，与前台接口相同
     *
     * @param params
     */
    public void attachForManage(Map<String, ? super String> params) {
        attachForPublic(params);
    }
}
