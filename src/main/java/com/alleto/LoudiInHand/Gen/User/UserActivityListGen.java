/*
 * Lists the activities the signed-in user took part in, ten per page, with pull-down refresh and
 * pull-up paging. onCreate sends users without a positive user id to the login page and closes.
 * Otherwise it builds the views and listeners, reads the extras and starts the first load. Every
 * load goes through LoadData, where refreshType, set by whichever path started the request, tells
 * the shared callback whether to replace the list, refill it in place or append to it. The footer
 * handler advances PageIndex before the request, and the error path rolls it back.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityBean;
import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Activity.ActivityData;
import sense.support.v1.DataProvider.User.User;

/**
 * 我的活动
 *
 */
public class UserActivityListGen extends BaseGen {
    private User user;
    // 声明变量
    private ImageView backBtn;
    private TextView titleTxt;
    private ListView listViewOfActivityList;
    private ImageView content_list_empty_icon;
    int PageIndex;
    int PageSize;
    UserActivityListAdapter userActivityListAdapter;
    // 活动集合
    private ArrayList<UserActivityBean> activityCollections;
    // 变量列表
    private int tableId;
    private int tableType;
    private int activityType;
    // 刷新类型
    private int refreshType = 1;

    /**
     * 生命周期函数
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();

        UserBean userBean = UserInfoManager.getInstance().getUserInfo();
        // A null user, or a user id of zero or less, counts as not logged in.
        if (userBean == null || userBean.getUserId() <= 0) {
            // 未登录时跳转到登录页
            Intent intent = new Intent(UserActivityListGen.this, UserLoginGen.class);
            intent.setClass(UserActivityListGen.this, UserLoginGen.class);
            // Request code 3 marks this login launch. finish follows right away, so this page does
            // not stay open under the login page.
            startActivityForResult(intent, 3);
            finish();
        } else {
            initView();
            initListener();
            // Slot 0 is reset before each load and set again in both callbacks.
            loadCompleteFlagArr = new Boolean[]{false};
            displayProgressLayout();
            initParamData();
            LoadData();
        }
    }

    /**
     * 自定义函数
     */

    /**
     * 初始化视图界面
     */
    private void initView() {
        View toolbar = LayoutInflater.from(this).inflate(R.layout.user_top_nav_bar, null);
        topBarLayout.addView(toolbar);
        //body
        View bodyViews = LayoutInflater.from(this).inflate(R.layout.user_activity_list, null);
        bodyLayout.addView(bodyViews);
        //hide bottom
        bottomBarLayout.setVisibility(View.GONE);
        // pullToRefreshView is not declared in this class; it is assigned here, before
        // initListener attaches the refresh handlers to it.
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.user_activity_list_pull_refresh_view);
        listViewOfActivityList = (ListView) findViewById(R.id.user_activity_list_view);
        content_list_empty_icon = (ImageView) findViewById(R.id.content_list_empty_icon);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("我参与的活动");
        // backBtn
        backBtn = (ImageView) findViewById(R.id.back_btn);

    }

    /**
     * 初始化控件事件监听
     */
    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                //预设定为header刷新
                refreshType = 2;
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[]{false};
                new ActivityData(null).clearDirCache();
                LoadData();
            }
        });
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                //预设定为底部加载更多
                refreshType = 3;
                // Advances to the next page before loading. Example: after pages 1 and 2 are
                // shown, PageIndex becomes 3; if that request fails, the error branch sets it back
                // to 2, so the next pull asks for page 3 again.
                PageIndex++;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });
    }

    /**
     * 初始化参数
     */
    private void initParamData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave these three fields at 0.
            tableId = bundle.getInt("table_id");
            tableType = bundle.getInt("table_type");
            activityType = bundle.getInt("activity_type");
        }
        refreshType = 1; // 普通加载
        PageSize = 10; // 每页获取10条数据
        PageIndex = 1; // 设定起始页
    }

    /**
     * 获取数据
     */
    private void LoadData() {
        // Each call sends the stored user id, account and password with the current page number
        // and page size. Both callbacks mark slot 0 done and hide the progress layout before
        // acting on refreshType.
        com.gallevio.sensesupport_android_v2.dataprovide.ActivityData.getInstance().getUserActivityList(this, UserInfoManager.getInstance().getUserInfo().getUserId(),UserInfoManager.getInstance().getUserAccount(),UserInfoManager.getInstance().getUserPass(), PageIndex, PageSize, new MasterCallback<UserActivityResponse>() {
            @Override
            public void success(UserActivityResponse result) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();

                switch (refreshType) {
                    case 1: // onCreate
                        activityCollections = result.getActivityBeans();
                        showListViewOfActivityList();
                        break;
                    case 2:// 下拉刷新

                        // If the first load failed there is no adapter yet, so the refresh creates
                        // one. Otherwise the list the adapter already holds is refilled in place
                        // and the adapter is notified, which keeps the same ArrayList bound to the
                        // view.
                        if (userActivityListAdapter == null) {
                            activityCollections = result.getActivityBeans();
                            showListViewOfActivityList();
                        } else {
                            activityCollections.clear();
                            activityCollections.addAll(result.getActivityBeans());
                            userActivityListAdapter.notifyDataSetChanged();
                        }
                        hiddenHeaderRefreshLayout();
                        break;
                    case 3:// 上拉加载更多
                        // Appends the new page to the list the adapter holds, so earlier rows stay
                        // in place.
                        activityCollections.addAll(result.getActivityBeans());
                        userActivityListAdapter.notifyDataSetChanged();
                        hiddenFooterRefreshLayout();
                        break;
                }

            }

            @Override
            public void error(ApiException ex) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                // A failure only closes whichever refresh indicator was open; after a failed first
                // load the list has no adapter.
                if (refreshType == 2) {
                    hiddenHeaderRefreshLayout();
                } else if (refreshType == 3) {
                    PageIndex--;
                    hiddenFooterRefreshLayout();
                }
            }
        });

    }

    /**
     * 显示活动列表
     */
    private void showListViewOfActivityList() {
        // Looks the ListView up again if it is still null. Each run builds a new adapter on
        // activityCollections.
        if (listViewOfActivityList == null) {
            listViewOfActivityList = (ListView) findViewById(R.id.user_activity_list_view);
        }
        userActivityListAdapter = new UserActivityListAdapter(this, R.layout.user_activity_list_item, activityCollections);
        listViewOfActivityList.setAdapter(userActivityListAdapter);
    }

}
