/*
 * Thin subclass that passes the Context to the xyz.doikki VodControlView constructor and adds no
 * behaviour.
 */
package com.alleto.LoudiInHand.widget.dkplayer.component;

import android.content.Context;

/**
 * 播放器控制组件，沿用 dkplayer-ui 的 VodControlView
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
