// Stand-in for the old WeChat SDK's WXMediaMessage (libammsdk, not served by any Maven registry).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
