/*
 * Supplies a fixed list of fragments and titles to a ViewPager and lets a page be rebuilt on
 * demand. When a BaseFragment has its isNeedFresh flag set, it is reported as POSITION_NONE, and
 * its cached instance is removed from the FragmentManager before the page is instantiated again;
 * the flag is then cleared. It also inflates the custom tab views that LiveFragment places in its
 * TabLayout.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

public class LiveFragmentPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    private List<String> mFragmentTitles;
    FragmentManager fragmentManager;
    private Context _context;
    int[] _arrNeedRefreshPositon;

    public LiveFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> fragmentTitles, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.mFragmentTitles = fragmentTitles;
        this._context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page must be a BaseFragment whose myPosition is a valid index. The flag is read
        // from the list entry at that position, not from the object passed in.
        int position = ((BaseFragment) object).myPosition;
        if (((BaseFragment) fragments.get(position)).isNeedFresh) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //获得已存在的fragment标签名称
        String fragmentTag = makeMyFragmentName(container.getId(), getItemId(position));

        //如果fragmentManager已经存在此Fragment 就删除掉
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);

        if (fragment != null && ((BaseFragment) fragments.get(position)).isNeedFresh) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            //立即执行删除
            fragmentManager.executePendingTransactions();
            ((BaseFragment) fragments.get(position)).isNeedFresh = false;
        }
        // When the old fragment was removed, the superclass finds no fragment under the tag and
        // adds the one returned by getItem.
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    //生成标签名称的规则
    private static String makeMyFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

    public View getTabView(int position) {
        // Inflated without a parent; the TabLayout supplies layout params when it sets this as the
        // tab's custom view.
        View tabView = LayoutInflater.from(_context).inflate(R.layout.item_header, null, false);
        TextView tab = tabView.findViewById(R.id.tv_header);
        tab.setText(mFragmentTitles.get(position));
        tab.setTextColor(Color.BLACK);
        return tabView;
    }

}
