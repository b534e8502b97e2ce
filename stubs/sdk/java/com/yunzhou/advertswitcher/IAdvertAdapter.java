// Stand-in for the advertswitcher library's IAdvertAdapter (not served by any Maven registry).
package com.yunzhou.advertswitcher;

import android.view.View;

public interface IAdvertAdapter<T> {
    int getCount();

    T getItem(int position);

    View makeView();

    void bindView(View view, T data);
}
