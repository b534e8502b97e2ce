// Stand-in for the Alibaba NLS speech SDK's SpeechSynthesizerCallback (shipped only as a vendor download, not on Maven).
package com.alibaba.idst.util;

public interface SpeechSynthesizerCallback {
    void onSynthesisStarted(String taskId, int status);

    void onBinaryReceived(byte[] data, int status);

    void onSynthesisCompleted(String taskId, int status);

    void onTaskFailed(String taskId, int status);

    void onChannelClosed(String taskId, int status);
}
