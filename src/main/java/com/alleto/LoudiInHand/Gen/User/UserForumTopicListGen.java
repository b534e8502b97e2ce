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

import com.gallevio.sensesupport_android_v2.dataprovide.ForumData;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumResponse;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.Forum.ForumPostListGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Forum.Forum;
import sense.support.v1.DataProvider.Forum.ForumTopicData;
import sense.support.v1.DataProvider.User.User;

/**
 * 我发布的主题
 * */
public class UserForumTopicListGen extends BaseGen {

    // 页面控件
    private ListView listViewOfForumTopicList;
    private ImageView backBtn;
    private TextView titleTxt;
    private ImageView content_list_empty_icon;

    /**
     * Backing list of the adapter. After the first successful load it is only changed in place,
     * never reassigned, so the adapter and this field keep pointing to one object.
     */
    private ArrayList<ForumTopicBean> forumTopicCollectionsOfForumId;

    /** 自定义主题适配器 */
    UserForumTopicListAdapter userForumTopicListAdapter;

    /** 分页 */
    int PageSize; // 每页数量
    /**
     * Starts at 1, returns to 1 on pull-down, and grows by one on each pull-up. A failed pull-up
     * takes it back down.
     */
    int PageIndex; // 页码（从1开始）

    private User user;
    private Forum forum;

    /**
     * Written before each LoadData call and read when the asynchronous response arrives, so it
     * reflects the most recent request type.
     */
    private int refreshType = 1;//刷新类型 1-第一次刷新 2-下拉刷新 3-上拉加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();

        UserBean loginUser = UserInfoManager.getInstance().getUserInfo();

