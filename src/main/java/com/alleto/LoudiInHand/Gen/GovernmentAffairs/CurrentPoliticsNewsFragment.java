/*
 * Shows the news of one channel, whose id comes from the fragment arguments, as a RecyclerView
 * inside a SwipeToLoadLayout, thirty items per page. Each request builds Site and Channel entities
 * and hands them to a DocumentNewsData with a new DocumentNewsListByChannelHandler. The data class
 * reports progress to that handler as HttpClientStatus ordinals in msg.what. refreshType, set by
 * the initial load, the refresh listener, the load-more listener or a ForegroundEvent, decides
 * whether a finished page replaces, refills or extends the shown collection. While visible, the
 * fragment is registered with EventBus, and a sticky ForegroundEvent restarts loading from page 1
 * with a new adapter.
 */
package com.alleto.LoudiInHand.Gen.GovernmentAffairs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsListV2Adapter;
import com.alleto.LoudiInHand.Plugins.Refresh.OnLoadMoreListener;
import com.alleto.LoudiInHand.Plugins.Refresh.OnRefreshListener;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.ForegroundEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsData;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;

public class CurrentPoliticsNewsFragment extends BaseFragment {

    private RecyclerView home_list;
    /**
     * The hosting activity, captured in onCreateView and used to build the adapter.
     */
    private Context _context;

    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The adapter's backing collection; refresh and load-more change it in place.
     */
    private DocumentNewsCollections documentNewsCollectionsOfChannelId;
    private DocumentNewsListV2Adapter documentNewsListV2Adapter;
    private LinearLayoutManager layoutManager;
    // 频道Id
    private int channelId = 0;
    // 分页信息
    private int PageSize; // 分页大小
    private int PageIndex;// 当前分页索引

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        _context = getActivity();
        // Runs before initView, which uses rootView and the top, body and bottom layouts.
        setFrameMainContentView(inflater, container, savedInstanceState);

        initView(inflater);
        // initData also starts the first request, and its result arrives later through the
        // handler.
        initData();
        initListener();

