/*
 * Pages the news fragments kept in lists owned by the caller, and can replace a page that is
 * already cached. getItemPosition returns POSITION_NONE for an entry flagged isNeedFresh, so
 * ViewPager destroys that page. instantiateItem then removes the fragment stored under
 * FragmentPagerAdapter's tag before super builds one from getItem, and clears the flag. getTabView
 * inflates the custom tab header views.
 */
package com.alleto.LoudiInHand.Gen.DefaultFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    /**
     * Holds the caller's list itself, so the caller's in-place edits show up after
     * notifyDataSetChanged.
     */
    List<Fragment> fragments = new ArrayList<>();
    private List<String> mFragmentTitles;
    private Context _context;
    private TextView textView;
    int[] _arrNeedRefreshPositon;

    public NewsFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> mFragmentTitles, Context context) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.mFragmentTitles = mFragmentTitles;
        this._context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The old page's myPosition indexes the current list, and the flag of the entry now at
        // that index decides. Example: after refresh puts a flagged page at 3, the old page with
        // myPosition 3 gets POSITION_NONE. Every page must be a BaseFragment.
        int tempPositon = ((BaseFragment) object).myPosition;

        boolean isNeedRefresh = ((BaseFragment) fragments.get(tempPositon)).isNeedFresh;
        if (isNeedRefresh)
            return POSITION_NONE;
        else
            return POSITION_UNCHANGED;

    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        Object obj = null;
        // getItemId returns the position unless overridden, so the tag is "android:switcher:<pager
        // id>:<position>".
        final long itemId = getItemId(position);

        //生成ViewPager的Tag
        String tag = makeMyFragmentName(container.getId(), itemId);

        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // The stale fragment is removed synchronously before super runs; otherwise super would
        // find it by the same tag and reattach it. Clearing the flag makes later getItemPosition
        // calls return POSITION_UNCHANGED.
        if (fragment != null && ((BaseFragment) fragments.get(position)).isNeedFresh) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
            fragmentManager.executePendingTransactions();
            ((BaseFragment) fragments.get(position)).isNeedFresh = false;
        }
        obj = super.instantiateItem(container, position);
        return obj;
    }

    /**
     * 根据ViewPager的Id和页号生成一个Continer的Tag
     * 根据约定，这是FragmentPagerAdapter做的
     */
    private static String makeMyFragmentName(int viewId, long position) {
        return "android:switcher:" + viewId + ":" + position;
    }

    //得到当前Fragment对象
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }


    public View getTabView(int position) {
        // Inflates a new header on each call and keeps its TextView in textView, so
        // setTextViewColor affects only the most recently built tab.
        View v = LayoutInflater.from(_context).inflate(R.layout.tl_news_fragment_index_item_header, null);
        textView = v.findViewById(R.id.tv_header);
        textView.setText(mFragmentTitles.get(position));
        return v;
    }

    public void setTextViewColor(int color) {
        this.textView.setTextColor(color);
    }
}
