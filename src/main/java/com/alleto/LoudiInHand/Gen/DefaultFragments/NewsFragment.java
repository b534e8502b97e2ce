/*
 * Builds the news screen, which has a row of tabs over a swipeable set of column pages. The column
 * list comes from the ColumnManager cache. If that cache is empty, NewsTopNavFactory loads it
 * first. LoadClientAmpColumnData then runs one build sequence: dealWithLocation, fillTopBar,
 * initFragments, loadPage, initListener. Both the fragment list and the title list are shared with
 * NewsFragmentPagerAdapter. refresh swaps a single page in place by setting the isNeedFresh flag,
 * which the adapter honours. EventBus events restyle the status bar (Skin) or reload the columns
 * (StringEvent codes 300, 500 and 501).
 */
package com.alleto.LoudiInHand.Gen.DefaultFragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.alleto.LoudiInHand.Control.DefaultTopBar;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.GovernmentAffairsFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.ReconstitutionTopNewsDailyIndexFragment;
import com.alleto.LoudiInHand.Gen.DefaultPages.TopNewsDailyIndexWebViewFragment;
import com.alleto.LoudiInHand.Gen.Subscrib.SubscribIndexGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.Skin;
import com.alleto.LoudiInHand.eventbus.StringEvent;
import com.alleto.LoudiInHand.manager.ColumnManager;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sense.support.v1.DataProvider.ClientApp.ClientApp;
import sense.support.v1.DataProvider.ClientColumn.ClientColumnClassData;
import sense.support.v1.DataProvider.ClientColumn.ClientColumnData;
import sense.support.v1.DataProvider.ClientColumn.ClientUserColumnData;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class NewsFragment extends BaseFragment {
    private LinearLayout scrollBar;
    private ViewPager contentViewPager;
    /**
     * Columns in tab order. Index i here matches fragments index i, fragmentTitles index i and the
     * myPosition given to that page.
     */
    private ArrayList<ColumnBean> clientColumnCollections = new ArrayList<>();;
    private ClientApp clientApp;
    private NewsFragmentPagerAdapter newsFragmentPagerAdapter;
    /**
     * One list instance is kept for the fragment's whole life, so the adapter built in loadPage
     * sees every refill that dealWithLocation makes.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    private TabLayout tl_news_fragment_index;        //新闻index
    /**
     * initFragments replaces this with a new list. loadPage then hands that instance to the
     * adapter, so refresh's in-place edits are what the adapter reads.
     */
    public List<Fragment> fragments;
    private boolean isActive = true;
    /**
     * Both tab colour strings go through Color.parseColor on every restyle. A stored value that is
     * not a valid colour string throws IllegalArgumentException.
     */
    private String tabTextColor;
    private String tabTextColorSelected;

    private ImageView iv_top_bar_back;//顶部栏
    private ImageView rightBtn_1;
    private ImageView rightBtn_2;
    private ImageView left_btn;


    /**
     * Each element is a two-item list holding the column id and then the column name, rebuilt by
     * dealWithLocation.
     */
    private List<List> clientColumnList;
    private ImageView nav_right_btn;    //更多按钮
    /**
     * Gates dealWithLocation: while this is null or empty, titles and the area position are not
     * recomputed.
     */
    private ArrayList<ColumnBean> ampClientColumnCollections;
    private int refreshIndex = -1;
    private BaseFragment areaFragment = null;  //地区页面
    private String nowSetAreaAddress;   //当前地区
    /**
     * Index of the column whose name equals the in-use area, or -1. refresh and
     * refreshAllOnColumnChangeByAreaChange read it.
     */
    private int areaAddressPosition = -1;       //地区列表位置


    /**
     * Replaces the column list and reruns the whole build; a null or empty list is ignored and the
     * current tabs stay. Passing true to initFragments flags every new page, so the adapter drops
     * any fragment cached under the same tag instead of reattaching it.
     */
    public void refreshAllOnColumnChange(ArrayList<ColumnBean> clientColumnCollections) {
        if (clientColumnCollections != null && clientColumnCollections.size() > 0) {

            new ClientColumnData(null).clearDirCache();
            this.clientColumnCollections = clientColumnCollections;
            dealWithLocation(); //处理地区关键词
            fillTopBar();
            initFragments(true);
            loadPage();  //加在切换按钮以及滑屏布局
            initListener();

        }
    }

    /**
     * 外部直接进入到地区下
     * */
    public void refreshAllOnColumnChangeByAreaChange(ArrayList<ColumnBean> clientColumnCollections) {
        // Same rebuild as refreshAllOnColumnChange, then the pager jumps to the tab named after
        // the in-use area.
        if (clientColumnCollections != null && clientColumnCollections.size() > 0) {
            new ClientColumnData(null).clearDirCache();
            this.clientColumnCollections = clientColumnCollections;
            dealWithLocation(); //处理地区关键词
            fillTopBar();
            initFragments(true);
            loadPage();  //加在切换按钮以及滑屏布局
            initListener();
            // When no column matched, the value is -1 and ViewPager clamps it to the first page.
            contentViewPager.setCurrentItem(areaAddressPosition);   //设置当前所在地区位置
        }
    }

    /**
     * Recomputes the area position and rebuilds only that one page. The new fragment carries
     * isNeedFresh, so getItemPosition returns POSITION_NONE for it, ViewPager destroys the old
     * page, and instantiateItem removes the cached fragment before creating the new one. Example:
     * if the in-use area is the name of column 3, only fragments[3] is replaced. When no column
     * matches, nothing happens.
     */
    public void refresh(){
        dealWithLocation();     //刷新原本地区
        if(areaAddressPosition != -1){
            // Mode 4 gets the web view page; every other mode gets the list page here.
            if(clientColumnCollections.get(areaAddressPosition).getLoadDocumentNewsMode() != 4) {
                ReconstitutionTopNewsDailyIndexFragment fragment = new ReconstitutionTopNewsDailyIndexFragment();
                fragment.isNeedFresh = true;
                fragment.myPosition = areaAddressPosition;
                fragment.setArguments(getBundle(clientColumnCollections.get(areaAddressPosition)));
                // Removing and then inserting at the same index keeps the list size and order, so
                // every other page keeps a valid myPosition.
                fragments.remove(areaAddressPosition);
                fragments.add(areaAddressPosition, fragment);
            }else{
                TopNewsDailyIndexWebViewFragment fragment = new TopNewsDailyIndexWebViewFragment();
                fragment.isNeedFresh = true;
                fragment.myPosition = areaAddressPosition;
                fragment.setArguments(getBundle(clientColumnCollections.get(areaAddressPosition)));
                fragments.remove(areaAddressPosition);
                fragments.add(areaAddressPosition, fragment);
            }
            newsFragmentPagerAdapter.notifyDataSetChanged();    //刷新页面
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded because EventBus throws when an already-registered subscriber
        // registers again. Unregistering happens only in onDestroy, while the view can be created
        // more than once. The tabs appear later, possibly after a network call, once the column
        // load completes.
        super.onCreateView(inflater, container, savedInstanceState);
        // 注册订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setFrameMainContentView(inflater, container, savedInstanceState);
        initView();
        initParamData();
        LoadData();
        return rootView;
    }

    /**
     * Passes false to setStatusBarDarkTheme when skin_type is 1 and true otherwise. When that call
     * returns false, the status bar colour is set instead.
     */
    @Subscribe
    public void onEventMainThread(Skin skin) {
        //判断主题样式
        if (SprfUtil.getInt(base_context, "skin_type", 0) == 1) {
            //白天
            if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), false)) //修改状态栏文字颜色
            {
                //如果不支持设置深色风格 为了兼容总不能还是白色吧  所以修改状态栏颜色
                StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
            }
        } else {
            //夜间
            if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) //修改状态栏文字颜色
            {
                //如果不支持设置深色风格 为了兼容总不能还是白色吧  所以修改状态栏颜色
                StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the destroyed fragment receives no more
        // events.
        super.onDestroy();
        // 注销订阅
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Order matters here. The top bar must be added before topBarLayout is searched, and the
        // content must be inflated into bodyLayout before rootView is searched. setupWithViewPager
        // is called before any adapter exists, so the tabs follow whichever adapter loadPage sets
        // later.
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false); //设置状态栏全透明
        StatusBarUtil.setTranslucentStatus(getActivity());//设置状态栏全透明

        if (SprfUtil.getInt(base_context, "skin_type", 0) == 1) {
            //当前是日间
            if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), false)) //修改状态栏文字颜色
            {
                //如果不支持设置深色风格 为了兼容总不能还是白色吧  所以修改状态栏颜色
                StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
            }
        } else {
            //当前是夜间
            if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) //修改状态栏文字颜色
            {
                //如果不支持设置深色风格 为了兼容总不能还是白色吧  所以修改状态栏颜色
                StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
            }
        }

        DefaultTopBar topBar = new DefaultTopBar(base_context, null); //顶部导航栏
        topBarLayout.addView(topBar);

        View content = base_context.getLayoutInflater().inflate(R.layout.news_fragment_index, null); //主要内容区域，可以自由定制化
        bodyLayout.addView(content);

        /*
        * 隐藏底部菜单栏
        * */
        bottomBarLayout.setVisibility(View.GONE);

        scrollBar = rootView.findViewById(R.id.scroll_bar);
        contentViewPager = rootView.findViewById(R.id.content_view_pager);     //滑动区域
        tl_news_fragment_index = rootView.findViewById(R.id.tl_news_fragment_index);    //滑动切换显示区域
        /*
        * topbar布局
        * */
        iv_top_bar_back = topBarLayout.findViewById(R.id.iv_top_bar_back);
        rightBtn_1 = topBarLayout.findViewById(R.id.right_btn_1);
        rightBtn_2 = topBarLayout.findViewById(R.id.right_btn_2);
        left_btn=topBarLayout.findViewById(R.id.left_btn);
        // Image addresses come from preferences with an empty default, loaded through GlideWrapper
        // without caching.
        GlideWrapper.loadWithoutCache(base_context, SprfUtil.getString(base_context, "top_bar", ""), iv_top_bar_back);  //加载顶部背景
        GlideWrapper.loadWithoutCache(base_context, SprfUtil.getString(base_context, "left_btn", ""), left_btn);
        GlideWrapper.loadWithoutCache(base_context, SprfUtil.getString(base_context, "right_btn_1", ""), rightBtn_1);
        /*
        * 切换
        * */
        scrollBar.setBackgroundColor(Color.parseColor(SprfUtil.getString(base_context, "tab_layout_back", "#F0F0F0")));
        tabTextColor = SprfUtil.getString(base_context, "tab_layout_text_color", "#ACACAC");
        tabTextColorSelected = SprfUtil.getString(base_context, "tab_layout_text_color_selected", "#333333");
        tl_news_fragment_index.setTabTextColors(Color.parseColor(tabTextColor), Color.parseColor(tabTextColorSelected));
        tl_news_fragment_index.setSelectedTabIndicatorColor(SprfUtil.getInt(base_context, "tab_selector", R.drawable.tab_selector));
        tl_news_fragment_index.setupWithViewPager(contentViewPager);

        /**
         * 设置更多按钮状态
         */
        nav_right_btn = rootView.findViewById(R.id.nav_right_btn);
        // The "more" preference holds a drawable resource id, falling back to the grey icon
        // resource.
        int more_tempId  =SprfUtil.getInt(base_context, "more", R.mipmap.nav_right_btn_gray);
        nav_right_btn.setImageResource(more_tempId);
        /*
         * 栏目管理触发
         * */
        nav_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SubscribIndexGen, the column management screen.
                Intent intent = new Intent(base_context, SubscribIndexGen.class);
                base_context.startActivity(intent);
            }
        });

    }

    private void initParamData() {
        //获取网站配置信息
        clientApp = SprfUtil.getData(base_context, "config", ClientApp.class);
    }

    private void LoadData() {
        //获取New指引频道信息
        LoadClientColumnData();
    }

    private void LoadClientColumnData() {
        // Uses the ColumnManager list when it has entries. Otherwise NewsTopNavFactory loads
        // columns with the current and default area, and its callback reads ColumnManager again.
        // Both paths continue into LoadClientAmpColumnData. Event codes 300, 500 and 501 also
        // start here, so a reload repeats this whole chain.
        ArrayList<ColumnBean> bubble = ColumnManager.getInstance().getClientColumnList(); //获取新闻栏目bean信息

        if (bubble == null || bubble.size() <= 0) {  //如果没有缓存存在

            //获取当前位置与默认地区
            String NowAreaAddressPreferences = base_context.GetNowAreaAddressPreferences();
            String DefaultAreaAddressPreferences = base_context.GetDefaultAreaAddressPreferences();

            // The callback assigns through NewsFragment.this because its local variable shadows
            // the field of the same name.
            NewsTopNavFactory newsTopNavFactory = new NewsTopNavFactory(base_context, NowAreaAddressPreferences, DefaultAreaAddressPreferences);
            newsTopNavFactory.LoadTopClientColumnData(true, new NewsTopNavFactory.OnCompleteLoadColumnListener() {
                @Override
                public void onCompleteLoadColumn() {
                    //成功获取到新闻栏目bean信息，获取完成通知初始化CientColumnCollections
                    ArrayList<ColumnBean> clientColumnCollections = ColumnManager.getInstance().getClientColumnList();
                    NewsFragment.this.clientColumnCollections = clientColumnCollections;
                    LoadClientAmpColumnData();
                }
            });
        } else {    //如果有缓存存在
            clientColumnCollections = bubble; //赋值新闻栏目bean信息
            if (bubble == null || bubble.size() == 0) //如果此网站没有子栏目信息
            {
                new ClientColumnClassData(null).clearDirCache();
                new ClientColumnData(null).clearDirCache();
                new ClientUserColumnData(null).clearDirCache();
            } else {
                LoadClientAmpColumnData();
            }
        }

    }

    private void LoadClientAmpColumnData() {
        // ampClientColumnCollections is filled from the same ColumnManager list. Only when that
        // list is empty does ColumnClientData.getListOfSite fetch columns. Both branches then run
        // the same build order: titles and area position, fragments, adapter and tab views, then
        // the listener.
        ArrayList<ColumnBean> curClientColumn = ColumnManager.instance.getClientColumnList();
        ampClientColumnCollections = curClientColumn;
        if (ampClientColumnCollections == null || ampClientColumnCollections.size() <= 0) {
            ColumnClientData.getInstance().getListOfSite(base_context, 1, 2, new MasterCallback<ColumnResponse>() {
                @Override
                public void success(ColumnResponse data) {
                    // The response fills only the amp list. Pages and titles are still built from
                    // clientColumnCollections.
                    ampClientColumnCollections = data.getColumnList();
                    dealWithLocation(); //关键词
                    fillTopBar();   //填充topbar
                    initFragments(false);   //添加fragment
                    loadPage();  //加在切换按钮以及滑屏布局
                    initListener();

                }

                // On failure nothing is built, so the pager stays without an adapter and shows no
                // tabs.
                @Override
                public void error(ApiException e) {
                }
            });
        } else{
            dealWithLocation(); //关键词
            fillTopBar();   //填充topbar
            initFragments(false);   //添加fragment
            loadPage();  //加在切换按钮以及滑屏布局
            initListener();
        }
    }

    /**
     * Rebuilds clientColumnList as [id, name] pairs and refills fragmentTitles in column order.
     * fragmentTitles is cleared in place because the adapter holds this same list instance.
     * areaAddressPosition becomes the index of the column named after the area in use, or -1.
     */
    private void dealWithLocation(){
        clientColumnList = new ArrayList<>();
        areaAddressPosition = -1;
        if (ampClientColumnCollections != null && ampClientColumnCollections.size() > 0) {
            // Titles are cleared only inside this guard. With an empty amp list, the previous
            // titles stay.
            fragmentTitles.clear();

            if(clientColumnCollections != null ){
                for(int i = 0; i < clientColumnCollections.size(); i ++){
                    int clientColumnId = clientColumnCollections.get(i).getClientColumnId();    //栏目编号
                    String clientColumnName = clientColumnCollections.get(i).getClientColumnName(); //栏目名称

                    //从本地获取地区与全局默认参数
                    String NowAreaAddressPreferences = base_context.GetNowAreaAddressPreferences();
                    String DefaultAreaAddressPreferences = base_context.GetDefaultAreaAddressPreferences();
                    //默认地址不为空时使用默认地址，否则使用当前位置
                    String inUseAreaAddressPreferences = NowAreaAddressPreferences;
                    if (DefaultAreaAddressPreferences != null && DefaultAreaAddressPreferences.length() > 0) {
                        inUseAreaAddressPreferences = DefaultAreaAddressPreferences;
                    }
                    base_context.SetInUseAreaAddressPreferences(inUseAreaAddressPreferences);
                    // If several columns carry the area's name, the last one wins. Example: with
                    // columns "Home", "A", "B", an empty default and current area "A", the in-use
                    // area is "A" and areaAddressPosition becomes 1.
                    if (clientColumnName != null && clientColumnName.equals(inUseAreaAddressPreferences)) {
                        areaAddressPosition = i;
                    }

                    List<Object> item = new ArrayList<Object>();
                    item.add(0, clientColumnId);
                    item.add(1, clientColumnName);
                    clientColumnList.add(item);
                    fragmentTitles.add(clientColumnName);
                }
            }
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

    private void initFragments(boolean isNeedFresh){
        // Builds one page per column at the same index. A null column list gives an empty list and
        // a pager with zero pages.
        fragments = new ArrayList<>();
        if(clientColumnCollections != null) {
            for (int i = 0; i < clientColumnCollections.size(); i++) {


                // Mode 4 gets a web view page, mode 5 a government affairs page, and any other
                // mode the list page. Each page gets myPosition = i, which the adapter uses in
                // getItemPosition to look up the current entry. isNeedFresh tells the adapter to
                // discard a fragment already cached under that position's tag.
                if (clientColumnCollections.get(i).getLoadDocumentNewsMode() == 4) {
                    TopNewsDailyIndexWebViewFragment topNewsDailyIndexWebViewFragment = new TopNewsDailyIndexWebViewFragment();
                    topNewsDailyIndexWebViewFragment.myPosition = i;
                    topNewsDailyIndexWebViewFragment.setArguments(getBundle(clientColumnCollections.get(i)));
                    topNewsDailyIndexWebViewFragment.isNeedFresh = isNeedFresh;
                    // 创建活动页面Fragment
                    fragments.add(topNewsDailyIndexWebViewFragment);
                }
                else if(clientColumnCollections.get(i).getLoadDocumentNewsMode() == 5){
                    GovernmentAffairsFragment governmentAffairsFragment = new GovernmentAffairsFragment();
                    governmentAffairsFragment.myPosition = i;
                    governmentAffairsFragment.setArguments(getBundle(clientColumnCollections.get(i)));
                    governmentAffairsFragment.isNeedFresh = isNeedFresh;
                    // 创建活动页面Fragment
                    fragments.add(governmentAffairsFragment);
                }
                else {
                    ReconstitutionTopNewsDailyIndexFragment reconstitutionTopNewsDailyIndexFragment = new ReconstitutionTopNewsDailyIndexFragment();
                    reconstitutionTopNewsDailyIndexFragment.myPosition = i;
                    reconstitutionTopNewsDailyIndexFragment.setArguments(getBundle(clientColumnCollections.get(i)));
                    reconstitutionTopNewsDailyIndexFragment.isNeedFresh = isNeedFresh;
                    // 创建活动页面Fragment
                    fragments.add(reconstitutionTopNewsDailyIndexFragment);
                }
            }
        }
    }

    //将需要的信息打包
    private Bundle getBundle(ColumnBean column){
        // Copies twelve column fields into a new Bundle, each under the name of its getter without
        // "get".
        Bundle args = new Bundle();
        args.putInt("ClientColumnId", column.getClientColumnId());
        args.putString("ClientColumnName", column.getClientColumnName());
        args.putInt("PicSliderChannelId", column.getPicSliderChannelId());
        args.putInt("LoadDocumentNewsMode", column.getLoadDocumentNewsMode());
        args.putInt("DocumentNewsChannelId", column.getDocumentNewsChannelId());
        args.putString("DocumentNewsChannelIds", column.getDocumentNewsChannelIds());
        args.putInt("CurrentIndex", column.getCurrentIndex());
        args.putInt("LoadSiteId", column.getLoadSiteId());
        args.putString("LoadWebUrl", column.getLoadWebUrl());
        args.putInt("SiteId", column.getSiteId());
        args.putInt("State", column.getState());
        args.putInt("FloatSiteAdId", column.getFloatSiteAdId());
        return args;
    }

    private void loadPage(){
        // A new adapter is built over the shared fragment and title lists. Because the TabLayout
        // was bound in initView, setting the adapter makes it rebuild its tabs from getPageTitle,
        // so custom tab views can only be attached after setAdapter.
        newsFragmentPagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles,base_context);
        // Up to 20 pages on each side of the current one stay alive, so swiping does not recreate
        // them.
        contentViewPager.setOffscreenPageLimit(20);
        contentViewPager.setAdapter(newsFragmentPagerAdapter);

        // Every tab gets a header view from getTabView, in the unselected style of 17sp and
        // tabTextColor.
        for (int i = 0; i < tl_news_fragment_index.getTabCount(); i++) {//遍历tabLayout
            TabLayout.Tab tab = tl_news_fragment_index.getTabAt(i);//获得每个tab
            if (tab != null) {
                View view =  newsFragmentPagerAdapter.getTabView(i);
                TextView text = (TextView) view.findViewById(R.id.tv_header);
                text.setTextSize(17);
                text.setTextColor(Color.parseColor(tabTextColor));
                tab.setCustomView(view); //给每个tab设置view
            }
        }

        //设置默认选择
        TabLayout.Tab tab = tl_news_fragment_index.getTabAt(0);
        if (tab != null) {
            View view = tab.getCustomView();
            // getCustomView is non-null here because the loop above set a custom view on every
            // existing tab.
            TextView textView = view.findViewById(R.id.tv_header);
            textView.setTextSize(18);
            textView.setTextColor(Color.parseColor(tabTextColorSelected));
        }

        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Videos tagged "news_video_tag" are released first, so playback from the page
                // left behind stops.
                VideoViewManager.instance().releaseByTag("news_video_tag", true);
                //设置tab字体放大
                for (int index = 0; index < tl_news_fragment_index.getTabCount(); index++) {
                    TabLayout.Tab ltab = tl_news_fragment_index.getTabAt(index);
                    if (ltab != null) {
                        View lview = ltab.getCustomView();
                        TextView ltextView = lview.findViewById(R.id.tv_header);
                        ltextView.setTextSize(17);
                        ltextView.setTextColor(Color.parseColor(tabTextColor));
                    }
                }

                TabLayout.Tab tab = tl_news_fragment_index.getTabAt(i);
                if (tab != null) {
                    View view = tab.getCustomView();
                    TextView textView = view.findViewById(R.id.tv_header);
                    textView.setTextSize(18);
                    textView.setTextColor(Color.parseColor(tabTextColorSelected));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    protected void initListener() {
        // 设置viewpager滑动监听
        contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //滑动时调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            //选择时调用
            @Override
            public void onPageSelected(int position) {
            }
            //滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the status bar is made translucent and
        // setStatusBarDarkTheme gets true without reading skin_type. The colour is set instead if
        // that call returns false.
        if (!hidden) {

            StatusBarUtil.setTranslucentStatus(getActivity());//设置状态栏全透明
            if (!StatusBarUtil.setStatusBarDarkTheme(getActivity(), true)) //修改状态栏文字颜色
            {
                //如果不支持设置深色风格 为了兼容总不能还是白色吧  所以修改状态栏颜色
                StatusBarUtil.setStatusBarColor(getActivity(), 0x55000000);
            }
        }
    }


    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the reload below can touch
        // views directly.
        LogUtil.d("" + event.getEventCode());
        int code = event.getEventCode();
        // Codes 300, 500 and 501 rerun LoadClientColumnData, which rebuilds tabs and pages with
        // isNeedFresh false. Other codes are only logged.
        switch (code) {
            case 300:
            case 500:
            case 501: {
                //重新获取栏目信息并加载
                LoadClientColumnData();
                break;
            }
        }
    }
}
