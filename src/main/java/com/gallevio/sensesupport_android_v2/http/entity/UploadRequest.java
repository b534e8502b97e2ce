/*
 * Sends multipart parts to one of three upload endpoints, chosen by the action string when
 * getObservable is called.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.service.RequestService;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadRequest extends BaseRequestEntity {
    private List<MultipartBody.Part> parts;
    private String action;

    public UploadRequest(List<MultipartBody.Part> parts, String action) {
        this.parts = parts;
        this.action = action;
    }

    /**
     * Compares action exactly and case-sensitively against task, user and report; any other value
     * returns null, and a null action throws NullPointerException from equals.
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        RequestService service = retrofit.create(RequestService.class);
        if (action.equals("task")) {
            return service.uploadTaskResult(parts);
        }

        if (action.equals("user")) {
            return service.uploadUserAvatar(parts);
        }

        if (action.equals("report")) {
            return service.uploadReportFiles(parts);
        }

        return null;
    }
}
