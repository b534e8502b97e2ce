/*
 * Shows one item's comments as a paged list with pull-to-refresh, ten per page. refreshType
 * records why LoadData runs: 1 for the first load, 2 for a header pull that reloads page 1, and 3
 * for a footer pull that asks for the next page. The success and error callbacks branch on it to
 * replace, append or roll back. Each load resets loadCompleteFlagArr to a single false flag, which
 * the callbacks set to true at index 0. commentCollections is shared with commentListAdapter, so
 * later loads edit it in place and then notify the adapter.
 */
package com.alleto.LoudiInHand.Gen.Comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Control.NavTopBarSimple;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class CommentListGen extends BaseGen {

    private ListView listViewOfCommentList;
    /** 标题 **/
    private TextView titleTxt;
    /** 返回顶部栏 **/
    private ImageView backBtn;
    /** 内容列表空消息提示 **/
    private TextView contentListEmptyMessage;
    CommentListAdapter commentListAdapter;
    /** 刷新方式类型 **/
    private int refreshType = 1;
    /**
     * 1-based page number; initParamData sets PageSize to 10.
     */
    int PageIndex;
    int PageSize;
    private int tableId;
    private int tableType;
    private int commentType;
    private ArrayList<CommentBean> commentCollections;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容区域
        setFrameMainContentView();
        initView();
        initListener();
        // 设置加载完成标识
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();
        // Parameters and page state are read before the first request, since LoadData sends
        // tableId, PageIndex and PageSize.
        initParamData();
        LoadData();
    }

    private void initView() {
        //设置状态栏透明
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏,这样才能让 ContentView 向上
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        //初始化NavTopBarSimple
        NavTopBarSimple ntb_index = new NavTopBarSimple(this, null);
        topBarLayout.addView(ntb_index);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against bodyLayout for its layout parameters, then added explicitly.
        View view = inflater.inflate(R.layout.comment_list, bodyLayout, false);
        bodyLayout.addView(view);
        bottomBarLayout.setVisibility(View.GONE);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.comment_list_pull_refresh_view);
        listViewOfCommentList = (ListView) findViewById(R.id.comment_list_view);
        contentListEmptyMessage = (TextView) findViewById(R.id.content_list_empty_message);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("评论内容");
        backBtn = (ImageView) findViewById(R.id.back_btn);
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A header pull restarts at page 1 and replaces the list contents.
                refreshType = 2;
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });


        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Example: with pages 1 and 2 shown, a footer pull asks for page 3; if that fails,
                // the error callback puts PageIndex back to 2.
                refreshType = 3;
                PageIndex += 1;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();

            }
        });

    }
    /**
     * 初始化参数
     */
    private void initParamData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tableId = bundle.getInt("table_id");
            tableType = bundle.getInt("table_type");
            commentType = bundle.getInt("comment_type");
        }
        // 刷新方式为初始化加载
        refreshType = 1;
        // 每页大小
        PageSize = 10;
        // 首次加载第一页
        PageIndex = 1;
    }
    /**
     * 加载数据
     */
    private void LoadData() {
        titleTxt.setText("评论内容");
        //获取评论列表
        CommentData.getInstance().getList(this,tableId,PageIndex ,PageSize,0, new MasterCallback<CommentResponse>() {
            @Override
            public void success(CommentResponse response) {

                // Both callbacks first mark the load complete and hide the progress layout,
                // whatever the refresh type.
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                switch (refreshType) {
                    case 1:
                        // The first load adopts the response list as the adapter's backing list.
                        // Cases 2 and 3 then change it in place with clear and addAll; case 2
                        // builds the list and commentListAdapter if this load did not.
                        commentCollections = response.getCommentBeans();
                        if (commentCollections != null && commentCollections.size() > 0) {
                            showListViewOfCommentList();

                        } else {
                            // An empty first page shows the empty message and hides the
                            // pull-to-refresh view, which also takes away the pull gestures.
                            contentListEmptyMessage.setVisibility(View.VISIBLE);
                            pullToRefreshView.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (commentListAdapter == null) {
                            commentCollections = new ArrayList<CommentBean>();
                            showListViewOfCommentList();
                        }
                        commentCollections.clear();
                        commentCollections.addAll(response.getCommentBeans());
                        commentListAdapter.notifyDataSetChanged();
                        hiddenHeaderRefreshLayout();
                        break;
                    case 3:
                        // A footer load appends the next page after the rows already shown.
                        commentCollections.addAll(response.getCommentBeans());
                        commentListAdapter.notifyDataSetChanged();
                        hiddenFooterRefreshLayout();
                        break;
                }
            }

            @Override
            public void error(ApiException e) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                switch (refreshType) {
                    case 2:
                        hiddenHeaderRefreshLayout();
                        break;
                    case 3:
                        // Undoes the increment made by the footer pull, so the next pull asks for
                        // the same page again.
                        PageIndex -= 1;
                        hiddenFooterRefreshLayout();
                        break;
                }
            }
        });
    }

    /**
     * Each call builds a new adapter over the current commentCollections and sets it on the list
     * view, looking the view up again if the field is null.
     */
    private void showListViewOfCommentList() {

        if (listViewOfCommentList == null) {
            listViewOfCommentList = (ListView) findViewById(R.id.comment_list_view);
        }
        //取得View的适配器
        commentListAdapter = new CommentListAdapter(CommentListGen.this, R.layout.comment_list_item, commentCollections);
        listViewOfCommentList.setAdapter(commentListAdapter);
    }
}
