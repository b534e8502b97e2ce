/*
 * Reads Content aloud by sending it in 300-character chunks to a speech synthesis service and
 * streaming the returned 16 kHz mono 16-bit PCM into an AudioTrack. playTTs takes the next chunk,
 * starts synthesis on a worker thread and posts START so mHandler shows that chunk. MyCallback
 * caches each received buffer in nlsCache and starts the track and a 100 ms Timer on the first
 * one. On each completed chunk it calls playTTs again until pendingChunks runs out and COMPLETE is
 * posted. The isPause, nextPending and isRelease flags let the play button and onDestroy hold back
 * or stop this flow.
 */
package com.alleto.LoudiInHand.Plugins.Nls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;
import com.alleto.LoudiInHand.Control.HorizontalRollText;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import sense.support.v1.Tools.CommonUtil;

public class NlsFragment extends Fragment {
    private static final int START = 0;
    private static final int COMPLETE = 10;
    private static final int FINISH = 100;
    private ImageView ivTTSClosebtn, ivTTSPlaybtn;
    private HorizontalRollText tvTTSContent;
    private boolean isActive = true;
    private String Content = "", token;
    private View rootView;
    private SpeechSynthesizer speechSynthesizer;
    private NlsClient client;
    private FragmentActivity _context;
    private SpeechSynthesizerCallback callback;
    private int readStartIndex = 0;
    private String speakText = "";
    private boolean isReadFinishFlag = false;
    private boolean isStop = false;
    private boolean isRelease = false;
    private boolean isPause = false;
    private boolean playing = false;
    private int index = 0;
    private String nowSetAreaAddress;
    private Runnable scheduledRunnable = null;
    /**
     * Holds every PCM buffer received during the fragment's life, in arrival order; index is the
     * position of the next one to write.
     */
    private ArrayList<byte[]> nlsCache = new ArrayList<byte[]>();
    private OnCloseListener listener;
    private Message message = new Message();
    private static final String TAG = "AliSpeech";
    private int iMinBufSize;
    private AudioTrack audioTrack;
    /**
     * Must match the sample rate and pcm format requested from the synthesizer, because the bytes
     * go to the track without conversion.
     */
    static final int SAMPLE_RATE = 16000;
    private int pendingChunks;
    private volatile Timer timer;
    /**
     * Set in onSynthesisCompleted when a chunk finishes during a pause, then read and cleared in
     * doPauseResume; it is volatile because callback and click code both touch it.
     */
    private volatile boolean nextPending = false;

    public void setContentText(String content) {

        Content = content;
    }

