/*
 * A LinearLayout that inflates out_web_view_top_bar into itself when created from XML. The
 * one-argument constructor skips inflation, leaving no children and a null _context.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

public class OutWebViewTopBar extends LinearLayout {


    private Context _context;
    /***********视图相关*****************/
    private LinearLayout topBarLayout;

    public OutWebViewTopBar(Context context) {
        super(context);
    }

    public OutWebViewTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        // Passing this as the root attaches the inflated layout as this view's children before the
        // init methods run.
        LayoutInflater.from(context).inflate(R.layout.out_web_view_top_bar, this);

        initViews();
        initListener();
    }

    /**
     * 初始化view
     */
    private void initViews() {

    }

    /**
     * 初始化监听事件
     */
    private void initListener() {

    }

}
