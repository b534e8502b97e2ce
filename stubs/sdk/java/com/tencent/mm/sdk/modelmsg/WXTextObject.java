// Stand-in for the old WeChat SDK's WXTextObject (libammsdk, not served by any Maven registry).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
