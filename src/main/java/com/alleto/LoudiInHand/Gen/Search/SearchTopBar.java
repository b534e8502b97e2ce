/*
 * Top bar for the search screen: the two-argument constructor inflates search_top_bar straight
 * into this LinearLayout as its children, while the one-argument constructor leaves the layout
 * empty and stores no context.
 */
package com.alleto.LoudiInHand.Gen.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

public class SearchTopBar  extends LinearLayout
{
    private Context _context;
    private LinearLayout topBarLayout;

    public SearchTopBar(Context context) {
        super(context);
    }
    public SearchTopBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this._context = context;
        LayoutInflater locInflater = LayoutInflater.from(context);
        locInflater.inflate(R.layout.search_top_bar, this);


        initViews();
        initListener();
    }

    private void initListener()
    {
    }

    private void initViews()
    {
    }
}
