/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, and isViewFromObject matches
 * keys by identity. destroyItem removes the view from the pager but keeps it in the list, so it
 * can be added again. No pager state is saved or restored.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 数字报首页
 * 页面的轮播管理
 * 包含了对子页面列表的管理
 */
//PageAdapter管理器
public class NewspaperIndexPagerAdapter extends PagerAdapter{
	private ArrayList<View> pageViews;
    private FragmentManager fm;
     
    public NewspaperIndexPagerAdapter(){
         
    }
     
	/**
	 * Stores the caller's list reference; getCount and the item methods read it directly.
	 */
	public NewspaperIndexPagerAdapter(ArrayList<View> views) {
		pageViews = views;
	}

	@Override
	public int getCount() {
		//返回总的页面的数量
		return pageViews.size();
	}
	
	
	@Override
	public int getItemPosition(Object object) {
	    // The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages in
	    // place rather than recreating them.
	    return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	
	@Override
	//从container是ViewPager(也可以认为是Container),从中移除当前位置position的View对象
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// Returning null leaves the pager no adapter state to restore.
		return null;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		
	}

}
