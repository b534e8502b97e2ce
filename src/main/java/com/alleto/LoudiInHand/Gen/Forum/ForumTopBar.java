/*
 * Top bar view that inflates forum_top_bar into itself when it is built with XML attributes; its
 * view and listener setup hooks are empty.
 */
package com.alleto.LoudiInHand.Gen.Forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

public class ForumTopBar extends LinearLayout {

    private Context _context;

    private LinearLayout topBarLayout;
    /**
     * This constructor only calls super, so it inflates no layout and leaves _context null.
     */
    public ForumTopBar(Context context){
        super(context);
    }
    public ForumTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        LayoutInflater.from(context).inflate(R.layout.forum_top_bar, this);
        initViews();
        initListener();
    }

    private void initViews(){
       
    }

    /**
     * 初始化 按钮点击事件
     */
    private void initListener() {

    }
}
