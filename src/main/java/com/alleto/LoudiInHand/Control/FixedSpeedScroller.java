/*
 * Scroller that ignores any requested duration and always animates over customDuration, 500 ms by
 * default. It can also install itself into a ViewPager so that every page change takes that fixed
 * time.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 固定ViewPager滚动时长的Scroller
 */

public class FixedSpeedScroller extends Scroller {
    private int customDuration = 500;
    Context context;

    public FixedSpeedScroller(Context context) {
        super(context);
        this.context = context;
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.context = context;
    }

    public int getCustomDuration() {
        return customDuration;
    }

    /**
     * 设置滚动时长，并通过反射替换ViewPager的mScroller
     */
    public void setCustomDuration(ViewPager viewPager, int customDuration){
     	try {  
            Field mScroller;  
            mScroller = ViewPager.class.getDeclaredField("mScroller");  
            mScroller.setAccessible(true);          
            FixedSpeedScroller scroller = this;  
            this.setCustomDuration(customDuration);    
            mScroller.set(viewPager, scroller);  
        } catch (Exception e){}
    }
    
    public void setCustomDuration(int customDuration) {
        this.customDuration = customDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, customDuration);
    }

    /**
     * The passed duration is discarded, so ViewPager's own speed calculation has no effect while
     * this scroller is installed.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, customDuration);
    }
}
