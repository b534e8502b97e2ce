/*
 * RxJava map step that checks a raw reply string. It passes the string on unchanged when it is a
 * JSON object with a result-code key; otherwise it throws, which turns the stream into an error.
 */
package com.gallevio.sensesupport_android_v2.http.map;

import com.gallevio.sensesupport_android_v2.constatnt.CSWBConstants;
import com.gallevio.sensesupport_android_v2.http.exception.ExceptionFactory;
import com.gallevio.sensesupport_android_v2.http.exception.HttpTimeException;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一错误码处理：返回内容必须是带结果码（code 或 result_code）的json对象，否则抛出 HttpTimeException，
 * 由 HttpRequestObserver 交给错误回调。结果码本身（包括负数）不在这里判断，由各接口的回调处理。
 */
public class ResultFunc implements Function<String, String> {
    @Override
    public String apply(String response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            // A JSON array or any body that is not JSON also ends up here, because JSONObject
            // parsing rejects it.
            throw new HttpTimeException(ExceptionFactory.RESULT_ERROR, "返回数据格式错误");
        }
        // Either key is accepted. When both are missing, the value under
        // HTTP_RESPONSE_ERROR_MESSAGE, if present, becomes the exception text; otherwise a fixed
        // default is used.
        if (!jsonObject.has(CSWBConstants.HTTP_RESPONSE_CODE) && !jsonObject.has("result_code")) {
            throw new HttpTimeException(ExceptionFactory.RESULT_ERROR,
                    jsonObject.optString(CSWBConstants.HTTP_RESPONSE_ERROR_MESSAGE, "返回数据没有结果码"));
        }
        return response;
    }
}
