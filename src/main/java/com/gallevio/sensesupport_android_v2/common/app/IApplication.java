/*
 * Contract for app-level facts that AppMaster forwards to its delegate: context, identifiers,
 * version numbers, device details, stored credentials and the base HTTP URL.
 */
package com.gallevio.sensesupport_android_v2.common.app;

import android.content.Context;

public interface IApplication {

    Context getAppContext();
    String getApplicationId();
    String getVersionName();
    String getAPIVersion();
    int getVersionCode();
    int getSiteId();
    String getPhoneBrand();
    String getSystemModel();
    String getSystemVersion();
    String getUserAccount();
    String getUserPassword();
    String getBaseHttpUrl();

}
