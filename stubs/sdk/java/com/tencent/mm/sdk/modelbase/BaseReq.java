// Stand-in for the old WeChat SDK's BaseReq (libammsdk, not served by any Maven registry).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
