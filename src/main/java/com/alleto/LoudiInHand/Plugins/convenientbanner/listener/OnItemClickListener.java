/*
 * Callback that receives the position of a clicked banner item.
 */
package com.alleto.LoudiInHand.Plugins.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
