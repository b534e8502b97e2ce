/*
 * Banner page contract: createView builds the page view, then UpdateUI fills it with the data for
 * a position.
 */
package com.alleto.LoudiInHand.Plugins.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * implements your own holder
 */
public interface Holder <T>{

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);

}
