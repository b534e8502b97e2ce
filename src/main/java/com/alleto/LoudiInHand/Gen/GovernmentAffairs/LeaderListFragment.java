/*
 * Shows a pull-to-refresh list of leader channels, each with its own document news, fetched in one
 * request for the channel ids given in the fragment arguments. The response callback acts on the
 * shared refreshType field: 1 is a first load that sets a new list and adapter, and 2 is a refresh
 * that refills the existing list in place. Load-more sets 3. onCreateView must run initView before
 * initData and initListener, because the request callback and the listeners use the swipe layout
 * it finds. While visible, the fragment listens for a sticky ForegroundEvent, which drops the
 * adapter and reloads as on first display.
 */
package com.alleto.LoudiInHand.Gen.GovernmentAffairs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.ChannelData;
import com.gallevio.sensesupport_android_v2.entity.channel.ChannelAndDocumentBean;
import com.gallevio.sensesupport_android_v2.entity.channel.ChannelAndDocumentResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Plugins.Refresh.OnLoadMoreListener;
import com.alleto.LoudiInHand.Plugins.Refresh.OnRefreshListener;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.ForegroundEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderListFragment extends BaseFragment {

    /**
     * The list object handed to LeaderListAdapter; a refresh clears and refills this same object
     * so the adapter sees the new rows.
     */
    private ArrayList<ChannelAndDocumentBean> channelAndDocumentListCollections;
    private LeaderListAdapter leaderListAdapter;

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView home_list;

    private Context _context;
    private LinearLayoutManager layoutManager;

    private int PageSize;
    private int PageIndex;

    /**
     * Read from the arguments in initData and sent with every request.
     */
    private String channelIds = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Used only by the error toast, which is skipped while it is null.
        _context = getActivity();

        // Must come before initView, which uses rootView, topBarLayout, bodyLayout and
        // bottomBarLayout.
        setFrameMainContentView(inflater, container, savedInstanceState);

        //初始化视图
        initView(inflater);
        //初始化数据
        initData();

        //初始化监听
        initListener();
        return rootView;
    }

    /**
     * 初始化视图
     */
    private void initView(LayoutInflater inflater) {

        topBarLayout.setVisibility(View.GONE);
        // The fragment layout goes into the body area with the top and bottom bars hidden;
        // swipe_target is the RecyclerView id inside it.
        bodyLayout.addView(inflater.inflate(R.layout.leader_list_fragment,
                null));
        bottomBarLayout.setVisibility(View.GONE);

        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        home_list = (RecyclerView) rootView.findViewById(R.id.swipe_target);

        layoutManager = new LinearLayoutManager(base_context);
        home_list.setLayoutManager(layoutManager);
    }

    private void getListAndDocumentListByChannelIds(){

        // Both callbacks first stop any refresh or load-more spinner and hide the loading overlay,
        // so the screen leaves its loading state on success and on error.
        ChannelData.getInstance().getListAndDocumentListByChannelIds(base_context, channelIds, new MasterCallback<ChannelAndDocumentResponse>() {
            @Override
            public void success(ChannelAndDocumentResponse response) {
                //暂停刷新
                stopRefreshOrLoadMore();
                //隐藏加载动画
                hiddenProgressLayout();
                // Example: on first load refreshType is 1, so the response list becomes the
                // collection and showList builds the adapter. A later pull sets 2, and that same
                // list is cleared, refilled and redrawn.
                switch (refreshType) {
                    case 1:
                        channelAndDocumentListCollections = response.getChannelAndDocumentBeans();
                        showList();
                        break;
                    case 2:
                        // A refresh that arrives before any list exists takes the first-load path;
                        // nulling the adapter makes showList build one over the new list.
                        if (channelAndDocumentListCollections!=null){
                            channelAndDocumentListCollections.clear();
                            channelAndDocumentListCollections.addAll(response.getChannelAndDocumentBeans());
                            leaderListAdapter.notifyDataSetChanged();
                        } else {
                            channelAndDocumentListCollections = response.getChannelAndDocumentBeans();
                            leaderListAdapter = null;
                            showList();
                        }
                        break;
                    case 3:

                        break;
                }


            }

            @Override
            public void error(ApiException apiException) {
                stopRefreshOrLoadMore();
                hiddenProgressLayout();
                if (_context != null) {
                    // String.valueOf turns a null message into the text "null" instead of failing.
                    Toast.makeText(_context, String.valueOf(apiException.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void showList() {

        if (home_list == null)
            home_list = (RecyclerView) rootView.findViewById(R.id.swipe_target);

        // An existing adapter is reused and only a null one is replaced, so callers set it to null
        // when they need a fresh adapter over a new list.
        if (leaderListAdapter == null)
            leaderListAdapter = new LeaderListAdapter(getContext(), channelAndDocumentListCollections);
        home_list.setAdapter(leaderListAdapter);
    }

    private void initData() {
        refreshType =1;//刷新类型
        PageSize = 30;//页面尺寸
        PageIndex = 1;//当前页码

        // The request uses whatever string is stored under this argument key.
        channelIds = getArguments().getString("DocumentNewsChannelIds");
        Log.e("fsl", "ids = "+ channelIds);
        getListAndDocumentListByChannelIds();
    }

    private void initListener() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh mode: the success callback replaces the rows in place, and the page
                // number goes back to the first page.
                refreshType = 2;
                //重置为1
                PageIndex = 1;

                getListAndDocumentListByChannelIds();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                // Load-more mode moves the page number forward before requesting.
                refreshType = 3;
                PageIndex++;

                getListAndDocumentListByChannelIds();
            }

        });

    }

    /**
     * Each spinner is turned off only if it is running, so either callback can call this whatever
     * started the request.
     */
    public void stopRefreshOrLoadMore() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Lets the owner turn the load-more gesture of the swipe layout on or off.
     */
    public void setLoadMoreEnabled(boolean enable) {
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }

    /**
     * Sticky, so an event posted before registration is still delivered once the fragment becomes
     * visible. Removing it after handling stops it from causing another reload at the next
     * registration.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ForegroundEvent event) {
        // Dropping the adapter and setting type 1 make the response build a new list and adapter;
        // the progress overlay stays until a callback hides it.
        leaderListAdapter = null;
        refreshType = 1;
        PageIndex = 1;

        displayProgressLayout();

        getListAndDocumentListByChannelIds();

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registration follows visibility, so only a visible fragment reloads on a foreground
        // event.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
        }
        else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // Checked first because the fragment may already have unregistered when it was hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
