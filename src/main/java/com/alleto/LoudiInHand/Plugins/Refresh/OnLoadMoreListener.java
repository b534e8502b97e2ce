/*
 * Callback that SwipeToLoadLayout calls when it starts loading more.
 */
package com.alleto.LoudiInHand.Plugins.Refresh;

public interface OnLoadMoreListener {
    void onLoadMore();
}
