/*
 * Callback that SwipeToLoadLayout calls when it starts refreshing.
 */
package com.alleto.LoudiInHand.Plugins.Refresh;

public interface OnRefreshListener {
    void onRefresh();
}
