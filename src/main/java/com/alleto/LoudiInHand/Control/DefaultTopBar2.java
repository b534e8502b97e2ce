/*
 * Minimal top bar for XML that inflates its own layout in the attribute constructor and attaches
 * no behavior to it; the context-only constructor leaves the bar empty.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

public class DefaultTopBar2 extends LinearLayout {

    private ImageView leftBtn;
    private LinearLayout center_btn;

    private Context _context;

    public DefaultTopBar2(Context context) {
        super(context);
    }

    public DefaultTopBar2(Context context, AttributeSet attrs) {
        super(context, attrs);

        _context = context;

        LayoutInflater.from(context).inflate(R.layout.default_top_bar_2, this);

        initViews();
        initListener();
    }

    private void initViews() {
    }

    private void initListener() {

    }
}
