/*
 * Holds a token, its expire time and two app keys read from one site config JSON object.
 */
package sense.support.v1.DataProvider.Site;

import org.json.JSONException;
import org.json.JSONObject;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class SiteConfig {

    private String AliyunNlsToken;
    private int AliyunNlsTokenExpireTime;
    private String AliyunNlsOfWomanAppKey;
    private String AliyunNlsOfManAppKey;

    public String getAliyunNlsToken() {
        return AliyunNlsToken;
    }

    public void setAliyunNlsToken(String aliyunNlsToken) {
        AliyunNlsToken = aliyunNlsToken;
    }

    public int getAliyunNlsTokenExpireTime() {
        return AliyunNlsTokenExpireTime;
    }

    public void setAliyunNlsTokenExpireTime(int aliyunNlsTokenExpireTime) {
        AliyunNlsTokenExpireTime = aliyunNlsTokenExpireTime;
    }

    public String getAliyunNlsOfWomanAppKey() {
        return AliyunNlsOfWomanAppKey;
    }

    public void setAliyunNlsOfWomanAppKey(String aliyunNlsOfWomanAppKey) {
        AliyunNlsOfWomanAppKey = aliyunNlsOfWomanAppKey;
    }

    public String getAliyunNlsOfManAppKey() {
        return AliyunNlsOfManAppKey;
    }

    public void setAliyunNlsOfManAppKey(String aliyunNlsOfManAppKey) {
        AliyunNlsOfManAppKey = aliyunNlsOfManAppKey;
    }

    /**
     * Keys are read in the order shown, and the first missing or mistyped key throws a
     * JSONException that is only logged. Fields set before that key keep their new values, and the
     * fields after it keep their old values. Each string passes through StringUtil.filterNull
     * before it is stored, and the expire time must be an int in the JSON.
     */
    public void ParseJson(JSONObject jo) {
        try {
            setAliyunNlsOfManAppKey(StringUtil.filterNull(jo.getString("AliyunNlsOfManAppKey")));
            setAliyunNlsOfWomanAppKey(StringUtil.filterNull(jo.getString("AliyunNlsOfWomanAppKey")));
            setAliyunNlsToken(StringUtil.filterNull(jo.getString("AliyunNlsToken")));
            setAliyunNlsTokenExpireTime(jo.getInt("AliyunNlsTokenExpireTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
