/*
 * Builds a two-page tab screen inside the frame that BaseFragment provides: a leader column and a
 * current-affairs news list. Each page is a child fragment fed a channel value copied from this
 * fragment's own arguments. onCreateView sets up the frame, then initView hides the top and bottom
 * bars, inflates the body and colours the TabLayout. After that, initParamData creates the pages
 * and calls loadPage to attach the pager adapter. loadPage gives every tab a custom header and
 * keeps the current tab larger and in the selected colour as pages change.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Gen.DefaultFragments.NewsFragmentPagerAdapter;
import com.alleto.LoudiInHand.Gen.GovernmentAffairs.CurrentPoliticsNewsFragment;
import com.alleto.LoudiInHand.Gen.GovernmentAffairs.LeaderListFragment;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 政务 fragment
 */

public class GovernmentAffairsFragment extends BaseFragment {

    private Context _context;

    private NewsFragmentPagerAdapter newsFragmentPagerAdapter;

    private ViewPager contentViewPager;
    private TabLayout tl_government_affairs_index;

    /**
     * These colour strings are read once in initView and reused by every later restyle of the tab
     * headers, so each must be a string that Color.parseColor accepts.
     */
    private String tabTextColor, tabTextColorSelected;

    /**
     * fragmentTitles and fragments are filled in step, so index i of one labels index i of the
     * other in the pager adapter.
     */
    private List<String> fragmentTitles = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        _context = getActivity();

        // initView uses rootView and the bar and body layouts, so the frame has to be set up
        // first.
        setFrameMainContentView(inflater, container, savedInstanceState);

        initView(inflater);

        initParamData();

        return rootView;
    }

    private void initView(LayoutInflater inflater) {
        topBarLayout.setVisibility(View.GONE);
        bodyLayout.addView(inflater.inflate(R.layout.government_affairs_fragment, null));
        bottomBarLayout.setVisibility(View.GONE);

        contentViewPager = rootView.findViewById(R.id.content_view_pager);
        tl_government_affairs_index = rootView.findViewById(R.id.tl_government_affairs_index);
        //获取颜色数值
        tabTextColor = SprfUtil.getString(base_context, "tab_layout_text_color", "#ACACAC");
        tabTextColorSelected = SprfUtil.getString(base_context, "tab_layout_text_color_selected", "#333333");
        // The stored unselected and selected colours fall back to the given hex strings, and the
        // indicator colour is read as an int that defaults to red.
        tl_government_affairs_index.setTabTextColors(Color.parseColor(tabTextColor), Color.parseColor(tabTextColorSelected));
        tl_government_affairs_index.setSelectedTabIndicatorColor(SprfUtil.getInt(base_context, "tab_selector", Color.RED));
        // Linking before any adapter exists lets the TabLayout build its tabs later, when loadPage
        // sets the adapter.
        tl_government_affairs_index.setupWithViewPager(contentViewPager);
    }

    private void initParamData() {
        fragmentTitles.add("领导专栏");
        fragmentTitles.add("时政要闻");

        //领导专栏
        LeaderListFragment leaderListFragment = new LeaderListFragment();
        Bundle leaderListFragmentBundle = new Bundle();
        // The leader page gets the string under "DocumentNewsChannelIds", while the news page gets
        // the int under "DocumentNewsChannelId"; Bundle.getInt returns 0 when that key is absent.
        leaderListFragmentBundle.putString("DocumentNewsChannelIds", this.getArguments().getString("DocumentNewsChannelIds"));
        leaderListFragment.setArguments(leaderListFragmentBundle);
        fragments.add(leaderListFragment);

        //时政要闻文章列表
        CurrentPoliticsNewsFragment currentPoliticsNewsFragment = new CurrentPoliticsNewsFragment();
        Bundle currentPoliticsNewsFragmentBundle = new Bundle();
        currentPoliticsNewsFragmentBundle.putInt("DocumentNewsChannelId",this.getArguments().getInt("DocumentNewsChannelId"));
        currentPoliticsNewsFragment.setArguments(currentPoliticsNewsFragmentBundle);
        fragments.add(currentPoliticsNewsFragment);

        loadPage();
    }


    private void loadPage() {
        newsFragmentPagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles, base_context);

        // A limit of 20 is larger than the two pages here, so both page fragments stay alive
        // instead of being destroyed when off screen.
        contentViewPager.setOffscreenPageLimit(20);

        contentViewPager.setAdapter(newsFragmentPagerAdapter);

        // The tabs now mirror the adapter's pages; each one gets the adapter's getTabView for its
        // index as a custom view, styled as unselected at 17sp.
        for (int i = 0; i < tl_government_affairs_index.getTabCount(); i++) {
            TabLayout.Tab tab = tl_government_affairs_index.getTabAt(i);
            if (tab != null) {
                View selectedView = newsFragmentPagerAdapter.getTabView(i);
                TextView tv_header = selectedView.findViewById(R.id.tv_header);
                tv_header.setTextSize(17);
                tv_header.setTextColor(Color.parseColor(tabTextColor));
                tab.setCustomView(selectedView);
            }
        }

        // The pager starts on page 0, and onPageSelected does not fire for that first page, so tab
        // 0 is switched to the selected style (18sp, selected colour) by hand.
        TabLayout.Tab tab = tl_government_affairs_index.getTabAt(0);
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView customView_tv = customView.findViewById(R.id.tv_header);

            customView_tv.setTextSize(18);
            customView_tv.setTextColor(Color.parseColor(tabTextColorSelected));
        }

        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Releases the video players kept under the "news_video_tag" tag on every page
                // change.
                VideoViewManager.instance().releaseByTag("news_video_tag", true);
                // Every tab is first reset to the unselected style, then only the tab at position
                // is enlarged and recoloured, so exactly one header looks selected.
                for (int i = 0; i < tl_government_affairs_index.getTabCount(); i++) {
                    TabLayout.Tab tab = tl_government_affairs_index.getTabAt(i);
                    if (tab != null) {
                        View customView = tab.getCustomView();
                        TextView customView_tv = customView.findViewById(R.id.tv_header);

                        customView_tv.setTextSize(17);
                        customView_tv.setTextColor(Color.parseColor(tabTextColor));

                    }
                }

                TabLayout.Tab tab = tl_government_affairs_index.getTabAt(position);
                if (tab != null) {
                    View customView = tab.getCustomView();
                    TextView customView_tv = customView.findViewById(R.id.tv_header);

                    customView_tv.setTextSize(18);
                    customView_tv.setTextColor(Color.parseColor(tabTextColorSelected));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
