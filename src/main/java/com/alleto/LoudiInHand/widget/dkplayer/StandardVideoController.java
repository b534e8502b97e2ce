/*
 * Subclass that only passes the Context on to the xyz.doikki StandardVideoController and adds
 * nothing of its own.
 */
package com.alleto.LoudiInHand.widget.dkplayer;

import android.content.Context;

/**
 * 视频播放控制器，沿用 dkplayer-ui 的标准控制器
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
