/*
 * Packages the parameters, headers and HTTP method of one API call and turns them into an RxJava
 * Observable through a Retrofit-made RequestService. The public constructors build GET or
 * chosen-method requests from one params map, while buildMixRequest goes through a private
 * constructor that fills the body and path maps and fixes the method to MIX. getObservable then
 * picks the service call from the method and from whether headers were given.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.RequestMethod;
import com.gallevio.sensesupport_android_v2.http.service.RequestService;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Retrofit;

public class Request extends BaseRequestEntity {
    /**
     * Read only by the GET and POST branches; the mix factory leaves it null.
     */
    private HashMap<String, Object> params;
    private HashMap<String, String> headerParams;
    /**
     * The body and path maps are set only through buildMixRequest and are read only by the mixed
     * branch.
     */
    private HashMap<String, Object> bodyParams;
    private HashMap<String, Object> pathParams;
    private RequestMethod method;

    /**
     * 普通get请求
     *
     * @param params 请求参数
     */
    public Request(HashMap<String, Object> params) {
        this(params, RequestMethod.GET);
    }

    /**
     * 普通请求
     *
     * @param params 请求参数
     * @param method 请求类型
     */
    public Request(HashMap<String, Object> params, RequestMethod method) {
        this.params = params;
        this.method = method;
    }

    /**
     * get请求
     *
     * @param params       请求参数
     * @param headerParams 请求头
     */
    public Request(HashMap<String, Object> params, HashMap<String, String> headerParams) {
        this(params, headerParams, RequestMethod.GET);
    }

    /**
     * 自定义请求类型
     *
     * @param params       请求参数
     * @param headerParams 请求头
     * @param method       请求类型
     */
    public Request(HashMap<String, Object> params, HashMap<String, String> headerParams, RequestMethod method) {
        this.params = params;
        this.headerParams = headerParams;
        this.method = method;
    }

    /**
     * 混合请求
     *
     * @param bodyParams body请求参数
     * @param pathParams path 请求参数
     */
    public static Request buildMixRequest(HashMap<String, Object> bodyParams, HashMap<String, Object> pathParams) {
        return buildMixRequest(bodyParams, pathParams, null);
    }

    /**
     * 混合请求
     *
     * @param bodyParams   body请求参数
     * @param pathParams   path 请求参数
     * @param headerParams 请求头
     */
    public static Request buildMixRequest(HashMap<String, Object> bodyParams, HashMap<String, Object> pathParams, HashMap<String, String> headerParams) {
        return new Request(bodyParams, pathParams, headerParams);
    }

    private Request(HashMap<String, Object> bodyParams, HashMap<String, Object> pathParams, HashMap<String, String> headerParams) {
        this.bodyParams = bodyParams;
        this.pathParams = pathParams;
        this.headerParams = headerParams;
        this.method = RequestMethod.MIX;
    }


    /**
     * Creates the service proxy on each call, then chooses by method: POST and GET each use
     * params, and any other method falls through to mixedRequest with the body and path maps. In
     * every branch a null or empty header map selects the overload without headers; for example, a
     * POST with an empty header map calls postRequest(params).
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        RequestService service = retrofit.create(RequestService.class);
        if (method == RequestMethod.POST) {
            if (headerParams == null || headerParams.isEmpty()) {
                return service.postRequest(params);
            }
            return service.postRequest(headerParams, params);
        }

        if (method == RequestMethod.GET) {
            if (headerParams == null || headerParams.isEmpty()) {
                return service.getRequest(params);
            }
            return service.getRequest(headerParams, params);
        }

        if (headerParams == null || headerParams.isEmpty()) {
            return service.mixedRequest(bodyParams, pathParams);
        }
        return service.mixedRequest(headerParams, bodyParams, pathParams);
    }
}
