// Stand-in for the QQ open SDK's Tencent entry point (not served by any Maven registry): no QQ app, no network.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * The share is accepted and nothing more is reported: there is no QQ app here to answer.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }

    /**
     * The share is accepted and nothing more is reported: there is no QQ app here to answer.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
    }

    /**
     * No sign-in is ever held here.
     */
    public boolean isSessionValid() {
        return false;
    }

    /**
     * There is no QQ app to sign in with, so the listener hears an error at once.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ sign-in is not available", null));
        return -1;
    }

    public void logout(Context context) {
    }

    /**
     * There is no QQ app here, so no sign-in result ever comes back: the listener hears a cancel.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        listener.onCancel();
        return true;
    }
}
