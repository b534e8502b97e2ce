/*
 * Contract for result types that fill their own state from the raw JSON text of a response.
 */
package com.gallevio.sensesupport_android_v2.http.response;

public interface Response {

    void parseJson(String resultJson);

}
