/*
 * A LinearLayout that keeps the context and inflates the document_news_detail_top_nav_bar layout
 * as its own children when it is built through the two-argument (context, attributes) constructor;
 * the one-argument constructor adds no children.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

public class DocumentNewsDetailTopBar extends LinearLayout {

	
	private Context _context;
	

	private LinearLayout topBarLayout;

	public DocumentNewsDetailTopBar(Context context) {
		super(context);
	}

	public DocumentNewsDetailTopBar(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this._context = context;

		LayoutInflater.from(context).inflate(R.layout.document_news_detail_top_nav_bar, this);
		initViews();
		initListener();
	}
	private void initViews() {

	}
	private void initListener() {

	}
}
