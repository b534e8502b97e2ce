/*
 * Shows the signed-in user's favorites as a paged, pull-to-refresh list inside the top, body and
 * bottom frames from BaseGen. When no user with a positive id is stored, it opens the login screen
 * and closes instead. PageIndex, PageSize and refreshType are set before each LoadData call, and
 * refreshType decides how the UserFavoriteData response is merged. Mode 1 takes the returned list
 * and builds a new adapter, mode 2 clears and refills the existing list, and mode 3 appends the
 * next page. Tapping an item opens a detail screen chosen from that entry's table type and table
 * id.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;

import sense.support.v1.DataProvider.User.User;

public class UserFavoriteListGen extends BaseGen {

    private ListView listViewOfUserFavoriteList;
    //列表无内容时的背景图片
    private ImageView content_list_empty_icon;

    /**
     * This list is shared by reference with the adapter built in showListViewOfUserFavoriteList.
     * Modes 2 and 3 change it in place so the adapter sees the new rows after
     * notifyDataSetChanged.
     */
    private ArrayList<FavoriteBean> userFavoriteCollections;
    UserFavoriteListAdapter userFavoriteListAdapter;
    private User user;

    /**
     * PageIndex starts at 1. initParamData and pull-down reset it to 1, pull-up adds one, and a
     * failed pull-up subtracts one again.
     */
    int PageSize;
    int PageIndex;
    //页面头部导航栏
    private TextView titleTxt;
    private ImageView backBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();

        UserBean userBean = UserInfoManager.getInstance().getUserInfo();
        // No stored user, or a user id of zero or below, counts as signed out.
        if (null == userBean || userBean.getUserId() <= 0) {
            //跳转到登录界面
            Intent intent = new Intent(this, UserLoginGen.class);
            intent.setClass(this, UserLoginGen.class);
            startActivityForResult(intent, 3);
            finish();
        } else {
            //初始化模板
            initView();
            //初始化监听器
            initListener();
            // There is one completion slot, index 0, and both LoadData callbacks mark it done with
            // setCompleteFlag.
            loadCompleteFlagArr = new Boolean[]{false};
            displayProgressLayout();
            // This must run before LoadData, which sends PageIndex and PageSize, and whose
            // callbacks branch on refreshType.
            initParamData();
            LoadData();
        }
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View newsTopBar = mInflater.inflate(R.layout.user_top_nav_bar, null);
        topBarLayout.addView(newsTopBar);

        View newsList = mInflater.inflate(R.layout.user_favorite_list, null);
        bodyLayout.addView(newsList);

        bottomBarLayout.setVisibility(View.GONE);

        // The pull-to-refresh view is looked up after the body layout has been added, so
        // findViewById can reach it.
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.user_favorite_list_pull_refresh_view);

        listViewOfUserFavoriteList = (ListView) findViewById(R.id.user_favorite_list_view);

        content_list_empty_icon = (ImageView) findViewById(R.id.content_list_empty_icon);

        //页面头部导航栏
        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("我的收藏");

        backBtn = (ImageView) findViewById(R.id.back_btn);
    }

    
    /*
     * 初始化监听器
     * */
    private void initListener() {
        //头部区域
        //1、返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Mode 2 makes the success callback clear and refill the current list rather than
                // append to it.
                refreshType = 2;
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });

        //上拉加多
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                refreshType = 3;
                // Example: after the first page (PageIndex 1), a pull-up requests page 2 with
                // PageSize 10, and success appends those rows.
                PageIndex++;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });

    }

    /*
     * 初始化参数
     * */
    private void initParamData() {
        this.refreshType = 1;
        this.PageSize = 10;
        this.PageIndex = 1;
    }


    /*
    *加载数据
    * */
    private void LoadData() {
        // The stored account and password are sent with every page request.
        String userAccount = UserInfoManager.getInstance().getUserAccount();
        String userPass = UserInfoManager.getInstance().getUserPass();

        UserFavoriteData.getInstance().userFavoriteList(this, userAccount, userPass, PageIndex, PageSize, new MasterCallback<FavoriteResponse>() {
            @Override
            public void success(FavoriteResponse bean) {
                // On both success and error, the load slot is marked done and the progress overlay
                // is hidden before the result is handled.
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                // If the first load never succeeded, a refresh or load-more would find no list.
                // This creates an empty list and an adapter for it, so the clear, addAll and
                // notifyDataSetChanged calls below have targets.
                if (userFavoriteCollections == null && refreshType != 1) {
                    userFavoriteCollections = new ArrayList<FavoriteBean>();
                    showListViewOfUserFavoriteList();
                }
                switch (refreshType) {
                    //首次加载
                    case 1:
                        // Mode 1 adopts the response's list object itself, and a fresh adapter is
                        // then built around it.
                        userFavoriteCollections = bean.getFavorites();
                        showListViewOfUserFavoriteList();
                        break;
                    //下拉刷新
                    case 2:
                        // The list is cleared in place instead of being reassigned, because the
                        // adapter holds a reference to this same list.
                        userFavoriteCollections.clear();
                        userFavoriteCollections.addAll(bean.getFavorites());
                        userFavoriteListAdapter.notifyDataSetChanged();
                        hiddenHeaderRefreshLayout();
                        break;
                    //加载更多
                    case 3:
                        userFavoriteCollections.addAll(bean.getFavorites());
                        userFavoriteListAdapter.notifyDataSetChanged();
                        hiddenFooterRefreshLayout();
                        break;
                }
            }

            @Override
            public void error(ApiException e) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                if (refreshType == 2) {
                    hiddenHeaderRefreshLayout();
                } else if (refreshType == 3) {
                    // This undoes the increment from onFooterRefresh, so the next pull-up asks for
                    // the same page again.
                    PageIndex--;
                    hiddenFooterRefreshLayout();
                }
                Toast.makeText(UserFavoriteListGen.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showListViewOfUserFavoriteList() {
        if (listViewOfUserFavoriteList == null) {
            listViewOfUserFavoriteList = (ListView) findViewById(R.id.user_favorite_list_view);
        }
        // Each call builds a new adapter around whatever list userFavoriteCollections refers to at
        // that moment.
        userFavoriteListAdapter = new UserFavoriteListAdapter(this, R.layout.user_favorite_list_item, userFavoriteCollections);
        listViewOfUserFavoriteList.setAdapter(userFavoriteListAdapter);

        //点击列表项
        listViewOfUserFavoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                //打开详情
                int userFavoriteTableType = userFavoriteCollections.get(position).getTableType();
                // Entries are read by click position from the shared list, which is the list the
                // adapter draws its rows from.
                int userFavoriteTableId = userFavoriteCollections.get(position).getTableId();
                StartActivityByUserFavoriteTableType(UserFavoriteListGen.this, userFavoriteTableType, userFavoriteTableId);
            }
        });
    }

}
