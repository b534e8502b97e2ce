/*
 * Retrofit declaration of the HTTP calls, all against /default.php, each emitting the raw response
 * body as a String. Callers pick the overload that matches where parameters go: a form body
 * (FieldMap), the query string (QueryMap), or both, with optional extra headers. The three
 * multipart calls fix the mod and a query values in the path and send only file parts.
 */
package com.gallevio.sensesupport_android_v2.http.service;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Paths begin with "/", so Retrofit resolves them against the root of the base URL's host and
 * drops any path segment the base URL has.
 */
public interface RequestService {

    /**
     * FormUrlEncoded is required for FieldMap; every map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("/default.php")
    Observable<String> postRequest(@FieldMap HashMap<String, Object> mapMethod);

    @FormUrlEncoded
    @POST("/default.php")
    Observable<String> postRequest(@HeaderMap HashMap<String, String> headMapMethod,
                                   @FieldMap HashMap<String, Object> mapMethod);

    /**
     * GET has no body, so all parameters travel in the query string.
     */
    @GET("/default.php")
    Observable<String> getRequest(@QueryMap HashMap<String, Object> queryMap);

    /**
     * Fields go into the form body and queryMap entries into the URL of the same POST, so one key
     * may appear in both places.
     */
    @FormUrlEncoded
    @POST("/default.php")
    Observable<String> mixedRequest(@FieldMap HashMap<String, Object> mapMethod,
                                    @QueryMap HashMap<String, Object> queryMap);

    @GET("/default.php")
    Observable<String> getRequest(@HeaderMap HashMap<String, String> headMapMethod,
                                   @QueryMap HashMap<String, Object> queryMap);

    @FormUrlEncoded
    @POST("/default.php")
    Observable<String> mixedRequest(@HeaderMap HashMap<String, String> headMapMethod,
                                    @FieldMap HashMap<String, Object> mapMethod,
                                    @QueryMap HashMap<String, Object> queryMap);


    /**
     * Fixed mod/a values are already in the query here; the parts list supplies the files and any
     * other form parts.
     */
    @Multipart
    @POST("/default.php?mod=web_comment_report&a=create_one")
    Observable<String> uploadReportFiles(@Part List<MultipartBody.Part> fileParts);

    @Multipart
    @POST("/default.php?mod=web_comment_task_feedback&a=feedback")
    Observable<String> uploadTaskResult(@Part List<MultipartBody.Part> fileParts);

    // 用户更新头像
    @Multipart
    @POST("/default.php?mod=web_commenter&a=modify_self_avatar")
    Observable<String> uploadUserAvatar(@Part List<MultipartBody.Part> fileParts);
}
