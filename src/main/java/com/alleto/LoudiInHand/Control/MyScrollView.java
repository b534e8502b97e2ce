/*
 * A ScrollView that reports over-scrolling to a listener and lets mostly sideways drags go to its
 * children instead of intercepting them. onOverScrolled forwards the clamped flag, and
 * onInterceptTouchEvent keeps running drag totals that are reset on each ACTION_DOWN.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可以响应是否接近底部的
 */
public class MyScrollView extends ScrollView {

    private Context _context;
    private OnScrollToBottomListener bottomListener;
    View.OnTouchListener mGestureListener;
    private boolean canScroll = true;

    public MyScrollView(Context context) {
        super(context);
        this._context = context;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context = context;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this._context = context;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A scrollY of 0 is the top, so clamping there is never reported; at any other position
        // clampedY is true when the scroll hit the lower bound.
        if (scrollY != 0 && bottomListener != null) {
            bottomListener.onScrollToBottomListener(clampedY);
        }
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.bottomListener = listener;
    }

    public interface OnScrollToBottomListener {
        public void onScrollToBottomListener(boolean isBottom);
    }


    /**
     * Summed absolute travel on each axis since the last ACTION_DOWN, plus the previous pointer
     * position used to compute each step.
     */
    private float xDistance, yDistance, xLast, yLast;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Example: a move from (10,10) to (25,14) adds 15 to xDistance and 4 to yDistance,
                // so the gesture counts as horizontal and is not intercepted.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // 横向移动更多时不拦截，交给子 view 处理
                if(xDistance > yDistance) {
                    return false;
                }

        }



        // DOWN, other actions, and moves where vertical travel is at least the horizontal travel
        // (a tie included) fall through to ScrollView's own decision.
        return super.onInterceptTouchEvent(ev);
    }


}
