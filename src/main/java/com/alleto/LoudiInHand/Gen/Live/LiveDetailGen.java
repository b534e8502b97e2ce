/*
 * Shows one video news item with its title, optional intro, a video player and the first page of
 * its comments, then builds the bottom bar for comments, sharing and favorites. onCreate reads the
 * item id from the intent extras, shows the progress layout and starts two requests side by side.
 * The news request fills the text and player and records a hit, and the comment request fills the
 * list or shows the empty message. Both callbacks report to the same completion slot, and
 * allFinishLoad then builds the bottom bar from documentNews. The player is paused, resumed and
 * released with the activity, and is registered under a tag that the live tab screen uses to
 * release it.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Control.BottomBarInteraction;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;
import com.alleto.LoudiInHand.widget.dkplayer.StandardVideoController;
import com.alleto.LoudiInHand.widget.dkplayer.component.CompleteView;
import com.alleto.LoudiInHand.widget.dkplayer.component.ErrorView;
import com.alleto.LoudiInHand.widget.dkplayer.component.GestureView;
import com.alleto.LoudiInHand.widget.dkplayer.component.PrepareView;
import com.alleto.LoudiInHand.widget.dkplayer.component.TitleView;
import com.alleto.LoudiInHand.widget.dkplayer.component.VodControlView;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class LiveDetailGen extends BaseGen {
    /**
     * Built in showBottomBar and handed to the bottom bar together with the comment and favorite
     * bundles.
     */
    private Bundle shareBundle;

    private StandardVideoController controller;

    /**
     * Id of the news item from the "tableId" extra. It stays 0 when the intent has no extras; then
     * no news request is sent, but comments are still requested for id 0.
     */
    private int paramDocumentNewsId;
    private int refreshType = 1;
    private DocumentNewsBean documentNews;
    private TextView small_detail_title;
    private TextView small_detail_abstract;

    /**
     * One-based page number and page size for the comment request, set to 1 and 10 in
     * initParamData. Nothing here advances PageIndex, so only the first ten comments are shown.
     */
    private int PageIndex;
    private int PageSize;

    private ArrayList<CommentBean> commentCollections;
    private RecyclerView comment_list;
    private VideoView videoView;
    private LinearLayoutManager layoutManager;
    private LiveCommentListAdapter smallCommentListAdapter;
    private RelativeLayout contentListEmptyMessage;
    private BottomBarInteraction bottomBarInteraction;
    private ImageView backBtn;
    private LinearLayout ll_live_detail_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();

        // initView must run before initListener, because backBtn is found there. initParamData
        // must run before the two requests, because they read the item id and the paging values.
        initView();

        initParamData();

        initListener();

        // One completion slot, set by the news and the comment list callbacks alike.
        loadCompleteFlagArr = new Boolean[]{
                false,//LoadDocumentNewsData
        };
        // Shown before either request starts so that it covers both; each callback hides it again.
        displayProgressLayout();

        LoadDocumentNewsData();
        CommentLoadData();
    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDetailGen.this.finish();
            }
        });
    }

    private void initView() {
        topBarLayout.setVisibility(View.GONE);
        // The base top bar is hidden and this screen's layout goes into bodyLayout. The
        // findViewById calls below only find views after this inflation.
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.live_detail_gen, null));
        backBtn = findViewById(R.id.back_btn);
        ll_live_detail_view = findViewById(R.id.ll_live_detail_view);
        // MATCH_PARENT in both directions makes the inflated content fill the body area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_live_detail_view.setLayoutParams(layoutParams);

        videoView = findViewById(R.id.player);
        controller = new StandardVideoController(this);

        comment_list = findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(this);
        comment_list.setLayoutManager(layoutManager);
        // Vertical list with a divider drawn between comment rows.
        comment_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        contentListEmptyMessage = findViewById(R.id.content_list_empty_message);

        small_detail_title = findViewById(R.id.small_detail_title);
        small_detail_abstract = findViewById(R.id.small_detail_abstract);
    }

    private void initParamData() {
        Bundle params = getIntent().getExtras();
        if (null != params) {
            paramDocumentNewsId = params.getInt("tableId");
        }

        refreshType = 1;
        PageSize = 10;
        PageIndex = 1;
    }


    // region 加载新闻数据
    private void LoadDocumentNewsData() {
        // No request without a positive id, so documentNews stays null and the player is never set
        // up.
        if (paramDocumentNewsId > 0) {
            DocumentNewsData.getInstance()
                    .getDocumentNewsOne(this,
                            paramDocumentNewsId,
                            UserInfoManager.getInstance().getUserAccount(),
                            UserInfoManager.getInstance().getUserPass(),
                            new MasterCallback<DocumentNewsResponse>() {
                                @Override
                                public void success(DocumentNewsResponse result) {
                                    // documentNews is stored first because LoadMedia, and later
                                    // showBottomBar, read it.
                                    LiveDetailGen.this.documentNews = result.getDocumentNewsBean();
                                    finishLoad(0);
                                    LoadMedia();
                                    AddHit();
                                }

                                // Without the item there is no player or bottom bar to build,
                                // so the screen stops loading and says so.
                                @Override
                                public void error(ApiException e) {
                                    // Marks slot 0 done and hides the progress layout directly, so
                                    // the screen does not spin forever after a failed load.
                                    setCompleteFlag(0, true);
                                    hiddenProgressLayout();
                                    Toast.makeText(LiveDetailGen.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
        }
    }

    /**
     * 加载媒体信息
     */
    private void LoadMedia() {
        //标题和副标题
        small_detail_title.setText(documentNews.getDocumentNewsTitle());
        // The intro view is hidden when the intro is null or empty, so no blank line is left under
        // the title.
        if (!TextUtils.isEmpty(documentNews.getDocumentNewsIntro())) {
            small_detail_abstract.setVisibility(View.VISIBLE);
            small_detail_abstract.setText(documentNews.getDocumentNewsIntro());
        } else {
            small_detail_abstract.setVisibility(View.GONE);
        }

        //显示视频
        videoView.setUrl(documentNews.getVideoUrl());  //设置视频地址

        // The player's controller is assembled from separate components: error, completion, title,
        // the prepare view with its cover image, the on-demand control bar and the gesture view.
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        PrepareView prepareView = new PrepareView(getContext());//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        String url = documentNews.getTitlePic3UploadFilePath();
        // The cover comes from TitlePic3. It shows white while loading, the static logo if loading
        // fails, and cross-fades in when it arrives.
        if (url != null && !url.equals("")) {
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(android.R.color.white)
                    .error(R.drawable.loading_static_logo);
            Glide.with(LiveDetailGen.this)
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(thumb);//加载封面图
        } else {
            DrawableCrossFadeFactory factory =
                    new DrawableCrossFadeFactory.Builder()
                            .setCrossFadeEnabled(true)
                            .build();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(android.R.color.white)
                    .error(R.drawable.loading_static_logo);
            Glide.with(LiveDetailGen.this)
                    .load(url)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(thumb);//加载封面图
        }
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));//点播控制条
        controller.addControlComponent(new GestureView(getContext()));//滑动控制视图
        controller.setEnableOrientation(true);//根据屏幕方向自动进入/退出全屏
        videoView.setVideoController(controller); //设置控制器

        // Playback only starts when the user taps the prepare view. Before start, the player is
        // added to VideoViewManager under "news_video_tag", the tag LiveFragment releases on a
        // page change or a Pause event.
        prepareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoViewManager.instance().add(videoView, "news_video_tag");
                videoView.start();
            }
        });
    }

    /**
     * Reads channel, id, title, intro, publish date and picture id from documentNews, so it needs
     * the news request to have succeeded.
     */
    private void showBottomBar() {
        //评论参数
        Bundle dataCommentCountBundle = new Bundle();
        dataCommentCountBundle.putInt("channel_id", documentNews.getChannelId());
        dataCommentCountBundle.putInt("table_id", documentNews.getDocumentNewsId());
        // The comment-count and comment bundles use table_type 7 with comment_type 1, while the
        // share and favorite bundles below use table_type 2.
        dataCommentCountBundle.putInt("table_type", 7);
        dataCommentCountBundle.putInt("comment_type", 1);

        Bundle commentBundle = new Bundle();
        commentBundle.putInt("table_id", documentNews.getDocumentNewsId());
        commentBundle.putInt("table_type", 7);
        commentBundle.putInt("comment_type", 1);

        shareBundle = new Bundle();
        shareBundle.putInt("table_id", documentNews.getDocumentNewsId());
        shareBundle.putInt("table_type", 2);
        shareBundle.putString("share_title", documentNews.getDocumentNewsTitle());
        shareBundle.putString("share_content", documentNews.getDocumentNewsIntro());
        shareBundle.putString("share_pic", getString(R.string.share_icon_url));
        shareBundle.putString("weibo_share_pic", getString(R.string.share_icon_url));
        String publishDateStr = DateTimeHelper.FormatToString(documentNews.getPublishDate(), "yyyyMMdd");
        // For channel 83 and item 1205, this yields the configured site URL followed by "/h/83/",
        // the eight-digit yyyyMMdd publish date, and "/1205.html".
        String url = getString(R.string.config_site_url) + "/h/"
                + documentNews.getChannelId()
                + "/" + publishDateStr
                + "/" + documentNews.getDocumentNewsId() + ".html";
        shareBundle.putString("share_url", url);

        Bundle collectionBundle = new Bundle();
        collectionBundle.putInt("table_id", documentNews.getDocumentNewsId());
        collectionBundle.putInt("table_type", 2);
        collectionBundle.putString("favorite_title", "");
        collectionBundle.putString("favorite_url", "");
        // The favorite title, URL and tag are passed as empty strings; only the id, type and the
        // TitlePic1 file id carry data.
        collectionBundle.putInt("favorite_upload_file_id", documentNews.getTitlePic1UploadFileId());
        collectionBundle.putString("favorite_tag", "");

        bottomBarInteraction = new BottomBarInteraction(this, bottomBarLayout, dataCommentCountBundle, commentBundle, shareBundle, collectionBundle);
    }

    @Override
    protected void onPause() {
        // The video is paused before the activity's own pause handling, and resumed in the same
        // order in onResume.
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        videoView.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the activity is destroyed, so playback does not outlive the
        // screen.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 退出全屏或关闭小窗
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void allFinishLoad() {
        // Override of the base screen's completion hook; it builds the bottom bar and hides the
        // progress layout.
        ShowView();
    }

    private void ShowView() {
        showBottomBar();
        hiddenProgressLayout();
    }
    // endregion

    // region 增加点击量
    private void AddHit() {
        if (paramDocumentNewsId > 0) {
            // Called only after the news item loads, and only for a positive id. No callback is
            // passed, so a failed hit is not reported here.
            DocumentNewsData.getInstance().addHit(this, paramDocumentNewsId);
        }
    }
    // endregion

    // region 评论相关
    private void CommentLoadData() {
        // Requests one page of comments for the item. The 0 before the callback is passed through
        // unchanged.
        CommentData.getInstance()
                .getList(this,
                        paramDocumentNewsId,
                        PageIndex,
                        PageSize,
                        0,
                        new MasterCallback<CommentResponse>() {
                            @Override
                            public void success(CommentResponse result) {
                                // On success the slot is marked and progress hidden; a null or
                                // empty list shows the empty message instead of building an
                                // adapter.
                                setCompleteFlag(0, true);
                                hiddenProgressLayout();
                                LiveDetailGen.this.commentCollections = result.getCommentBeans();
                                if (commentCollections != null && commentCollections.size() > 0) {
                                    showListViewOfCommentList();
                                } else {
                                    contentListEmptyMessage.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void error(ApiException e) {
                                // On failure the slot is only marked and progress hidden; the list
                                // and empty message are left as they were.
                                setCompleteFlag(0, true);
                                hiddenProgressLayout();
                            }
                        });
    }

    //评论列表
    private void showListViewOfCommentList() {
        // The list is looked up again if the field is null. Each call builds a new adapter over
        // the current commentCollections.
        if (comment_list == null) {
            comment_list = findViewById(R.id.swipe_target);
        }
        smallCommentListAdapter = new LiveCommentListAdapter(this, commentCollections);
        comment_list.setAdapter(smallCommentListAdapter);
    }
// endregion

}
