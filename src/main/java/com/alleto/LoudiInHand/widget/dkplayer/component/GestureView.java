/*
 * Thin subclass that passes the Context to the xyz.doikki GestureView constructor and adds no
 * behaviour.
 */
package com.alleto.LoudiInHand.widget.dkplayer.component;

import android.content.Context;

/**
 * 播放器控制组件，沿用 dkplayer-ui 的 GestureView
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