        return rootView;
    }

    private void initView(LayoutInflater inflater) {
        //设置顶部隐藏
        topBarLayout.setVisibility(View.GONE);
        //新闻列表界面内容区
        View frameMainContentView = inflater.inflate(R.layout.current_politics_news_fragment, null);
        bodyLayout.addView(frameMainContentView);
        //底部功能区
        bottomBarLayout.setVisibility(View.GONE);

        //获得刷新组件
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        //获得列表组件
        home_list = rootView.findViewById(R.id.swipe_target); //注意：不是ListView,而是RecyclerView
        // base_context comes from BaseFragment.
        layoutManager = new LinearLayoutManager(base_context);
        home_list.setLayoutManager(layoutManager);
    }

    private void initData() {
        // The fragment must be created with arguments; a missing key makes getInt return 0.
        channelId = getArguments().getInt("DocumentNewsChannelId");
        // Logs the channel id being loaded.
        Log.e("fsl", "id = " + channelId);


        //数据操作状态(1:初始化加载；2:下拉刷新)
        refreshType = 1;
        //显示的数据量
        PageSize = 30;
        //当前的页码
        PageIndex = 1;

        //加载数据
        getDocumentNewsListData();
    }

    private void getDocumentNewsListData() {// 构造网络新闻列表站点参数

        // Site data is rebuilt from config strings on every request. config_site_id must hold an
        // integer, or parseInt throws NumberFormatException.
        String siteUrl = getString(R.string.config_site_url);
        // 初始化网站数据实体
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);


        // 设置获取数据回调用Handler
        Handler handler = new DocumentNewsListByChannelHandler();

        // 获取网络新闻数据操作数据类实例
        DocumentNewsData docData = new DocumentNewsData(handler);

        // 初始化频道数据实体
        Channel channel = new Channel();
        channel.setChannelId(channelId);

        // 绑定参数
        docData.setSite(site);
        docData.setChannel(channel);
        docData.setPageIndex(PageIndex);
        docData.setPageSize(PageSize);

        // 从网络上获取数据
        docData.GetDataFromHttp(DocumentNewsDataOperateType.GetListByChannel);
    }

    // 频道数据网络数据返回处理
    private class DocumentNewsListByChannelHandler extends Handler {
        /**
         * Overriding dispatchMessage handles every message here. The refresh spinners and progress
         * layout are therefore stopped for each status, START_GET included, before the switch
         * runs.
         */
        public void dispatchMessage(Message msg) {
            // 关闭刷新或加载
            stopRefreshOrLoadMore();
            // 隐藏进度条
            hiddenProgressLayout();
            // msg.what is an ordinal of HttpClientStatus; a value outside its range throws
            // ArrayIndexOutOfBoundsException.
            switch (HttpClientStatus.values()[msg.what]) {
                case START_GET:
                    break;
                case ERROR_GET:
                    // 加载更多失败时恢复页码，下次重新请求同一页
                    if (refreshType == 3) {
                        // For example, a failed request for page 4 returns PageIndex to 3.
                        PageIndex = PageIndex - 1;
                    }
                    break;
                case FINISH_GET: {
                    DocumentNewsCollections currentPageDocumentNewsCollections;
                    switch (refreshType) {
                        case 1: {
                            // msg.obj becomes the backing collection. An adapter is built on it
                            // only if none exists, as after construction or a ForegroundEvent.
                            documentNewsCollectionsOfChannelId = (DocumentNewsCollections) msg.obj;
                            showListViewOfDocumentNewsList();
                        }
                        break;
                        case 2: {
                            // Clearing and refilling the same collection keeps the adapter bound
                            // to it; this needs a prior initial load to have created both.
                            documentNewsCollectionsOfChannelId.clear();
                            currentPageDocumentNewsCollections = (DocumentNewsCollections) msg.obj;
                            documentNewsCollectionsOfChannelId.addAll(currentPageDocumentNewsCollections);
                            documentNewsListV2Adapter.notifyDataSetChanged();
                        }
                        break;
                        case 3: {
                            currentPageDocumentNewsCollections = (DocumentNewsCollections) msg.obj;
                            // With thirty items per page, pages 1 and 2 together give sixty items.
                            documentNewsCollectionsOfChannelId.addAll(currentPageDocumentNewsCollections);
                            documentNewsListV2Adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
                default: {
                    System.out.println("nothing to do");
                }
                break;
            }
        }
    }

    /**
     * The adapter is set on the RecyclerView after every initial load, whether it was just built
     * or reused.
     */
    private void showListViewOfDocumentNewsList() {
        if (home_list == null) {
            home_list = rootView.findViewById(R.id.swipe_target);
        }

        //判断非空
        if (null == documentNewsListV2Adapter) {
            documentNewsListV2Adapter = new DocumentNewsListV2Adapter(_context, documentNewsCollectionsOfChannelId);
        }
        home_list.setAdapter(documentNewsListV2Adapter);
    }

    /**
     * 停止刷新或者加载
     */
    public void stopRefreshOrLoadMore() {
        // Each indicator is reset only if it is active, so a message after an idle period changes
        // nothing.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 设置上拉加载更多支持
     */
    public void setLoadMoreEnabled(boolean isEnabled) {
        // Forwards the setting to the layout so callers can turn pull-up loading on or off.
        swipeToLoadLayout.setLoadMoreEnabled(isEnabled);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //下拉刷新事件
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            // Resets to page 1 and refills the existing collection in place.
            @Override
            public void onRefresh() {
                // 设置当前事件状态为刷新事件
                refreshType = 2;
                //当前刷新等于重新设置
                PageIndex = 1;
                //加载数据
                getDocumentNewsListData();
            }
        });

        //上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Requests the next page; the handler appends it, or steps PageIndex back on
            // ERROR_GET.
            @Override
            public void onLoadMore() {
                // 设置当前事件状态为加载更多事件
                refreshType = 3;
                //当前刷新等于获取下一页数据
                PageIndex = PageIndex + 1;
                //加载数据
                getDocumentNewsListData();
            }
        });
    }

    /**
     * Being sticky, an event posted while the fragment was unregistered is delivered when it
     * registers again, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForegroundEvent event) {
        // Clearing the adapter makes the initial load build a new one on the freshly returned
        // collection.
        documentNewsListV2Adapter = null;
        //数据操作状态(1:初始化加载；2:下拉刷新)
        refreshType = 1;
        //当前的页码
        PageIndex = 1;
        //显示进度条
        displayProgressLayout();
        //加载数据
        getDocumentNewsListData();
        //从粘滞事件中移除
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registration follows visibility: registered while shown and unregistered when hidden.
        if (isVisibleToUser) {
            //注册EventBus
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // The check is needed because hiding the fragment may already have unregistered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
