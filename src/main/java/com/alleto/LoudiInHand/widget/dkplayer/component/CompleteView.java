/*
 * Thin subclass that passes the Context to the xyz.doikki CompleteView constructor and adds no
 * behaviour.
 */
package com.alleto.LoudiInHand.widget.dkplayer.component;

import android.content.Context;

/**
 * 播放器控制组件，沿用 dkplayer-ui 的 CompleteView
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
