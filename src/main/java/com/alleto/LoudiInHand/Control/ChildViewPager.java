/*
 * A carousel pager that keeps its swipes from being taken over by the enclosing scrollable parent.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌在可横向滑动的父容器（外层 ViewPager）里的轮播 ViewPager：手指按下后不让父容器拦截滑动
 */
public class ChildViewPager extends ViewPager {

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Requested on every dispatched event, because a parent ViewGroup resets the disallow flag
        // at the start of each new gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
