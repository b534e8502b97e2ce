/*
 * Builds a tabbed news screen whose pages come from a column list fetched over the network. When
 * the fetch succeeds, dealWithLocation derives one tab title per column, initFragments builds one
 * page per column, and loadPage hands both lists to a NewsFragmentPagerAdapter bound to the
 * TabLayout. The fragments and fragmentTitles lists are shared state: refresh() rebuilds the
 * titles and can swap one page in place. Because refresh() reads clientColumnCollections, it only
 * works after the fetch has succeeded. Tab text colors are repainted on every page selection.
 */
package com.alleto.LoudiInHand.Gen.DefaultFragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.google.android.material.tabs.TabLayout;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.ReconstitutionTopNewsDailyIndexFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.TopNewsDailyIndexWebViewFragment;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class NewsQxFragment extends BaseFragment {
	private ImageView nav_right_btn, columnNavRightBtn;
	private LinearLayout scrollBar;
	private ViewPager contentViewPager;
	private TabLayout tl_news_fragment_index;
	/**
	 * Tab titles, one per column and in the same order as clientColumnCollections;
	 * dealWithLocation clears and refills it.
	 */
	private List<String> fragmentTitles = new ArrayList<String>();
	private NewsFragmentPagerAdapter newsFragmentPagerAdapter;
	/**
	 * Child pages indexed like clientColumnCollections; refresh() edits this list in place and
	 * then notifies the adapter that loadPage built from it.
	 */
	public List<Fragment> fragments;
	/**
	 * Pairs of [column id, column name], rebuilt from scratch on each dealWithLocation call.
	 */
	private List<List> clientColumnList;
	private ArrayList<ColumnBean> clientColumnCollections, ampClientColumnCollections;
	private String tabTextColor, tabTextColorSelected;
	private boolean isActive = true;
	private int refreshIndex = -1;
	private BaseFragment areaFragment = null;
	/**
	 * Index of the column whose page refresh() replaces; at -1, refresh() only rebuilds the
	 * titles.
	 */
	private int areaAddressPosition = -1;
	private String nowSetAreaAddress;// 当前正在设置或已经设置好的地区名称

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setFrameMainContentView(inflater, container, savedInstanceState);

		initParamData();
		initView();
		LoadData();

		return rootView;
	}

	/**
	 * Recomputes the titles, then rebuilds the page at areaAddressPosition with isNeedFresh set so
	 * the new page reloads.
	 */
	public void refresh() {
		dealWithLocation();
		if(areaAddressPosition != -1){
			// Mode 4 columns get a web-view page; every other mode gets a news list page. This is
			// the same split that initFragments uses.
			if (clientColumnCollections.get(areaAddressPosition).getLoadDocumentNewsMode() != 4) {
				ReconstitutionTopNewsDailyIndexFragment fragment = new ReconstitutionTopNewsDailyIndexFragment();// 地区对应的新闻列表
				fragment.isNeedFresh = true;
				fragment.myPosition = areaAddressPosition;
				fragment.setArguments(getBundle(clientColumnCollections.get(areaAddressPosition)));
				// Removing and then inserting at the same index keeps every other page at its
				// position. With 5 pages and index 2, the list stays 5 long.
				fragments.remove(areaAddressPosition);
				fragments.add(areaAddressPosition, fragment);
			} else {
				TopNewsDailyIndexWebViewFragment fragment = new TopNewsDailyIndexWebViewFragment();// 地区对应的新闻列表
				fragment.isNeedFresh = true;
				fragment.myPosition = areaAddressPosition;
				fragment.setArguments(getBundle(clientColumnCollections.get(areaAddressPosition)));
				fragments.remove(areaAddressPosition);
				fragments.add(areaAddressPosition, fragment);
			}
			newsFragmentPagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	private void initParamData() {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			StatusBarUtil.setTranslucentStatus(getActivity());
			if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) {
				StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
			}
		}
	}

	private void initView() {
		StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
		StatusBarUtil.setTranslucentStatus(getActivity());
		if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) {
			StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
		}
		// Hides the base frame's top and bottom bars and places this screen's layout into the
		// body.
		topBarLayout.setVisibility(View.GONE);
		bodyLayout.addView(base_context.getLayoutInflater().inflate(R.layout.news_qx_fragment_index, null));
		bottomBarLayout.setVisibility(View.GONE);
		scrollBar = (LinearLayout) rootView.findViewById(R.id.scroll_bar);
		columnNavRightBtn = (ImageView) rootView.findViewById(R.id.nav_right_btn);
		columnNavRightBtn.setVisibility(View.GONE);
		contentViewPager = (ViewPager) rootView.findViewById(R.id.content_view_pager);
		tl_news_fragment_index = (TabLayout) rootView.findViewById(R.id.tl_news_fragment_index);
		scrollBar.setBackgroundColor(Color.WHITE);
		tabTextColor = "#000000";
		tabTextColorSelected = "#d42b2b";
		// The stored int "tab_selector", defaulting to red, is used as the selected-tab indicator
		// color.
		int drawableId = SprfUtil.getInt(base_context, "tab_selector", Color.RED);
		tl_news_fragment_index.setTabTextColors(Color.parseColor("#000000"), Color.parseColor(tabTextColorSelected));
		tl_news_fragment_index.setSelectedTabIndicatorColor(drawableId);

		// This binds the tabs to the pager before any adapter exists; tabs appear only when
		// loadPage attaches the adapter.
		tl_news_fragment_index.setupWithViewPager(contentViewPager);

	}

	private void LoadData() {
		LoadClientColumnData();

	}

	private void LoadClientColumnData() {
		// On success the order matters: titles must exist before the pages, and both must exist
		// before loadPage builds the adapter from them. On error only a toast is shown, and the
		// pager stays empty.
		ColumnClientData.getInstance().getListForLocation(base_context, new MasterCallback<ColumnResponse>() {
			@Override
			public void success(ColumnResponse columnResponse) {
				clientColumnCollections = columnResponse.getColumnList();
				dealWithLocation();
				fillTopBar();
				initFragments(false);
				loadPage();
				initListener();
			}

			@Override
			public void error(ApiException e) {
				Toast.makeText(base_context, "栏目加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Clears and refills the titles and id/name pairs from clientColumnCollections; 3 columns give
	 * 3 titles and 3 pairs. An empty column list gives empty lists.
	 */
	private void dealWithLocation() {
		clientColumnList = new ArrayList<List>();
		fragmentTitles.clear();
		for (int j = 0; j < clientColumnCollections.size(); j++) {// 创建ViewPager的Tab标题
			int ClientColumnId = clientColumnCollections.get(j).getClientColumnId();
			String ClientColumnName = clientColumnCollections.get(j).getClientColumnName();

			// 处理定位地址的特殊情况
			String nowAreaAddress = base_context.GetNowAreaAddressPreferences();
			String dafultAreaAddress = base_context.GetDefaultAreaAddressPreferences();
			if (dafultAreaAddress != null && dafultAreaAddress.length() > 0) {
				nowAreaAddress = dafultAreaAddress;
			}
			base_context.SetInUseAreaAddressPreferences(nowAreaAddress);
			List listTemp = new ArrayList<>();
			listTemp.add(0, ClientColumnId);
			listTemp.add(1, ClientColumnName);
			clientColumnList.add(listTemp);
			fragmentTitles.add(ClientColumnName);
		}

	}

	private void fillTopBar() {
		synchronized (Thread.currentThread()) {
			try {
				contentViewPager.notifyAll();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Builds one page per column. Each page gets its index, its column's arguments and the
	 * needFresh flag. The new list replaces any earlier one.
	 */
	private void initFragments(boolean needFresh) {

		fragments = new ArrayList<Fragment>();

		for (int i = 0; i < clientColumnCollections.size(); i++) {
			if (clientColumnCollections.get(i).getLoadDocumentNewsMode() != 4) {
				ReconstitutionTopNewsDailyIndexFragment fragment = new ReconstitutionTopNewsDailyIndexFragment();// 顶部菜单对应的新闻列表
				fragment.myPosition = i;
				fragment.setArguments(getBundle(clientColumnCollections.get(i)));
				fragment.isNeedFresh = needFresh;
				fragments.add(fragment);
			} else {
				TopNewsDailyIndexWebViewFragment fragment = new TopNewsDailyIndexWebViewFragment();// 顶部菜单对应的新闻列表
				fragment.myPosition = i;
				fragment.setArguments(getBundle(clientColumnCollections.get(i)));
				fragment.isNeedFresh = needFresh;
				fragments.add(fragment);
			}
		}
	}

	private void loadPage() {
		newsFragmentPagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles,
				base_context);
		// Keeps one page on each side of the visible page alive.
		contentViewPager.setOffscreenPageLimit(1);
		contentViewPager.setAdapter(newsFragmentPagerAdapter);
		// Gives every tab a custom view from the adapter, with its header text in the unselected
		// color.
		for (int i = 0; i < tl_news_fragment_index.getTabCount(); i++) {
			TabLayout.Tab tab = tl_news_fragment_index.getTabAt(i);
			if (tab != null) {
				View view = newsFragmentPagerAdapter.getTabView(i);
				TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
				tv_header.setTextColor(Color.parseColor(tabTextColor));
				tab.setCustomView(view);
			}
		}
		// Page 0 is shown first without a selection callback, so its tab is highlighted here.
		TabLayout.Tab tab = tl_news_fragment_index.getTabAt(0);
		if (tab != null) {
			TextView tv_head = (TextView) tab.getCustomView().findViewById(R.id.tv_header);
			tv_head.setTextColor(Color.parseColor(tabTextColorSelected));
		}
		contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {

				// Releases any video player tagged "news_video_tag" before switching, then resets
				// all tab colors and highlights the chosen one.
				VideoViewManager.instance().releaseByTag("news_video_tag", true);

				for (int j = 0; j < tl_news_fragment_index.getTabCount(); j++) {
					TabLayout.Tab tab = tl_news_fragment_index.getTabAt(j);
					if (tab != null) {
						TextView tv_head = (TextView) tab.getCustomView().findViewById(R.id.tv_header);
						tv_head.setTextColor(Color.parseColor(tabTextColor));
					}
				}

				TabLayout.Tab tab = tl_news_fragment_index.getTabAt(i);
				if (tab != null) {
					TextView tv_head = (TextView) tab.getCustomView().findViewById(R.id.tv_header);
					tv_head.setTextColor(Color.parseColor(tabTextColorSelected));
				}

			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

	}

	/**
	 * This sets the pager's single listener with empty callbacks. The listener that loadPage added
	 * through addOnPageChangeListener stays registered alongside it.
	 */
	protected void initListener() {

		contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	/**
	 * Packs the column's fields into a Bundle, under keys named after those fields. Both page
	 * types receive the same set of keys.
	 */
	private Bundle getBundle(ColumnBean clientColumnBean) {
		Bundle bundle = new Bundle();
		bundle.putInt("ClientColumnId", clientColumnBean.getClientColumnId());
		bundle.putString("ClientColumnName", clientColumnBean.getClientColumnName());
		bundle.putInt("PicSliderChannelId", clientColumnBean.getPicSliderChannelId());
		bundle.putInt("LoadDocumentNewsMode", clientColumnBean.getLoadDocumentNewsMode());
		bundle.putInt("DocumentNewsChannelId", clientColumnBean.getDocumentNewsChannelId());
		bundle.putString("DocumentNewsChannelIds", clientColumnBean.getDocumentNewsChannelIds());
		bundle.putInt("CurrentIndex", clientColumnBean.getCurrentIndex());
		bundle.putInt("LoadSiteId", clientColumnBean.getLoadSiteId());
		bundle.putString("LoadWebUrl", clientColumnBean.getLoadWebUrl());
		bundle.putInt("SiteId", clientColumnBean.getSiteId());
		bundle.putInt("State", clientColumnBean.getState());
		bundle.putInt("FloatSiteAdId", clientColumnBean.getFloatSiteAdId());
		return bundle;
	}

}
