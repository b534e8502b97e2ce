// Stand-in for the old WeChat SDK's WXImageObject (libammsdk, not served by any Maven registry).
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imageUrl;
    public String imagePath;
}
