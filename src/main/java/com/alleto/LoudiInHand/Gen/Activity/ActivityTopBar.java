/*
 * Inflates the activity top bar layout into itself when created from XML.
 */
package com.alleto.LoudiInHand.Gen.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

/**
 * 活动-top bar
 * back_btn and title_txt are looked up and bound by the screen that adds it.
 */
public class ActivityTopBar extends LinearLayout {
    private Context _context;

    /**
     * This constructor neither inflates the layout nor sets _context, so a bar built with it from
     * code is empty.
     */
    public ActivityTopBar(Context context) {
        super(context);
    }

    public ActivityTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_top_bar, this);
    }
}
