// Stand-in for the Alibaba NLS speech SDK's NlsClient (shipped only as a vendor download, not on Maven): no network.
package com.alibaba.idst.util;

public class NlsClient {

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer(callback);
    }

    public void release() {
    }
}
