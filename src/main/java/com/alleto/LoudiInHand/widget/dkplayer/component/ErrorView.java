/*
 * Thin subclass that passes the Context to the xyz.doikki ErrorView constructor and adds nothing.
 */
package com.alleto.LoudiInHand.widget.dkplayer.component;

import android.content.Context;

/**
 * 播放器控制组件，沿用 dkplayer-ui 的 ErrorView
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