    /**
     * The token is read each time a synthesizer request is configured: in initNls, and again for
     * every chunk after the first.
     */
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.nls_play_panel, container, false);
        _context = getActivity();
        client = new NlsClient();
        initView();
        initListener();
        initNls();
        playTTSByCheckNet();
        // 按每段300字计算需要合成的段数
        pendingChunks = Content.length() / 300;
        // Example: 650 characters give 650/300=2, plus 1 for the remainder, so 3 chunks, matching
        // the 300, 300 and 50 characters that playTTs cuts. Empty Content gives 0.
        if (Content.length() % 300 != 0)
            pendingChunks++;
        return rootView;
    }

    private void initView() {
        tvTTSContent = (HorizontalRollText) rootView.findViewById(R.id.tts_content);
        ivTTSClosebtn = (ImageView) rootView.findViewById(R.id.tts_close_btn);
        ivTTSPlaybtn = (ImageView) rootView.findViewById(R.id.tts_play_btn);
        tvTTSContent.setText(Content);

        iMinBufSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, iMinBufSize, AudioTrack.MODE_STREAM);


    }

    private static final int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    private static final int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;


    /**
     * Each call cuts the next piece from readStartIndex. For 650 characters it takes 0-300, then
     * 300-600, then the last 50 and sets isReadFinishFlag, so a fourth call only posts COMPLETE.
     * Text of 300 characters or fewer is taken whole in one call.
     */
    private void playTTs() {

        if (!isReadFinishFlag) {
            if (Content.length() > 300) {
                if (Content.length() > 300 + readStartIndex) {
                    speakText = Content.substring(readStartIndex, readStartIndex + 300);
                    readStartIndex += 300;
                } else {
                    speakText = Content.substring(readStartIndex);
                    isReadFinishFlag = true;
                }
            } else {
                speakText = Content;
                isReadFinishFlag = true;
            }


            // isStop becomes true after the first chunk completes and stays true. So the initNls
            // request serves only the first chunk, and every later chunk gets a new request with
            // the same settings.
            if (isStop) {
                speechSynthesizer = client.createSynthesizerRequest(callback);
                speechSynthesizer.setToken(token);
                speechSynthesizer.setAppkey("YOUR_APP_KEY");
                //设置音频编码格式
                speechSynthesizer.setFormat("pcm");
                //设置音频编码采样率
                speechSynthesizer.setSampleRate("16000");
                //发音人
                speechSynthesizer.setVoice(SprfUtil.getString(_context, "voice", ""));
                speechSynthesizer.setMethod(0);
                //设置语音合成语速
                speechSynthesizer.setSpeechRate(10);
            }


            // The chunk is set on the current request, whose start() and stop() then run on a new
            // thread with its own Looper, so the calling thread does not wait on them.
            speechSynthesizer.setText(speakText);

            //在新线程中调用start()/stop()
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "线程1的id:" + Thread.currentThread().getId());
                    Looper.prepare();

                    if (speechSynthesizer.start() < 0) {
                        //服务器连接建立失败
                        speechSynthesizer.stop();
                        return;
                    } else {
                        Log.d(TAG, "speechSynthesizer start done");
                        speechSynthesizer.stop();
                        Looper.myLooper().quit();
                        Looper.loop();
                    }
                }
            }).start();


            // START is posted as soon as the thread is launched, without waiting for audio.
            mHandler.sendMessage(mHandler.obtainMessage(START));

        } else {
            mHandler.sendMessage(mHandler.obtainMessage(COMPLETE));
        }
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that creates the fragment, so
     * code on other threads reaches the views through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START:
                    tvTTSContent.setText(speakText);
                    tvTTSContent.startFor0();
                    break;
                case COMPLETE:
                    tvTTSContent.setText("阅读完毕！");
                    tvTTSContent.stopScroll();
                    ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
                    break;
                case FINISH:
                    playTTs();
                    break;
            }
        }
    };

    private void initNls() {
        callback = new MyCallback();
        speechSynthesizer = client.createSynthesizerRequest(callback);
        speechSynthesizer.setToken(token);
        speechSynthesizer.setAppkey("YOUR_APP_KEY");
        //设置音频编码格式
        speechSynthesizer.setFormat("pcm");
        //设置音频编码采样率
        speechSynthesizer.setSampleRate("16000");
        //发音人
        speechSynthesizer.setVoice(SprfUtil.getString(_context, "voice", ""));
        speechSynthesizer.setMethod(0);
        //设置语音合成语速
        speechSynthesizer.setSpeechRate(10);
    }


    synchronized private void addData(byte[] bytesArray) {
        nlsCache.add(bytesArray);
    }

    /**
     * Writes at most one cached buffer per call, and advances index only after a write. While
     * isPause is set nothing is written, so buffers wait in order. Once isRelease is set, this
     * method no longer touches the track. It is synchronized with addData, so caching and writing
     * never overlap.
     */
    synchronized private void writeData() {
        if (isRelease)
            return;
        if (index < nlsCache.size()) {
            if (!isPause) {
                audioTrack.write(nlsCache.get(index), 0, nlsCache.get(index).length);
                index++;
            }

        }
    }

    private class MyCallback implements SpeechSynthesizerCallback {

        /**
         * Runs on its own thread only to create the Timer, whose task calls writeData at once and
         * then every 100 ms. The timer is kept in the field so onDestroy can cancel it.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {

                                writeData();

                    }
                };
                timer.schedule(task, 0, 100);
            }
        };

        @Override
        public void onSynthesisStarted(String taskId, int status) {
            Log.d(TAG, "OnSynthesisStarted " + taskId + ": " + String.valueOf(status));
        }

        @Override
        public void onBinaryReceived(byte[] bytesArray, int status) {  //语音合成数据回调
            Log.i(TAG, "binary received length: " + bytesArray.length);

            addData(bytesArray);

            // playing is set once and never cleared, so the track is started and the timer created
            // only for the first buffer. Later buffers are just cached, and pauses and resumes go
            // through doPauseResume.
            if (!playing) {
                playing = true;
                //未启动音频播放
                audioTrack.play();
                //启动定时写入音频数据

               new Thread(runnable).start();
            }

        }

        @Override
        public void onSynthesisCompleted(String taskId, int status) {


            Log.d(TAG, "OnSynthesisCompleted " + taskId + ": " + String.valueOf(status));

            // Example with 3 chunks: the completions of chunks 1 and 2 lower the count to 2 and 1
            // and start the next chunk. The third completion lowers it to 0 and calls playTTs,
            // which finds isReadFinishFlag set and posts COMPLETE whether or not the cached audio
            // has finished playing.
            if (pendingChunks > 0) {
                pendingChunks--;
                isStop = true;
                if (!isPause)
                    playTTs();
                else
                    nextPending = true;
            }

        }

        @Override
        public void onTaskFailed(String taskId, int status) {
            Log.d(TAG, "OnTaskFailed " + taskId + ": " + String.valueOf(status));
        }

        @Override
        public void onChannelClosed(String taskId, int status) {
            Log.d(TAG, "OnChannelClosed " + taskId + ": " + String.valueOf(status));
        }
    }

    protected void initListener() {
        ivTTSClosebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClosetClick();
            }
        });
        ivTTSPlaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
            }
        });
    }

    /**
     * Pausing sets isPause, which stops writeData from feeding the track and makes a chunk
     * completion wait in nextPending. Resuming clears it, restarts the track, writes one buffer at
     * once and starts any deferred chunk. Otherwise reading restarts from the first chunk with
     * pendingChunks recounted; nlsCache and index are kept, so new audio is appended after the
     * old.
     */
    private void doPauseResume() {

        if (tvTTSContent.isPlaying()) {
            isPause = true;
            audioTrack.pause();
            tvTTSContent.pauseScroll();
            ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
        } else {
            if (!tvTTSContent.isStop() && tvTTSContent.isPause()) {
                isPause = false;
                audioTrack.play();
                writeData();
                if (nextPending) {
                    nextPending = false;
                    playTTs();
                }
                tvTTSContent.resumeScroll();
                ivTTSPlaybtn.setImageResource(R.drawable.tts_pause);
            } else {
                readStartIndex = 0;
                isReadFinishFlag = false;
                pendingChunks = Content.length() / 300;
                if (Content.length() % 300 != 0)
                    pendingChunks++;
                playTTSByCheckNet();
                ivTTSPlaybtn.setImageResource(R.drawable.tts_pause);
            }
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Off WIFI nothing is synthesized until the positive button is chosen; the negative button
     * only resets the icon. If speechSynthesizer is null, nothing happens.
     */
    private void playTTSByCheckNet() {
        if (speechSynthesizer != null) {
            if (CommonUtil.GetNetworkType(_context) != "WIFI") {
                AlertDialog.Builder builder = new AlertDialog.Builder(_context);
                builder.setMessage("检测到当前网络为非WIFI,语音播报将消耗流量,允许语音播报吗？");
                builder.setTitle("语音播报提示");
                builder.setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        playTTs();

                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {


                playTTs();


            }
        }
    }

    public interface OnCloseListener {
        void onClosetClick();
    }


    /**
     * The client is released first. isRelease is set before the track is stopped and released, so
     * any later writeData call returns early, and the timer is cancelled so no more ticks are
     * scheduled.
     */
    @Override
    public void onDestroy() {


        client.release();
        isRelease = true;
        if (timer != null)
            timer.cancel();
        audioTrack.stop();
        audioTrack.release();
        super.onDestroy();
    }

}
