/*
 * Holds the version code, version name and force-update flag parsed from a server JSONObject.
 */
package sense.support.v1.DataProvider.ClientApp;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 客户端App版本信息(client_app_start_check)
 */
public class ClientApp {

    private int VersionCode;
    private String VersionName;
    private int ForceUpdateApp;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    /**
     * 大于等于1时为强制更新
     */
    public int getForceUpdateApp() {
        return ForceUpdateApp;
    }

    /**
     * 解析json
     *
     * @param jsonObject
     */
    public void ParseJson(JSONObject jsonObject) {
        // Fields are read in order in one try; a missing key or non-numeric int stops at that
        // field, leaving later ones at 0 or null, and the exception is only printed.
        try {
            VersionCode = jsonObject.getInt("VersionCode");
            VersionName = StringUtil.filterNull(jsonObject.getString("VersionName"));
            ForceUpdateApp = jsonObject.getInt("ForceUpdateApp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
