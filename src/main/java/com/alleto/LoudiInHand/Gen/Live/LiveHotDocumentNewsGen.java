/*
 * Shows a paged list of live articles for the channel given by the intent extra "channelId",
 * inside the base screen's top bar and body areas, with pull-to-refresh and load-more. onCreate
 * builds the views, sets the paging values and wires the swipe listeners, then calls LoadData.
 * Each listener sets refreshType and PageIndex before calling LoadData again, and the success
 * callback uses refreshType to replace, refill or extend the one shared list. The adapter and its
 * list listeners are created on the first successful load. Tapping a row's collection control
 * sends an agree-count request, and its handler writes the returned count back into the matching
 * row.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailTopBar;
import com.alleto.LoudiInHand.Plugins.Refresh.OnLoadMoreListener;
import com.alleto.LoudiInHand.Plugins.Refresh.OnRefreshListener;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import sense.support.v1.DataProvider.DocumentNews.DocumentNewsData;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;

import xyz.doikki.videoplayer.player.VideoView;

public class LiveHotDocumentNewsGen extends BaseGen {
    private RecyclerView live_hot_document_news_list;

    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Load mode read by LoadData's success callback: 1 is the first load (assign the list and
     * build the adapter), 2 is pull-to-refresh (clear and refill), 3 is load-more (append).
     */
    private int refreshType = 1;

    private int channelId;

    private int PageSize;

    /**
     * Page number for the next request, starting at 1; load-more raises it before the request and
     * the error callback lowers it back.
     */
    private int PageIndex;

    /**
     * The same list object is handed to LiveAdapter, so modes 2 and 3 change it in place and then
     * notify the adapter; only mode 1 replaces the reference.
     */
    private ArrayList<DocumentNewsBean> documentNewsCollectionsOfChannelId;

    private LinearLayoutManager layoutManager;

    private LiveAdapter liveAdapter;

    private ImageView back_btn; // 返回按钮

    private ImageView font_select_btn; //全文字号

    private ImageView more_btn;  //更多按钮

    /**
     * Row index of the last collection tap, or -1 before any tap; it is read when
     * AddAndGetAgreeCountHandler is constructed.
     */
    private int clickPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();

        initView();

        initParamData();

        initListener();

        // One flag for the single list request; both callbacks set index 0 through
        // setCompleteFlag(0, true).
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();

        // Runs after initParamData, so channelId is set and the first request asks for page 1 with
        // 30 items in mode 1.
        LoadData();
    }

    //初始化点击监听事件
    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, so the list returns to its first 30 items.
                refreshType = 2;
                PageIndex = 1;

                loadCompleteFlagArr = new Boolean[]{false};
                // Clears the directory cache of the v1 DocumentNewsData provider before reloading.
                new DocumentNewsData(null).clearDirCache();
                LoadData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshType = 3;
                // After the first page, PageIndex goes from 1 to 2, so this request asks for the
                // next 30 items and they are appended.
                PageIndex++;

                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });
    }

    private void initParamData() {
        Bundle extras = getIntent().getExtras();
        // With no extras, channelId keeps its default of 0.
        if (extras!=null) {
            channelId = extras.getInt("channelId");
        }

        refreshType = 1;
        PageSize = 30;
        PageIndex = 1;
    }

    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark status-bar text cannot be applied, a semi-transparent black status bar is
        // set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        DocumentNewsDetailTopBar documentNewsDetailTopBar = new DocumentNewsDetailTopBar(this, null);
        this.topBarLayout.addView(documentNewsDetailTopBar);

        // The layout is added to bodyLayout before the findViewById calls below; until it is
        // attached to the activity, those lookups would return null.
        View rootView = LayoutInflater.from(this).inflate(R.layout.live_fragment, null);
        this.bodyLayout.addView(rootView);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        live_hot_document_news_list = findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(this);
        live_hot_document_news_list.setLayoutManager(layoutManager);

        //隐藏全文字号和更多按钮
        font_select_btn = findViewById(R.id.font_select_btn);
        font_select_btn.setVisibility(View.GONE);
        more_btn = findViewById(R.id.more_btn);
        more_btn.setVisibility(View.GONE);

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void LoadData(){
        // Fully qualified because the v1 DocumentNewsData, imported above, has the same simple
        // name.
        com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData newsData =
                com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData.getInstance();
        //直播文章都在listType = -1 里面
        newsData.getNewsListByChannelId(this, channelId, PageIndex, PageSize, -1, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse response) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();

                // Ends whichever swipe spinner started this request, before the list is changed.
                stopRefreshOrLoadMore();

                // Cases 2 and 3 change the list in place and then notify the adapter. Until case 1
                // has succeeded, a response is handled as a first load.
                if (liveAdapter == null) refreshType = 1;
                switch (refreshType) {
                    case 1:
                        documentNewsCollectionsOfChannelId = response.getList();
                        showListViewOfLiveList();
                        break;
                    case 2:
                        documentNewsCollectionsOfChannelId.clear();
                        documentNewsCollectionsOfChannelId.addAll(response.getList());
                        liveAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        documentNewsCollectionsOfChannelId.addAll(response.getList());
                        liveAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void error(ApiException e) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                stopRefreshOrLoadMore();
                // Undoes the load-more step so that the next load-more asks for the same page
                // again: PageIndex 2 becomes 3 for the request, and after a failure it goes back
                // to 2.
                if (refreshType == 3) {
                    PageIndex--;
                }
            }
        });
    }


    /**
     * Binds the list to the view and attaches the click, detach, scroll and first-layout
     * listeners; it is reached only from mode 1 of the success callback.
     */
    private void showListViewOfLiveList() {
        if (live_hot_document_news_list == null)
            live_hot_document_news_list = findViewById(R.id.swipe_target);
        if (liveAdapter == null)
            liveAdapter = new LiveAdapter(documentNewsCollectionsOfChannelId, this, channelId);

        // The listener is set again on each call; the last one set is the one that runs.
        liveAdapter.setLiveCollectionListener(new LiveAdapter.LiveCollectionClick() {
            @Override
            public void liveCollectionListener(View v, int position) {
                clickPosition = position;
                // clickPosition is stored before the request because the handler created in
                // AddAndGetAgreeCount reads it while it is being constructed.
                AddAndGetAgreeCount(documentNewsCollectionsOfChannelId.get(position).getDocumentNewsId());
            }
        });
        live_hot_document_news_list.setAdapter(liveAdapter);

        // When a row leaves the window, its player is released unless it is in full screen, so
        // full-screen playback survives its row scrolling away.
        live_hot_document_news_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                VideoView videoView = view.findViewById(R.id.video_player);
                if (videoView == null) return;
                if (!videoView.isFullScreen()) {
                    videoView.release();
                }
            }
        });
        live_hot_document_news_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem, visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The difference of the two positions, so rows 3 to 7 on screen give 4.
                visibleCount = lastVisibleItem - firstVisibleItem;
            }

            // Walks the first visibleCount children and starts the first player whose local
            // visible rectangle runs from 0 to its full height, which means it is wholly on
            // screen.
            private void autoPlayVideo(RecyclerView view) {
                for (int i = 0; i < visibleCount; i++) {
                    if (view == null) continue;
                    if (view.getChildAt(i) == null) continue;
                    VideoView videoView = view.getChildAt(i).findViewById(R.id.video_player);
                    if (videoView == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    videoView.getLocalVisibleRect(rect);
                    int videoHeight = videoView.getHeight();
                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        videoView.start();
                        break;
                    }
                }
            }
        });

        // Removes itself at the end, so it runs on the first global layout only.
        live_hot_document_news_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View firstView = live_hot_document_news_list.getLayoutManager().findViewByPosition(0);
                live_hot_document_news_list.post(new Runnable() {
                    @Override
                    public void run() {
                        if (firstView != null) {
                            VideoView videoView = firstView.findViewById(R.id.video_player);
                        }
                    }
                });
                live_hot_document_news_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 获取按钮点赞数
     * @param document_id
     */
    private void AddAndGetAgreeCount(int document_id) {
        // Ids of zero or below send no request.
        if(document_id > 0) {
            String siteUrl = getString(R.string.config_site_url);
            Site site = new Site();
            // The site id comes from a string resource and must parse as an integer; otherwise
            // parseInt throws NumberFormatException.
            site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
            site.setSiteUrl(siteUrl);

            // Creating the handler here fixes the article id it will update, because its field
            // initializer reads clickPosition at this moment.
            AddAndGetAgreeCountHandler handler = new AddAndGetAgreeCountHandler();
            DocumentNewsData userdata = new DocumentNewsData(handler);

            userdata.setSite(site);
            userdata.setDocumentNewsId(document_id) ;
            userdata.GetDataFromHttp(DocumentNewsDataOperateType.AddAndGetAgreeCount);
        }
    }


    private class AddAndGetAgreeCountHandler extends Handler {
        /**
         * Saved at construction, so a later tap that changes clickPosition does not redirect this
         * response to another row.
         */
        private final int documentNewsId = documentNewsCollectionsOfChannelId.get(clickPosition).getDocumentNewsId();

        @Override
        public void dispatchMessage(Message msg) {
            // msg.what is used as an HttpClientStatus ordinal; a value outside the enum's range
            // throws ArrayIndexOutOfBoundsException.
            HttpClientStatus status = HttpClientStatus.values()[msg.what];
            switch (status) {
                case START_GET:{
                    break;
                }
                case FINISH_GET:
                    {
                        Bundle bundle = msg.getData();
                        int agree_count = bundle.getInt("agree_count");
                        // Finds the row by the article id saved when the request was made, so the
                        // update goes to the row that was clicked.
                        for (int i = 0; i < documentNewsCollectionsOfChannelId.size(); i++) {
                            if (documentNewsCollectionsOfChannelId.get(i).getDocumentNewsId() == documentNewsId) {
                                documentNewsCollectionsOfChannelId.get(i).setAgreeCount(agree_count);
                                liveAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        // Runs with the saved id after the loop, whether or not a row with that id
                        // was still in the list.
                        recordDocumentNewsAgreeHit(documentNewsId);
                    break;
                }
                case ERROR_GET:{
                    break;
                }
                default:{
                    System.out.println("nothing to do");
                }
            }

        }
    }



    /**
     * Clears only the swipe states that are active, so one call serves both refresh and load-more.
     */
    public void stopRefreshOrLoadMore() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }
}
