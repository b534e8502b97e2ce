/*
 * Hosts the live section as three tabs in a ViewPager, each a LiveItemFragment given its own
 * ChannelId argument, with custom tab views from LiveFragmentPagerAdapter. The fragment listens on
 * EventBus while it exists. On a Pause event, or whenever the user switches pages, it releases any
 * player registered under "news_video_tag", so a video started on a detail screen does not keep
 * playing. onCreateView wires the views before loadData, because loadPage needs the ViewPager and
 * TabLayout found in initView.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.Pause;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class LiveFragment extends BaseFragment {

    public List<Fragment> fragments;
    private List<String> fragmentTitles = new ArrayList<>();
    private LiveFragmentPagerAdapter liveFragmentPagerAdapter;
    private TabLayout tl_live_fragment_index;
    private ViewPager liveViewPager;
    private DocumentNewsCollections documentNewsCollections;
    private VideoViewManager mVideoViewManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onCreateView can run again for the same instance when its view is recreated, and
        // EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mVideoViewManager = VideoViewManager.instance();
        setFrameMainContentView(inflater, container, savedInstanceState);
        initView();
        loadData();
        return rootView;
    }

    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
        }

        // The layout is inflated into the base body and the base bottom bar is hidden; the views
        // below are then looked up through rootView.
        bodyLayout.addView(base_context.getLayoutInflater().inflate(R.layout.live_fragment_index, null));
        bottomBarLayout.setVisibility(View.GONE);
        tl_live_fragment_index = rootView.findViewById(R.id.tl_live_fragment_index);
        liveViewPager = rootView.findViewById(R.id.live_view_pager);
        // Links the tabs to the pager now; the adapter that supplies the pages is only set later
        // in loadPage.
        tl_live_fragment_index.setupWithViewPager(liveViewPager);
    }

    private void loadData() {
        fragmentTitles.clear();
        fragmentTitles.add("精选");
        fragmentTitles.add("直播");
        fragmentTitles.add("专题");
        //把Fragment添加到List集合里面
        fragments = new ArrayList<>();
        // The title's index decides the ChannelId: 0 gives 83, 1 gives 84 and 2 gives 85. A fourth
        // title would get a fragment with no ChannelId.
        for (int i = 0; i < fragmentTitles.size(); i++) {
            LiveItemFragment liveItemFragment = new LiveItemFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putInt("ChannelId", 83);
            } else if (i == 1) {
                bundle.putInt("ChannelId", 84);
            } else if (i == 2) {
                bundle.putInt("ChannelId", 85);
            }
            liveItemFragment.setArguments(bundle);
            fragments.add(liveItemFragment);
        }
        loadPage();
    }

    private void loadPage() {
        liveFragmentPagerAdapter = new LiveFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles, base_context);
        // Keeps one page on each side of the current one alive.
        liveViewPager.setOffscreenPageLimit(1);
        liveViewPager.setAdapter(liveFragmentPagerAdapter);
        tl_live_fragment_index.setTabsFromPagerAdapter(liveFragmentPagerAdapter);
        // Replaces each tab's default content with the adapter's custom view; getTabAt can return
        // null, hence the check.
        for (int i = 0; i < tl_live_fragment_index.getTabCount(); ++i) {
            TabLayout.Tab tab = tl_live_fragment_index.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(liveFragmentPagerAdapter.getTabView(i));
            }
        }
        liveViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change releases the tagged player, including one started from a detail
                // screen.
                VideoViewManager.instance().releaseByTag("news_video_tag", true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe
    public void onEventMainThread(Pause pause) {
        VideoViewManager.instance().releaseByTag("news_video_tag", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so EventBus no longer delivers Pause events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
