/*
 * Lazily builds one shared IntelligentSpeechData that offers three requests for speech data. Each
 * builds a parameter map through buildParams and passes it, with a new typed response object and
 * the caller's callback, to the request method inherited from BaseData. The calls share no state
 * beyond the singleton, so they can be made in any order.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.AliYunTokenResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechWeatherResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

public class IntelligentSpeechData extends BaseData {

    public static IntelligentSpeechData instance;

    private IntelligentSpeechData() {
    }

    public static IntelligentSpeechData getInstance() {
        // The unlocked check lets later calls return the existing instance without taking the
        // class lock. The second check, inside the lock, keeps two threads that both saw null from
        // each creating an object.
        if (instance == null) {
            synchronized (IntelligentSpeechData.class) {
                if (instance == null) {
                    instance = new IntelligentSpeechData();
                }
            }
        }
        return instance;
    }

    /**
     * 获取语音接口信息
     *
     * @param context
     * @param masterCallback
     */
    public void getListOfSite(Context context, MasterCallback masterCallback) {
        // Only mod and f are sent, because this call takes no arguments of its own.
        RequestMap params = buildParams().p("mod", "intelligent_speech").p("f", "list_of_site");
        request(context, params, new IntelligentSpeechResponse(), masterCallback);
    }

    /**
     * 获取语音+视频
     *
     * @param context
     * @param command_type   指令类型 1-城市天气信息
     * @param city           城市名称
     * @param masterCallback
     */
    public void getWeatherSpeechUrl(Context context, int command_type, String city, MasterCallback masterCallback) {
        // command_type and city are sent exactly as the caller gives them, with no checks in this
        // method.
        RequestMap params = buildParams().p("mod", "intelligent_speech").p("f", "get_weather_speech_url").p("command_type", command_type).p("city", city);
        request(context, params, new IntelligentSpeechWeatherResponse(), masterCallback);
    }

    /**
     * 获取阿里云token
     *
     * @param context
     * @param masterCallback
     */
    public void getAliYunNlsToken(Context context, MasterCallback masterCallback) {
        RequestMap params = buildParams().p("mod", "intelligent_speech").p("f", "get_ali_yun_nls_token");
        request(context, params, new AliYunTokenResponse(), masterCallback);
    }
}
