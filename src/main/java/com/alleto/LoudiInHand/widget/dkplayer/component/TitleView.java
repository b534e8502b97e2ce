/*
 * Thin subclass that passes the Context to the xyz.doikki TitleView constructor and adds nothing.
 */
package com.alleto.LoudiInHand.widget.dkplayer.component;

import android.content.Context;

/**
 * 播放器控制组件，沿用 dkplayer-ui 的 TitleView
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
