/*
 * Parses a weather reply: after the shared base fields it reads weather_result and stores it as a
 * full URL, putting AppMaster's base HTTP URL in front when StringUtil.isHttpUrl rejects it.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.BaseResponse;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取天气的Content
 */
public class IntelligentSpeechWeatherResponse extends BaseResponse {
    private String weatherResult;

    public IntelligentSpeechWeatherResponse() {}

    public String getWeatherResult() {
        return weatherResult;
    }

    public void setWeatherResult(String weatherResult) {
        this.weatherResult = weatherResult;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            parseBaseData(jsonObject);
            // Only a resultCode of exactly 1 is accepted, unlike the other responses here, which
            // take any code of 0 or more. Any other code leaves weatherResult as it was.
            if (resultCode ==1) {
                String tempWeatherResult = jsonObject.optString("weather_result");
                // For example, "w/1" is stored as the base URL followed by "w/1".
                if(!StringUtil.isHttpUrl(tempWeatherResult))
                {
                    tempWeatherResult = AppMaster.getInstance().getBaseHttpUrl()+ tempWeatherResult;
                }
                setWeatherResult(tempWeatherResult);
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
