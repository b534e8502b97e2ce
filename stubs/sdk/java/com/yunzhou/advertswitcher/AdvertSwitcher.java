// Stand-in for the advertswitcher library's AdvertSwitcher (not served by any Maven registry): a ViewFlipper over an adapter's items.
package com.yunzhou.advertswitcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Shows one view per adapter item, made by makeView and filled by bindView, and switches through
 * them once started.
 */
public class AdvertSwitcher extends ViewFlipper {
    private IAdvertAdapter<?> adapter;

    public AdvertSwitcher(Context context) {
        super(context);
    }

    public AdvertSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(IAdvertAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void start() {
        refresh();
        startFlipping();
    }

    /**
     * Binds every item again, reusing the views already made; views beyond the item count go.
     */
    public void refresh() {
        if (adapter != null) {
            bindItems(adapter);
        }
    }

    private <T> void bindItems(IAdvertAdapter<T> adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (i == getChildCount()) {
                addView(adapter.makeView());
            }
            adapter.bindView(getChildAt(i), adapter.getItem(i));
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
    }
}
