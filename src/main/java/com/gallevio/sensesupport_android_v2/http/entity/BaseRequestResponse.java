/*
 * Holds the result code of a server response, filled by Gson from the JSON field result_code, and
 * carries it across Android Parcels as a single int.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseRequestResponse implements Parcelable {
    @SerializedName("result_code")
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BaseRequestResponse() {
    }

    /**
     * Reads exactly one int to match writeToParcel; any field added later must be read here in the
     * same order it is written there.
     */
    protected BaseRequestResponse(Parcel in) {
        code = in.readInt();
    }



    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeInt(code);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseRequestResponse> CREATOR = new Creator<BaseRequestResponse>() {
        public BaseRequestResponse createFromParcel(Parcel in) {
            return new BaseRequestResponse(in);
        }

        public BaseRequestResponse[] newArray(int size) {
            return new BaseRequestResponse[size];
        }
    };
}
