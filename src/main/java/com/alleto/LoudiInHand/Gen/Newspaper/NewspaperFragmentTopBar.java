/*
 * Top bar for the newspaper page screen; the two-argument constructor inflates the
 * newspaper_fragment_top_bar layout into this LinearLayout.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

/**
 * 报纸版面顶部工具栏
 * */
public class NewspaperFragmentTopBar extends LinearLayout {
    private Context _context;

    private LinearLayout topBarLayout;//顶部导航栏布局


    /**
     * Does not inflate the layout, so a bar created this way stays empty.
     */
    public NewspaperFragmentTopBar(Context context) {
        super(context);
    }

    public NewspaperFragmentTopBar(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        _context=context;

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.newspaper_fragment_top_bar, this);

        initViews();//初始化view
        initListener();
    }

    private void initViews(){
    }

    private void initListener(){


    }
}
