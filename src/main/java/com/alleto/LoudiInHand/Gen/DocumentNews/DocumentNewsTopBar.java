/*
 * A LinearLayout that fills itself with the document_news_top_bar layout and is added to the list
 * screen's top bar area.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

/**
 * 文档资讯-top bar
 */
public class DocumentNewsTopBar extends LinearLayout {
    private LinearLayout topBarLayout;
    private Context _context;
    /**
     * This constructor inflates nothing, so a bar built with it stays empty; the list screen uses
     * the two-argument form.
     */
    public DocumentNewsTopBar(Context context) {
        super(context);
    }
    public DocumentNewsTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        LayoutInflater.from(context).inflate(R.layout.document_news_top_bar, this);
        initViews();
        initListener();
    }

    private void initListener() {
    }

    private void initViews() {
    }
}
