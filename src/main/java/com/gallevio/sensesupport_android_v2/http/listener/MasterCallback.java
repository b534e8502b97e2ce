/*
 * Callback for typed responses: subclasses must handle success and error, while onCache does
 * nothing unless overridden.
 */
package com.gallevio.sensesupport_android_v2.http.listener;

import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.response.Response;

public abstract class MasterCallback<T extends Response> {

    public abstract void success(T response);

    public abstract void error(ApiException exception);

    public void onCache(T response) {

    }
}
