/*
 * Custom toolbar view for the newspaper page list that inflates its layout into itself; the screen
 * hosting it finds and wires the child views afterward.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

/**
 * 报纸版面列表顶部工具栏
 * back_btn, iv_newspaper_top_logo and title_txt are looked up and bound by the screen that adds it.
 * */
public class NewspaperListTopBar extends LinearLayout {
    private Context _context;

    public NewspaperListTopBar(Context context) {
        super(context);
    }

    public NewspaperListTopBar(Context context, AttributeSet attributeSet){
        // Only this constructor inflates the layout, so code that creates the bar calls it with
        // null attributes rather than using the one-argument form.
        super(context, attributeSet);
        _context=context;

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views directly as children of the bar.
        mInflater.inflate(R.layout.newspaper_list_top_bar, this);
    }
}