        // Only a user id above zero counts as logged in. LoadData calls getUserInfo().getUserId()
        // without a null check, so it runs only after this test passes.
        if (loginUser != null && loginUser.getUserId() > 0) {

            initView();
            initListener();

            // Fresh one-slot completion flag for this load. Both the success and the error
            // callback mark slot 0 done.
            this.loadCompleteFlagArr = new Boolean[] { false };
            displayProgressLayout();

            initParamData();
            LoadData();
        } else {

            Intent intent = new Intent(this, UserLoginGen.class);
            intent.setClass(UserForumTopicListGen.this, UserLoginGen.class);
            startActivityForResult(intent, 3);
            finish();
        }

    }

    private void initView() {

        LayoutInflater mInflater = LayoutInflater.from(this);

        View topBarLayoutInflaterView = mInflater.inflate(R.layout.user_top_nav_bar, null);
        // The inherited topBarLayout, bodyLayout and bottomBarLayout are available only after
        // setFrameMainContentView, which onCreate calls before initView.
        topBarLayout.addView(topBarLayoutInflaterView);

        View bodyLayoutInflaterView = mInflater.inflate(R.layout.user_forum_topic_list, null);
        bodyLayout.addView(bodyLayoutInflaterView);

        // 隐藏底部工具栏
        bottomBarLayout.setVisibility(View.GONE);

        // Fills the inherited pullToRefreshView field that initListener uses, which is why
        // initView is called before initListener.
        pullToRefreshView = (PullToRefreshView)findViewById(R.id.forum_topic_list_pull_refresh_view);

        listViewOfForumTopicList = (ListView)findViewById(R.id.forum_topic_list_view);

        content_list_empty_icon = (ImageView)findViewById(R.id.content_list_empty_icon);

        // 标题
        titleTxt = (TextView)findViewById(R.id.title_txt);
        titleTxt.setText("我发布的主题");

        // 返回按钮
        backBtn = (ImageView)findViewById(R.id.back_btn);
    }

    private void initListener() {
        // 返回按钮事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserForumTopicListGen.this.finish();
            }

        });

        // 刷新监听器，下拉
        this.pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refreshType = 2;

                // A refresh always goes back to page 1. For example, with pages 1 and 2 loaded (20
                // rows), the response replaces all of them with at most 10.
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[] { false };

                // 清除本地缓存
                ForumTopicData forumTopicDataOfClearCache = new ForumTopicData(null);
                // Calls clearDirCache on a ForumTopicData built with null before the new request
                // is sent.
                forumTopicDataOfClearCache.clearDirCache();

                LoadData();
            }

        });

        // 刷新监听器，上拉
        this.pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                refreshType = 3;

                // Moves to the next page before the request. For example, with page 1 shown,
                // pull-up asks for page 2, and its rows are appended after the first 10.
                PageIndex++;
                loadCompleteFlagArr = new Boolean[] { false };

                LoadData();
            }

        });

    }

    /**
     * 初始化参数
     * */
    private void initParamData() {
        refreshType = 1;//刷新类型 1-第一次刷新 2-下拉刷新 3-上拉加载更多

        // Page size 10 limits both the first load and each appended page to at most ten rows.
        this.PageSize = 10;
        this.PageIndex = 1;
    }

    private void LoadData() {
        // Sends the logged-in user's id, account and password with the page index and size. The
        // response is routed to success or error below.
        ForumData.getInstance().getForumTopicList(this, UserInfoManager.getInstance().getUserInfo().getUserId(), UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), this.PageIndex, this.PageSize,
                new MasterCallback<ForumResponse>() {
                    @Override
                    public void success(ForumResponse data) {
                        // Done first in both callbacks so every refresh type clears the flag and
                        // the progress layout.
                        setCompleteFlag(0, true);
                        hiddenProgressLayout();// 移除加载进度条
                        switch (refreshType){
                            case 1:
                                // The first load adopts the response list and builds the adapter.
                                // Cases 2 and 3 assume that list and adapter already exist.
                                forumTopicCollectionsOfForumId = data.getForums();
                                showListViewOfForumTopicList();// 显示帖子列表
                                break;
                            case 2:
                                // Replacing the rows in place keeps the adapter bound to the same
                                // list. A newly assigned list would not reach the adapter.
                                forumTopicCollectionsOfForumId.clear();
                                forumTopicCollectionsOfForumId.addAll(data.getForums());
                                userForumTopicListAdapter.notifyDataSetChanged();
                                hiddenHeaderRefreshLayout();
                                break;
                            case 3:
                                forumTopicCollectionsOfForumId.addAll(data.getForums());
                                userForumTopicListAdapter.notifyDataSetChanged();
                                hiddenFooterRefreshLayout();
                                break;
                        }

                    }

                    @Override
                    public void error(ApiException e) {
                        setCompleteFlag(0, true);
                        hiddenProgressLayout();// 移除加载进度条
                        // A failed first load has no branch here, so it only hides the progress
                        // layout and shows the toast.
                        if (refreshType == 2) {
                            hiddenHeaderRefreshLayout();
                        } else if (refreshType == 3) {
                            // Reverts the pull-up increment so a retry requests the same page. For
                            // example, a failed request for page 2 returns PageIndex to 1.
                            PageIndex--;
                            hiddenFooterRefreshLayout();
                        }
                        Toast.makeText(UserForumTopicListGen.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 显示帖子列表
     * */
    private void showListViewOfForumTopicList() {
        if (this.listViewOfForumTopicList == null) {
            this.listViewOfForumTopicList = (ListView)this.findViewById(R.id.forum_topic_list_view);
        }

        // 创建好自定义适配器类以后，开始使用
        UserForumTopicListAdapter forumTopicListAdapter = this.userForumTopicListAdapter = new UserForumTopicListAdapter(this, R.layout.user_forum_topic_list_item, this.forumTopicCollectionsOfForumId);

        this.listViewOfForumTopicList.setAdapter(forumTopicListAdapter);

        this.listViewOfForumTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 将整个帖子对象保存到全局变量
                ((AppApplication)getApplicationContext()).setCurrentForumTopic(forumTopicCollectionsOfForumId.get(position));
                
                SPUtil.put("forum_topic_list", forumTopicCollectionsOfForumId.get(position));

                // 创建Intent对象
                Intent intent = new Intent(UserForumTopicListGen.this, ForumPostListGen.class);

                startActivity(intent);
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only when both codes are 1 does this reload as a first load, which rebuilds the adapter
        // through showListViewOfForumTopicList.
        if (resultCode == 1 && requestCode == 1) {
            //拦截跳转后重新刷新
            refreshType = 1;
            LoadData();
        }

    }

}
