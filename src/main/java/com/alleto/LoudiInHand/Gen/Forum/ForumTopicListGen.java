/*
 * Shows the topics of the forum that the application object marks as current, ten per page, and
 * lets the user pull down to reload, pull up to load the next page, create a topic or open a
 * topic's posts. Every load goes through LoadData, whose asynchronous callback reads refreshType
 * to choose how the response is merged: 1 takes the returned list and builds a new adapter on it,
 * 2 empties and refills that same list, and 3 appends to it. Refresh and load-more therefore need
 * an earlier successful initial load, because they reuse the list and adapter it created. onCreate
 * sets the paging values before the first LoadData, and a result from the create-topic screen
 * restarts from the initial load.
 */
package com.alleto.LoudiInHand.Gen.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.ForumData;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumResponse;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsTopBar;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Forum.Forum;
import sense.support.v1.DataProvider.Forum.ForumTopicData;

public class ForumTopicListGen extends BaseGen {

    private ImageView content_list_empty_icon;
    private TextView txtForumTopicCreate;
    private TextView titleTxt;
    private ImageView backBtn;

    /**
     * Re-read from the application on every LoadData, so the title and forum id follow whichever
     * forum is current at that moment.
     */
    private Forum forum;

    // 刷新数据类型(1:初始化；2:刷新；3:加载更多)
    private int refreshType = 1;
    // 主题列表数组
    ArrayList<ForumTopicBean> forumTopicCollectionsOfForumId;
    /**
     * Found in initView; showListViewOfForumTopicList looks it up again only if it is still null.
     */
    private ListView listViewOfForumTopicList = null;
    /**
     * Bound to forumTopicCollectionsOfForumId, so refresh and load-more change that list in place
     * and then notify this adapter.
     */
    ForumTopicListAdapter forumTopicListAdapter;
    // 分页信息
    int PageSize; // 分页大小
    /**
     * One-based: initParamData, pull-down and the create-topic result all reset it to 1.
     */
    int PageIndex;// 当前分页索引

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initView creates the views that initListener attaches to, and
        // initParamData sets PageIndex and PageSize before the first LoadData request uses them.
        setFrameMainContentView();
        initView();
        initListener();
        // A single completion flag; both callback paths set index 0 to true.
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();
        initParamData();
        LoadData();
    }

    private void initView() {
        //顶部功能区
        DocumentNewsTopBar documentNewsTopBar = new DocumentNewsTopBar(this, null);
        topBarLayout.addView(documentNewsTopBar);
        //帖子列表界面内容区
        LayoutInflater mInflater = LayoutInflater.from(this);
        View frameMainContentView = mInflater.inflate(R.layout.forum_topic_list, null);
        // The inflated list layout goes into bodyLayout; the findViewById calls below can only
        // find its views after this add.
        bodyLayout.addView(frameMainContentView);
        //底部功能区
        bottomBarLayout.setVisibility(View.GONE);

        //公共组件
        pullToRefreshView = findViewById(R.id.forum_topic_list_pull_refresh_view);
        listViewOfForumTopicList = findViewById(R.id.forum_topic_list_view);

        //页面组件
        content_list_empty_icon = findViewById(R.id.content_list_empty_icon);
        txtForumTopicCreate = findViewById(R.id.txtForumTopicCreate);
        //顶部功能区
        titleTxt = findViewById(R.id.title_txt);
        backBtn = findViewById(R.id.back_btn);
    }

    private void initListener() {
        //新建话题按钮
        txtForumTopicCreate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(ForumTopicListGen.this, ForumTopicCreateGen.class);
                // Request code 1 is matched, together with result code 1, in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        //顶部返回按钮
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下拉刷新事件
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                //设置当前事件状态为刷新事件
                refreshType = 2;
                //当前刷新等于一重新设置
                PageIndex = 1;
                // Each request gets a fresh, not-yet-complete flag array.
                loadCompleteFlagArr = new Boolean[]{false};
                // 清空缓存
                ForumTopicData forumTopicData = new ForumTopicData(null);
                forumTopicData.clearDirCache();
                //重新加载数据
                LoadData();
            }
        });
        //上拉刷新事件
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            // Load more asks for the next page and appends it. PageIndex is advanced before the
            // request and stepped back if that page fails to arrive.
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                //设置当前事件状态为加载更多事件
                refreshType = 3;
                //当前分页+1
                PageIndex = PageIndex + 1;
                // For example, after page 2 this requests page 3.
                loadCompleteFlagArr = new Boolean[]{false};
                //重新加载数据
                LoadData();
            }
        });
    }

    private void initParamData() {
        //数据操作状态(1:初始化加载；2:下拉刷新)
        refreshType = 1;
        //显示的数据量
        PageSize = 10;
        //当前的页码
        PageIndex = 1;
    }

    private void LoadData() {
        forum = ((AppApplication) getApplicationContext()).getCurrentForum();

        titleTxt.setText(forum.getForumName());

        // 获取主题列表并设置回调
        ForumData.getInstance().getListOfForum(this, forum.getForumId(), PageIndex, PageSize,
                new MasterCallback<ForumResponse>() {
                    @Override
                    public void success(ForumResponse response) {
                        // Both outcomes mark flag 0 complete and hide the progress layout before
                        // any per-type handling.
                        setCompleteFlag(0, true);
                        hiddenProgressLayout();
                        switch (refreshType) {
                            case 1: {
                                // The response's own list becomes the backing list, and
                                // showListViewOfForumTopicList builds a new adapter on it.
                                forumTopicCollectionsOfForumId = response.getForums();
                                showListViewOfForumTopicList();
                            }
                            break;
                            case 2: {
                                // Clearing and refilling the same list object keeps the existing
                                // adapter bound to it. Replacing the reference would leave the
                                // adapter showing the old list.
                                forumTopicCollectionsOfForumId.clear();
                                forumTopicCollectionsOfForumId.addAll(response.getForums());
                                forumTopicListAdapter.notifyDataSetChanged();
                                hiddenHeaderRefreshLayout();
                            }
                            break;
                            case 3: {
                                // After pages 1 and 2 of ten topics each, the list holds twenty.
                                forumTopicCollectionsOfForumId.addAll(response.getForums());
                                forumTopicListAdapter.notifyDataSetChanged();
                                hiddenFooterRefreshLayout();
                            }
                            break;
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        setCompleteFlag(0, true);
                        hiddenProgressLayout();
                        // A failed initial load only hides the progress layout, and no list or
                        // adapter is created.
                        if (refreshType == 2) {
                            hiddenHeaderRefreshLayout();
                        } else if (refreshType == 3) {
                            // For example, a failed request for page 3 returns PageIndex to 2, so
                            // the next pull asks for page 3 again.
                            PageIndex = PageIndex - 1;
                            hiddenFooterRefreshLayout();
                        }
                    }
                });
    }

    /**
     * Builds a new adapter on each call, which happens for every initial load, including the
     * reload after a topic is created.
     */
    private void showListViewOfForumTopicList() {
        // 主题列表Adapter
        if (listViewOfForumTopicList == null) {
            listViewOfForumTopicList = findViewById(R.id.forum_topic_list_view);
        }
        forumTopicListAdapter = new ForumTopicListAdapter(this,
                R.layout.forum_topic_list_item, forumTopicCollectionsOfForumId);

        listViewOfForumTopicList.setAdapter(forumTopicListAdapter);
        listViewOfForumTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The clicked position indexes the same list the adapter shows. The chosen topic
                // is stored both on the application object and in SPUtil under "forum_topic_list"
                // before the post list opens.
                AppApplication _app = (AppApplication) getApplicationContext();
                _app.setCurrentForumTopic(forumTopicCollectionsOfForumId.get(position));
                SPUtil.put("forum_topic_list", forumTopicCollectionsOfForumId.get(position));
                Intent intent = new Intent(ForumTopicListGen.this, ForumPostListGen.class);
                startActivity(intent);
            }
        });
    }

    // 回调函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当从【新建帖子】Activity跳转过来时
        if (resultCode == 1 && requestCode == 1) {
            //设置当前事件状态为初始化加载
            refreshType = 1;
            PageIndex = 1;
            //重新加载数据
            LoadData();
        }
    }
}
