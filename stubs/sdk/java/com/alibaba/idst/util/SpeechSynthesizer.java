// Stand-in for the Alibaba NLS speech SDK's SpeechSynthesizer (shipped only as a vendor download, not on Maven): synthesizes silence, no network.
package com.alibaba.idst.util;

import java.util.UUID;

/**
 * Each start() runs one task on a background thread: started, then 100 ms of silent 16-bit mono
 * PCM at the set sample rate, then completed.
 */
public class SpeechSynthesizer {
    private final SpeechSynthesizerCallback callback;
    private int sampleRate = 16000;
    private Thread task;

    SpeechSynthesizer(SpeechSynthesizerCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
    }

    public void setAppkey(String appkey) {
    }

    public void setFormat(String format) {
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = Integer.parseInt(sampleRate);
    }

    public void setVoice(String voice) {
    }

    public void setMethod(int method) {
    }

    public void setSpeechRate(int speechRate) {
    }

    public void setText(String text) {
    }

    public synchronized int start() {
        final String taskId = UUID.randomUUID().toString();
        task = new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onSynthesisStarted(taskId, 0);
                // At the default 16000 Hz this is 16000 / 10 * 2 = 3200 zero bytes, whatever text
                // or format was set; the real SDK streams the synthesized speech.
                callback.onBinaryReceived(new byte[sampleRate / 10 * 2], 0);
                callback.onSynthesisCompleted(taskId, 0);
            }
        });
        task.setDaemon(true);
        task.start();
        return 0;
    }

    /**
     * Waits for the running task to finish its callbacks.
     */
    public int stop() {
        Thread running;
        synchronized (this) {
            running = task;
        }
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return 0;
    }
}
