/*
 * Shows one channel's document news as a paged list with pull-to-refresh and pull-up loading. The
 * channel id and name come from the launching intent. Each request is built in
 * getDocumentNewsListData from the current PageIndex and PageSize, and its result arrives in
 * DocumentNewsListByChannelHandler. The inherited refreshType is set before each request and tells
 * the handler whether to build the list, replace its contents or append to them. The handler and
 * the adapter share one collection object, so refresh and load-more edit it in place and then
 * notify the adapter.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.Refresh.OnLoadMoreListener;
import com.alleto.LoudiInHand.Plugins.Refresh.OnRefreshListener;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsData;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;

public class DocumentNewsListV2Gen extends BaseGen {
    private RecyclerView home_list; // 列表
    private DocumentNewsListV2Adapter documentNewsListV2Adapter;
    /**
     * Set from the first successful result and null until then; the handler uses that null to
     * treat any result as the initial load.
     */
    private DocumentNewsCollections documentNewsCollectionsOfChannelId; // 文档资讯集合

    private ImageView back_btn;
    private TextView title_txt;

    private int channelId;
    private String channel_name;

    private LinearLayoutManager layoutManager;

    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Fixed at 30 in initData and sent with every request.
     */
    private int PageSize; // 每页新闻数
    /**
     * Starts at 1; reset to 1 on init and refresh, and raised by one for each load-more.
     */
    private int PageIndex; // 页码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();
        // initView must run first, because initData writes to title_txt and initListener attaches
        // to swipeToLoadLayout, and both are looked up there.
        initView(); // 初始化界面

        initData(); // 初始化数据
        initListener();
    }

    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // Passing null attrs picks the two-argument constructor, which is the one that inflates
        // the top bar layout.
        topBarLayout.addView(new DocumentNewsTopBar(this, null)); // 顶部栏

        View view = LayoutInflater.from(this).inflate(R.layout.document_news_list_v2, null);
        bodyLayout.addView(view);
        bottomBarLayout.setVisibility(View.GONE);
        // 下拉刷新
        swipeToLoadLayout = (SwipeToLoadLayout) this.findViewById(R.id.swipeToLoadLayout);
        home_list = (RecyclerView) this.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(this);
        home_list.setLayoutManager(layoutManager);
        title_txt = (TextView)this.findViewById(R.id.title_txt);

        back_btn = (ImageView)this.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, channelId stays 0 and channel_name stays null, and the request below
        // still runs with channel 0.
        if (extras != null) {
            channelId = extras.getInt("channel_id"); // channelId所属的文档资讯
            channel_name = extras.getString("channel_name"); // channelName
        }
        refreshType = 1;  // 设置为init
        PageSize = 30;
        PageIndex = 1;

        title_txt.setText(channel_name);
        getDocumentNewsListData();
    }

    private void initListener() {
        /*****************下拉刷新*******************/
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Mode 2 makes the handler replace the whole list with page 1 instead of appending
                // to it.
                refreshType = 2;
                PageIndex = 1;
                getDocumentNewsListData();
            }
        });
        /*****************上拉加载*****************/
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshType = 3;
                // Example: after the first page, PageIndex goes from 1 to 2, and the handler
                // appends the second page of up to 30 items.
                PageIndex = PageIndex + 1;
                getDocumentNewsListData();
            }
        });
    }

    // 获取列表数据
    private void getDocumentNewsListData() {
        String siteUrl = getString(R.string.config_site_url);
        Site oSite = new Site();
        // Integer.parseInt throws NumberFormatException if the configured site id is not a decimal
        // integer.
        int siteID = Integer.parseInt(getString(R.string.config_site_id));
        oSite.setSiteId(siteID);
        oSite.setSiteUrl(siteUrl);

        // A new handler is made for each request, and all of them write into the same activity
        // fields.
        DocumentNewsListByChannelHandler oDocumentNewsListByChannelHandler = new DocumentNewsListByChannelHandler();
        DocumentNewsData oDocumentNewsData = new DocumentNewsData(oDocumentNewsListByChannelHandler);
        Channel channel = new Channel();
        channel.setChannelId(channelId);
        oDocumentNewsData.setSite(oSite);
        oDocumentNewsData.setChannel(channel);
        oDocumentNewsData.setPageIndex(PageIndex);
        oDocumentNewsData.setPageSize(PageSize);
        oDocumentNewsData.GetDataFromHttp(DocumentNewsDataOperateType.GetListByChannel);
    }

    // 设置列表数据
    private void showListViewOfDocumentNewsList() {
        if (home_list == null) {
            // 绑定
            home_list = (RecyclerView) this.findViewById(R.id.swipe_target);
        }
        // Created only once, holding the collection from the first load; later pages reach the
        // adapter by changing that same object.
        if (documentNewsListV2Adapter == null) {
            documentNewsListV2Adapter = new DocumentNewsListV2Adapter(this,documentNewsCollectionsOfChannelId);
        }

        home_list.setAdapter(documentNewsListV2Adapter);
    }

    /****************************Refresh And Load**************************/
    /** 结束刷新或者加载 */
    public void stopRefreshOrLoadMore(){
        // Only the indicator that is active gets reset, so one call serves init, refresh and
        // load-more alike.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    /** 设置load more 是否可用 */
    public void setLoadMoreEnabled(boolean isEnabled){
        swipeToLoadLayout.setLoadMoreEnabled(isEnabled);
    }

    /************************Handlers-文档资讯列表Handler******************/
    private class DocumentNewsListByChannelHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // Runs for every message, START_GET included, before the status is examined.
            stopRefreshOrLoadMore();

            // msg.what carries the enum ordinal; a value outside HttpClientStatus.values() throws
            // ArrayIndexOutOfBoundsException.
            HttpClientStatus oHttpClientStatus = HttpClientStatus.values()[msg.what];
            switch (oHttpClientStatus){
                case START_GET:

                    break;
                case FINISH_GET:
                    // With no list yet, any result is handled as the initial load, for example
                    // when a pull-to-refresh finishes before the first load did; otherwise cases 2
                    // and 3 would call clear or addAll on null.
                    if (documentNewsCollectionsOfChannelId == null) {
                        refreshType = 1;
                    }
                    switch (refreshType) {
                        case 1: // init
                            documentNewsCollectionsOfChannelId = (DocumentNewsCollections) msg.obj;
                            showListViewOfDocumentNewsList();
                            break;
                        case 2: // refresh
                            // 把列表缓存数据清空
                            documentNewsCollectionsOfChannelId.clear();
                            documentNewsCollectionsOfChannelId.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListV2Adapter.notifyDataSetChanged();
                            hiddenHeaderRefreshLayout();
                            break;
                        case 3: // load more
                            // New items go after the existing ones; PageIndex was already moved to
                            // this page before the request.
                            documentNewsCollectionsOfChannelId.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListV2Adapter.notifyDataSetChanged();
                            hiddenFooterRefreshLayout();
                            break;
                        default: break;
                    }
                    break;
                case ERROR_GET:

                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }

}
