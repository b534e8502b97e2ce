/*
 * Plays one audio source with a MediaPlayer inside a small panel whose rolling text shows a
 * caption. When the network is not reported as WIFI, it asks for confirmation first. onCreateView
 * inflates the panel, creates a fresh player, wires the buttons and starts playback. After that,
 * the play button pauses, resumes or restarts depending on the rolling text's own state, and the
 * close button only forwards to the host's listener. Content is both the first caption and the
 * player's data source; ContentValue replaces the caption once playback starts.
 */
package com.alleto.LoudiInHand.Plugins.MediaPlayerFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.Control.HorizontalRollText;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.R;

import java.io.IOException;

import sense.support.v1.Tools.CommonUtil;

public class MediaPlayerFragment extends BaseFragment {
    private ImageView ivTTSClosebtn, ivTTSPlaybtn;
    private HorizontalRollText tvTTSContent;
    private FragmentActivity _context;
    /**
     * Both must be set before onCreateView, which reads them for the first caption and the first
     * playback.
     */
    private String Content = "", ContentValue = "";
    private OnCloseListener listener;
    private MediaPlayer mp;

    public void setContent(String content) {
        Content = content;
    }

    public void setContentValue(String contentValue) {
        ContentValue = contentValue;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.nls_play_panel, container, false);
        _context = getActivity();
        // A new player is created for each view, releasing any earlier one; onDestroy stops and
        // releases the last.
        if (mp != null) {
            mp.release();
        }
        mp=new MediaPlayer();
        initView();
        initListener();
        playTTSByCheckNet();


        return rootView;
    }

    /**
     * setDataSource and prepare run synchronously on the calling thread. On an IOException the
     * player is not started and the caption keeps its earlier text.
     */
    private void playTTSByCheckNet() {
        if (mp != null) {
            // Off WIFI nothing plays until the user picks the positive button; the negative button
            // only puts the play icon back.
            if (CommonUtil.GetNetworkType(_context) != "WIFI") {
                AlertDialog.Builder builder = new AlertDialog.Builder(_context);
                builder.setMessage("检测到当前网络为非WIFI,语音播报将消耗流量,允许语音播报吗？");
                builder.setTitle("语音播报提示");
                builder.setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // An IOException here is logged and playback is skipped.
                            mp.setDataSource(Content);
                            mp.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            return;
                        }
                        mp.start();
                        tvTTSContent.setText(ContentValue);
                        tvTTSContent.startFor0();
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
                try {
                    mp.setDataSource(Content);
                    mp.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                mp.start();
                tvTTSContent.setText(ContentValue);
                tvTTSContent.startFor0();
            }
        }
    }

    private void initView() {
        tvTTSContent = (HorizontalRollText) rootView.findViewById(R.id.tts_content);
        ivTTSClosebtn = (ImageView) rootView.findViewById(R.id.tts_close_btn);
        ivTTSPlaybtn = (ImageView) rootView.findViewById(R.id.tts_play_btn);
        tvTTSContent.setText(Content);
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

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * The rolling text's state decides the action. While it scrolls, the player is paused. When it
     * is paused but not stopped, the player resumes from the same position. Otherwise the player
     * is reset to idle, which lets setDataSource be called again, and playback starts over through
     * the network check.
     */
    private void doPauseResume() {

        if (tvTTSContent.isPlaying()) {
            mp.pause();
            tvTTSContent.pauseScroll();
            ivTTSPlaybtn.setImageResource(R.drawable.tts_play);
        } else {
            if (!tvTTSContent.isStop() && tvTTSContent.isPause()) {
                mp.start();
                tvTTSContent.resumeScroll();
                ivTTSPlaybtn.setImageResource(R.drawable.tts_pause);

            } else {
                mp.reset();
                playTTSByCheckNet();

                // The pause icon shows even while the confirmation dialog is open; choosing cancel
                // switches it back.
                ivTTSPlaybtn.setImageResource(R.drawable.tts_pause);
            }
        }
    }



    public interface OnCloseListener {
        void onClosetClick();
    }


    @Override
    public void onDestroy() {
        // The player created in onCreateView is stopped and released here, so its resources go
        // away with the fragment.
        mp.stop();
        mp.release();
        super.onDestroy();
    }

}
