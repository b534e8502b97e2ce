/*
 * Shows a paged list of posts for the forum topic stored in SPUtil under "forum_topic_list", with
 * pull-down refresh and pull-up loading of the next page. Every load goes through LoadData. The
 * refreshType set just before the call decides how the success callback merges the response: it
 * can build a new adapter, clear and refill the list, or append to it. The create-post link opens
 * ForumPostCreateGen for a result, and a result code of 1 reloads the list from page 1.
 */
package com.alleto.LoudiInHand.Gen.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.ForumData;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostBean;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostResponse;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsTopBar;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Forum.ForumPostData;

/**
 * 论坛帖子 列表演示
 *
 */
public class ForumPostListGen extends BaseGen {
    private ListView listViewOfForumPostList;
    /**
     * Load mode read by LoadData's callbacks: 1 is the first load or a reload after a post is
     * created, 2 is a header refresh, 3 is a footer load of the next page.
     */
    private int refreshType = 1;
    /**
     * Backing list of the adapter; mode 1 swaps in the response list, while modes 2 and 3 mutate
     * this same object so the adapter already bound to it sees the change.
     */
    private ArrayList<ForumPostBean> forumPostCollectionsOfForumId;
    /**
     * One-based page number sent to the server; a footer pull raises it and a failed footer load
     * lowers it back.
     */
    int  PageIndex;
    int  PageSize;
    private ForumTopicBean forumTopic;
    private TextView titleTxt;
    private ImageView backBtn;
    private ImageView content_list_empty_icon;
    ForumPostListAdapter forumPostListAdapter;
    private TextView txtForumPostCreate;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();
        initView();
        initListener();
        // Single completion flag at index 0, which both LoadData callbacks set to true.
        loadCompleteFlagArr = new Boolean[]{false};
        // The progress layout stays visible until the first success or error callback hides it.
        displayProgressLayout();
        // Must run before LoadData so PageSize is 10 and PageIndex is 1 rather than the int
        // default of 0.
        initParamData();
        LoadData();
    }

    private void initView() {
        topBarLayout.addView(new DocumentNewsTopBar(this, null));
        LayoutInflater inflater = LayoutInflater.from(this);
        bodyLayout.addView((View)inflater.inflate(R.layout.forum_post_list, null));
        bottomBarLayout.setVisibility(View.GONE);
        // Assigns the inherited pullToRefreshView, which initListener needs, so onCreate has to
        // call initView before initListener.
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.forum_post_list_pull_refresh_view);
        listViewOfForumPostList = (ListView) findViewById(R.id.forum_post_list_view);
        content_list_empty_icon = (ImageView) findViewById(R.id.content_list_empty_icon);
        txtForumPostCreate = (TextView) findViewById(R.id.txtForumPostCreate);
        titleTxt = (TextView)findViewById(R.id.title_txt);
        titleTxt.setText("内容");
        backBtn = (ImageView)findViewById(R.id.back_btn);
    }

    private void initListener() {
        txtForumPostCreate.setOnClickListener(
            new TextView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入创建帖子 页面
                    Intent i = new Intent(ForumPostListGen.this, ForumPostCreateGen.class);
                    startActivityForResult(i,1);
                }
            }
        );
        backBtn.setOnClickListener(
            new ImageView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }
        );
        pullToRefreshView.setOnHeaderRefreshListener(
            new PullToRefreshView.OnHeaderRefreshListener() {
                @Override
                public void onHeaderRefresh(PullToRefreshView view) {
                    refreshType = 2;//刷新
                    PageIndex = 1;
                    loadCompleteFlagArr = new Boolean[]{false};
                    // Clears the directory cache of ForumPostData before page 1 is fetched again.
                    new ForumPostData(null).clearDirCache();
                    LoadData();
                }
            }
        );

        pullToRefreshView.setOnFooterRefreshListener(
            new PullToRefreshView.OnFooterRefreshListener() {
                @Override
                public void onFooterRefresh(PullToRefreshView view) {
                refreshType = 3;
                // Example: after the first page of 10 posts, a pull-up requests page 2; if that
                // call fails, error() resets PageIndex to 1 so the next pull retries page 2.
                PageIndex = PageIndex + 1;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
                }
            }
        );
    }

    private void initParamData() {
        refreshType = 1;
        PageSize = 10;
        PageIndex = 1;
    }

    private void LoadData() {
        // The topic is read again on every load, and an empty ForumTopicBean is used when nothing
        // is stored.
        forumTopic = (ForumTopicBean) SPUtil.get("forum_topic_list",new ForumTopicBean());
        // Asynchronous call; exactly one of success or error later receives the outcome for the
        // refreshType current at that time.
        ForumData.getInstance().forumPostGetForumTopicList(this, forumTopic.getForumTopicId(), PageIndex, PageSize, new MasterCallback<ForumPostResponse>() {
            @Override
            public void success(ForumPostResponse response) { 
                setCompleteFlag(0, true); 
                hiddenProgressLayout();
                switch (refreshType) {
                    case 1://第一次加载
                        // The list object from the response becomes the adapter's data.
                        forumPostCollectionsOfForumId = response.getForumsPost();
                        showListViewOfForumPostList();
                        break;
                    case 2://刷新数据
                        // Clearing in place keeps the adapter's reference valid, unlike assigning
                        // a new list.
                        forumPostCollectionsOfForumId.clear();
                        forumPostCollectionsOfForumId.addAll(response.getForumsPost());
                        forumPostListAdapter.notifyDataSetChanged();
                        hiddenHeaderRefreshLayout();
                        break;
                    case 3://加载历史数据
                        forumPostCollectionsOfForumId.addAll(response.getForumsPost());
                        forumPostListAdapter.notifyDataSetChanged();
                        hiddenFooterRefreshLayout();
                        break;
                } 
            }

            @Override
            public void error(ApiException ex) { 
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                if (refreshType == 2) {
                    hiddenHeaderRefreshLayout();
                } else if (refreshType == 3) {
                    // Undoes the increment from onFooterRefresh so the failed page is requested
                    // again on the next pull.
                    PageIndex = PageIndex - 1;
                    hiddenFooterRefreshLayout();
                }
            }
        });
          
    }

    private void showListViewOfForumPostList() {
        if(listViewOfForumPostList == null)
            listViewOfForumPostList = (ListView) findViewById(R.id.forum_post_list_view); 
        // A new adapter is built each time mode 1 succeeds, including the reload after a post is
        // created.
        forumPostListAdapter = new ForumPostListAdapter(this, R.layout.forum_post_list_item,forumPostCollectionsOfForumId);
        ListView listView = listViewOfForumPostList;
        listView.setAdapter(forumPostListAdapter);
    }
                                      
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data)
    {   super.onActivityResult( requestCode, resultCode, data );
        /**
         * 帖子创建成功后 从第一页重新加载列表
         */
        if ( resultCode == 1 && requestCode == 1 )  {
            refreshType = 1;
            PageIndex = 1;
            LoadData();
        }
    }
}
