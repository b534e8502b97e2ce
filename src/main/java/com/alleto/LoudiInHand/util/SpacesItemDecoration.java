/*
 * Adds equal left, right and bottom gaps around every RecyclerView item, plus a top gap on the
 * first item only, so neighbours are separated by one gap rather than two.
 */
package com.alleto.LoudiInHand.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space=space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=space;
        outRect.right=space;
        outRect.bottom=space;
        // Add top margin only for the first item to avoid double space between items

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top=space;
        }
    }


    public static int px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Multiplies by screen density and adds 0.5 before truncating, which rounds: 7 at density
        // 1.5 gives 10.5 + 0.5 = 11.
        return (int) (pxValue * scale + 0.5f);
    }
    
}
