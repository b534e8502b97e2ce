/*
 * Stands in for the system status bar in one of two modes, chosen by the first attribute of its
 * styleable (default 0). In mode 0 it measures to the status bar's height and ignores the height
 * spec. In mode 1 it measures normally but adds that height as top padding, so its content sits
 * below the bar.
 */
package com.alleto.LoudiInHand.Plugins.StatusBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

/**
 * =====================
 * Description: 沉浸式状态栏高度占位 View
 * =====================
 */
public class StatusBarHeightView extends LinearLayout {
    //获取到状态栏的高度
    private int statusBarHeight;
    private int type;//0 状态栏高度占位 1 沉浸式布局

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Looks up the platform's status_bar_height dimension by name; if it is not found the id
        // is 0 and the height stays 0, so mode 0 collapses to zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // Index 0 is the first attribute declared in the StatusBarHeightView styleable; the
            // TypedArray is recycled right after this read.
            type = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        //其他布局状态栏底下的沉浸式，需要设置一个paddingTop
        if (type == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
                    widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
