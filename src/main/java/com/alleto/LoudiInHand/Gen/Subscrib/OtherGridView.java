/*
 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds,
 * so the grid reports the height of every row to its scrolling parent.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 其它栏目分类的网格，放在滚动布局里，总是展开显示全部行。
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
