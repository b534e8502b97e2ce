/*
 * Shows the logged-in user's own comments ten at a time in a pull-to-refresh list. refreshType
 * tells the shared response callback how to apply a page: 1 is the first load, which builds the
 * adapter; 2 is a pull-down that reloads page 1 in place; 3 is a pull-up that appends the next
 * page. Each load resets the one-slot completion flag array and shows or hides the inherited
 * progress and refresh layouts. Without a logged-in user, the screen opens the login activity and
 * closes itself before any view or request is set up.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Comment.CommentData;
import sense.support.v1.DataProvider.User.User;

public class UserCommentListGen extends BaseGen {
    /**
     * One-based page number and page size sent with each request; initParamData sets them to 1 and
     * 10.
     */
    int PageIndex;
    int PageSize;
    private ListView listViewOfCommentList;
    private ImageView content_list_empty_icon;
    private TextView titleTxt;
    private ImageView backBtn;

    private ArrayList<CommentBean> commentCollections;
    UserCommentListAdapter userCommentListAdapter;

    private int tableId;
    private int tableType;
    private int commentType;
    /**
     * Set to 1 for the first load, 2 for a header refresh and 3 for a footer load; both callbacks
     * in LoadData read it.
     */
    private int refreshType = 1;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();
        UserBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // The early return keeps initView and LoadData from running, since LoadData calls
        // getUserInfo().getUserId() and would fail without a user.
        if (userInfo == null || userInfo.getUserId() <= 0) {
            Intent intent= new Intent(this, UserLoginGen.class);
            intent.setClass(this, UserLoginGen.class);
            startActivityForResult(intent, 3);
            this.finish();
            return;
        }
        initView();
        initListener();
        // A single flag slot; both callbacks of LoadData set slot 0 to true when the request ends.
        loadCompleteFlagArr = new Boolean[1];
        for (int i = 0; i < loadCompleteFlagArr.length; i++) {
            loadCompleteFlagArr[i] = false;
        }
        displayProgressLayout();
        initParamData();
        // initParamData must come before LoadData, because it sets the PageIndex and PageSize that
        // the request sends.
        LoadData();

    }

    private void initView() {
        View viewOfTopBar = LayoutInflater.from(this).inflate(R.layout.user_top_nav_bar, null);
        topBarLayout.addView(viewOfTopBar);
        View viewOfBody = LayoutInflater.from(this).inflate(R.layout.user_comment_list, null);
        bodyLayout.addView(viewOfBody);
        bottomBarLayout.setVisibility(View.GONE);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.comment_list_pull_refresh_view);
        listViewOfCommentList = (ListView) findViewById(R.id.comment_list_view);
        content_list_empty_icon=(ImageView)findViewById(R.id.content_list_empty_icon);

        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("我的评论");
        backBtn = (ImageView) findViewById(R.id.back_btn);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCommentListGen.this.finish();
            }
        });
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A pull-down goes back to page 1 and calls clearDirCache on the older CommentData
                // provider before requesting again.
                refreshType = 2;
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[1];
                for (int i = 0; i < loadCompleteFlagArr.length; i++) {
                    loadCompleteFlagArr[i] = false;
                }
                new CommentData(null).clearDirCache();
                LoadData();
            }
        });
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                refreshType = 3;
                // PageIndex moves forward before the request, and the error callback moves it
                // back. For example, with pages 1 and 2 shown it becomes 3; a failed load returns
                // it to 2, so the next pull-up asks for page 3 again.
                PageIndex++;
                loadCompleteFlagArr = new Boolean[1];
                for (int i = 0; i < loadCompleteFlagArr.length; i++) {
                    loadCompleteFlagArr[i] = false;
                }
                LoadData();
            }
        });
    }

    private void initParamData() {
        Bundle myBundle = this.getIntent().getExtras();
        if (myBundle != null) {
            // Bundle.getInt returns 0 for a missing key, and without any extras these keep their
            // field default of 0 as well.
            tableId = myBundle.getInt("table_id");
            tableType = myBundle.getInt("table_type");
            commentType = myBundle.getInt("comment_type");
        }

        // Also resets refreshType to 1, so the first response goes through case 1 and builds the
        // adapter.
        refreshType = 1;
        PageSize = 10;
        PageIndex = 1;
    }

    private void LoadData(){
        titleTxt.setText("我的评论");

        // Each request sends the user id, account and password from UserInfoManager along with
        // PageIndex and PageSize.
        com.gallevio.sensesupport_android_v2.dataprovide.CommentData.getInstance().getUserList(this,
                 UserInfoManager.getInstance().getUserInfo().getUserId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                PageIndex, PageSize, new MasterCallback<CommentResponse>() {
                    @Override
                    public void success(CommentResponse commentResponse) {
                        setCompleteFlag(0, true);//设置为完成加载数据
                        hiddenProgressLayout();//隐藏加载提示
                        // Case 3 uses commentCollections and userCommentListAdapter, which only
                        // showListViewOfCommentList creates; case 2 creates them if the first
                        // load failed.
                        switch (refreshType){
                            case 1:
                                commentCollections=commentResponse.getCommentBeans();
                                showListViewOfCommentList();
                                break;
                            case 2:
                                if (userCommentListAdapter == null) {
                                    commentCollections=commentResponse.getCommentBeans();
                                    showListViewOfCommentList();
                                } else {
                                    // This list is the same object the adapter holds, so clearing
                                    // and refilling it in place and then notifying the adapter
                                    // redraws the rows without building a new adapter.
                                    commentCollections.clear();//下拉刷新,移除以前的数据
                                    commentCollections.addAll(commentResponse.getCommentBeans());
                                    userCommentListAdapter.notifyDataSetChanged();
                                }
                                hiddenHeaderRefreshLayout();
                                break;
                            case 3:
                                // Appends the new page after the rows already shown; for example,
                                // a second page of 10 behind the first 10 gives 20 rows.
                                commentCollections.addAll(commentResponse.getCommentBeans());
                                userCommentListAdapter.notifyDataSetChanged();
                                hiddenFooterRefreshLayout();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void error(ApiException exception) {
                        setCompleteFlag(0, true);
                        hiddenProgressLayout();
                        // Only the layout that started the load is hidden. A failed first load
                        // just hides the progress layout and leaves commentCollections and the
                        // adapter unset.
                        if (refreshType == 2) {
                            hiddenHeaderRefreshLayout();
                        } else if (refreshType == 3) {
                            PageIndex--;
                            hiddenFooterRefreshLayout();
                        }
                        Toast.makeText(UserCommentListGen.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 将评论列表显示出来
     */
    private void showListViewOfCommentList(){
        // Always builds a fresh adapter over the current commentCollections, replacing whatever
        // adapter the list view had before.
        if (listViewOfCommentList==null)
            listViewOfCommentList=(ListView) findViewById(R.id.comment_list_view);
        userCommentListAdapter=new UserCommentListAdapter(UserCommentListGen.this,R.layout.user_comment_list_item,commentCollections);
        listViewOfCommentList.setAdapter(userCommentListAdapter);
    }
}
