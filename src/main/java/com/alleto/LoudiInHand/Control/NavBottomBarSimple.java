/*
 * A LinearLayout that inflates nav_bottom_bar_simplie into itself when created from XML. The
 * one-argument constructor does not inflate and leaves _context null.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

public class NavBottomBarSimple extends LinearLayout {

    private Context _context;


    public NavBottomBarSimple(Context context) {
        super(context);
    }

    public NavBottomBarSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        // Passing this as the root attaches the inflated views as children of this layout, so
        // initViews runs after they exist.
        LayoutInflater.from(context).inflate(R.layout.nav_bottom_bar_simplie, this);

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
