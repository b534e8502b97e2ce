/*
 * Provides base helpers that build parameter and header maps and send requests through the shared
 * HttpRequestManager singleton, each paired with an HttpRequestObserver made from the given
 * context. RequestMap fills in device, app and account fields when it is constructed, so callers
 * only add their call-specific entries with the chainable p method. The overloads that take a
 * callback wrap one MasterCallback in three lambdas: the success and cache lambdas parse the raw
 * payload into the caller's Response first, and the error lambda forwards the throwable. A null
 * callback turns all three into no-ops, but the request is still sent.
 */
package com.gallevio.sensesupport_android_v2.http.data;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.http.core.HttpRequestManager;
import com.gallevio.sensesupport_android_v2.http.core.HttpRequestObserver;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.entity.UploadRequest;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.http.response.Response;
import com.gallevio.sensesupport_android_v2.util.DeviceUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

/**
 * All helpers are protected, so they are meant to be called from subclasses that describe concrete
 * API calls.
 */
public class BaseData {

    /**
     * Each call returns a new map that already holds the common device and app fields, so two
     * requests never share or overwrite each other's parameters.
     */
    protected RequestMap buildParams() {
        RequestMap requestMap = new RequestMap();
        return requestMap;
    }

    /**
     * Starts with three header keys set to empty strings, which callers can overwrite through p.
     */
    protected HeaderMap buildHeaderParams(){
        HeaderMap headerMap = new HeaderMap();
        return headerMap;
    }

    /**
     * The observer gets only the context and no callbacks, so this overload hands nothing back to
     * the caller.
     */
    protected void request(Context context, Request request) {
        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context);
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }

    protected void request(Context context, RequestMap params) {
        Request request = new Request(params);
        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context);
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }

    /**
     * The same Response object receives both the cache payload and the network payload. If onCache
     * fires first and success fires later, parseJson runs twice on that instance and the callback
     * gets the same reference both times, holding the newer data.
     */
    protected void request(Context context, RequestMap params, Response response, MasterCallback masterCallback) {
        Request request = new Request(params);
        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context, (t) -> {
            if (masterCallback != null) {
                // Parsing comes before success so the callback sees a filled Response. The
                // response is only touched when a callback exists.
                response.parseJson(t);
                masterCallback.success(response);
            }
        }, (t) -> {
            if (masterCallback != null) {
                masterCallback.error(t);
            }
        }, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.onCache(response);
            }
        });
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }

    /**
     * Same wiring as the overload above, but the LifecycleProvider goes to the manager's
     * lifecycle-aware request method along with the request.
     */
    protected void request(Context context, LifecycleProvider lifecycleProvider, RequestMap params, Response response, MasterCallback masterCallback) {
        Request request = new Request(params);
        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.success(response);
            }
        }, (t) -> {
            if (masterCallback != null) {
                masterCallback.error(t);
            }
        }, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.onCache(response);
            }
        });
        HttpRequestManager.getInstance().request(lifecycleProvider, request, httpRequestObserver);
    }

    /**
     * Takes a Request the caller has already built, for cases the RequestMap constructor does not
     * cover.
     */
    protected void request(Context context, Request request, Response response, MasterCallback masterCallback) {

        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.success(response);
            }
        }, (t) -> {
            if (masterCallback != null) {
                masterCallback.error(t);
            }
        }, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.onCache(response);
            }
        });
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }

    /**
     * keyMap and params are combined by Request.buildMixRequest. After that, the callback handling
     * matches the other overloads.
     */
    protected void requestByMixMode(Context context, RequestMap params, HashMap<String,Object> keyMap, Response response, MasterCallback masterCallback) {
        Request request = Request.buildMixRequest(keyMap,params);
        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.success(response);
            }
        }, (t) -> {
            if (masterCallback != null) {
                masterCallback.error(t);
            }
        }, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.onCache(response);
            }
        });
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }




    /**
     * Has the same body as the prebuilt-Request overload of request. Only the name differs.
     */
    protected void requestByMixMode(Context context, Request request, Response response, MasterCallback masterCallback) {

        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.success(response);
            }
        }, (t) -> {
            if (masterCallback != null) {
                masterCallback.error(t);
            }
        }, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.onCache(response);
            }
        });
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }



    /**
     * The upload request goes through the manager's request entry point with the same three-way
     * callback wiring.
     */
    protected void uploadFile(Context context, UploadRequest request, Response response, MasterCallback masterCallback){
        HttpRequestObserver httpRequestObserver = new HttpRequestObserver(context, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.success(response);
            }
        }, (t) -> {
            if (masterCallback != null) {
                masterCallback.error(t);
            }
        }, (t) -> {
            if (masterCallback != null) {
                response.parseJson(t);
                masterCallback.onCache(response);
            }
        });
        HttpRequestManager.getInstance().request(request, httpRequestObserver);
    }




    /**
     * Extends the raw HashMap type, so keys and values are untyped. Every new instance reads the
     * device id and the AppMaster values again.
     */
    public static class RequestMap extends HashMap {
        public RequestMap() {
            String deviceId = DeviceUtil.getDeviceId();
            String encryptDeviceId = "";
            try {
                // If encryption throws, the stack trace is printed and device_id keeps its initial
                // value, so construction never fails.
                encryptDeviceId = DesUtils.encrypt(deviceId,"YOUR_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The MD5 is taken from the unencrypted device id, so it is computed even when
            // encryption failed.
            String encryptMD5 = FormatObject.MD5FitForPhp(deviceId);
            put("device_id",encryptDeviceId);
            put("device_id_md5",encryptMD5);
            put("device_type", "1");
            put("client", "android");
            put("AppVersion",AppMaster.getInstance().getVersionName());
            // The version code is turned into a string by concatenating it with an empty string.
            put("AppVersionNum",AppMaster.getInstance().getVersionCode()+"");
            put("api_version",AppMaster.getInstance().getAPIVersion());
            put("site_id",AppMaster.getInstance().getSiteId());
            put("DeviceName",AppMaster.getInstance().getPhoneBrand());
            put("UserPhoneModel",AppMaster.getInstance().getSystemModel());
            put("UserPhoneVersion",AppMaster.getInstance().getSystemVersion());
            put("UserAccount",AppMaster.getInstance().getUserAccount());
            put("UserPass",AppMaster.getInstance().getUserPassword());
        }


        /**
         * Null keys or values are skipped without error, and the map is returned for chaining. For
         * example, p("page", 1).p("q", null) adds only page. A non-null value for a preset key
         * such as client replaces it.
         */
        public RequestMap p(String k, Object v) {
            if (k != null && v != null) {
                put(k, v);
            }
            return this;
        }
    }


    /**
     * Header counterpart of RequestMap, with the same null-skipping p method.
     */
    public static class HeaderMap extends HashMap{

        public HeaderMap() {
            put("sense_device_info","");
            put("sense_client_public_key_hash","");
            put("sense_client_signature","");
        }

        /**
         * Accepts only String values, unlike RequestMap.p.
         */
        public HeaderMap p(String k,String v){
            if (k != null && v != null) {
                put(k, v);
            }
            return this;
        }

    }
}
