// Stand-in for the old WeChat SDK's WXAPIFactory (libammsdk, not served by any Maven registry): no WeChat app, no network.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * The API accepts registration and requests and reports nothing more: there is no WeChat app
     * here to answer.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return true;
            }
        };
    }
}
