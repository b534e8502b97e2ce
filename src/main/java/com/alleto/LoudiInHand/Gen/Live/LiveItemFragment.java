/*
 * Fragment form of the live-article list for the channel given by the argument "ChannelId", with
 * the same page size of 30, the same three load modes and the same video handling on detach.
 * onCreateView builds the views, sets the paging values, starts the first load and then wires the
 * swipe listeners; each listener sets refreshType and PageIndex before calling LoadData again.
 * Tapping a row's collection control asks for confirmation and, if confirmed, creates a favorite
 * for that article. Pausing releases the players tagged "news_video_tag", and rotation hides the
 * top bar in landscape or applies the translucent status bar again in portrait.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Control.DefaultTopBar;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Gen.User.UserFavoriteClass;
import com.alleto.LoudiInHand.Plugins.Refresh.OnLoadMoreListener;
import com.alleto.LoudiInHand.Plugins.Refresh.OnRefreshListener;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class LiveItemFragment extends BaseFragment {
    private RecyclerView live_list;

    private SwipeToLoadLayout swipeToLoadLayout;

    private int channelId;

    private int PageSize;

    private int PageIndex;

    private ArrayList<DocumentNewsBean> documentNewsCollectionsOfChannelId;

    private LinearLayoutManager layoutManager;

    private LiveAdapter liveAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        setFrameMainContentView(inflater,container,savedInstanceState);

        initView();

        initParamData();

        // One flag for the single list request; both callbacks set index 0 through
        // setCompleteFlag(0, true).
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();

        // Starts the first request before initListener runs; the swipe listeners are wired
        // afterwards.
        LoadData();

        initListener();

        return rootView;
    }

    private void initView() {
        DefaultTopBar defaultTopBar = new DefaultTopBar(base_context, null);
        topBarLayout.addView(defaultTopBar);
        // The top bar is added but kept hidden, and the bottom bar is hidden too, so only the list
        // body shows.
        topBarLayout.setVisibility(View.GONE);

        LayoutInflater inflater = base_context.getLayoutInflater();
        View liveView = inflater.inflate(R.layout.live_fragment, null);
        bodyLayout.addView(liveView);
        bottomBarLayout.setVisibility(View.GONE);
        // Views are found through rootView after the inflated layout has been added to bodyLayout.
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        live_list = rootView.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(base_context);
        live_list.setLayoutManager(layoutManager);

    }

    private void initParamData() {
        // The key is "ChannelId" with a capital C; a missing key gives 0, and the fragment must be
        // created with arguments, since getArguments() is dereferenced here.
        channelId = getArguments().getInt("ChannelId");

        // refreshType is the inherited field read by the success callback: 1 assigns the list and
        // builds the adapter, 2 clears and refills it, 3 appends to it.
        refreshType = 1;
        PageSize = 30;
        PageIndex = 1;
    }

    private void LoadData(){
        DocumentNewsData newsData = DocumentNewsData.getInstance();
        //直播文章都在listType = -1 里面
        newsData.getNewsListByChannelId(base_context, channelId, PageIndex, PageSize, -1, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse response) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();

                stopRefreshOrLoadMore();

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
                // Undoes the load-more step but never goes below 1: a failed request for page 3
                // leaves PageIndex at 2, and a failure at page 1 keeps 1.
                if (refreshType == 3 && PageIndex > 1) {
                    PageIndex--;
                }
            }
        });
    }

    /**
     * Reached only from mode 1 of the success callback; it creates the adapter on the shared list
     * and attaches the listeners.
     */
    private void showListViewOfLiveList() {
        if (live_list == null)
            live_list = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        if (liveAdapter == null)
            liveAdapter = new LiveAdapter(documentNewsCollectionsOfChannelId, getContext(), channelId);

        // The tapped position is kept by the dialog's confirm handler, which reads that row when
        // the user confirms.
        liveAdapter.setLiveCollectionListener(new LiveAdapter.LiveCollectionClick() {
            @Override
            public void liveCollectionListener(View v, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(base_context);
                builder.setMessage("确认加入收藏吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FavoriteBean item = new FavoriteBean();
                        Bundle bundle = new Bundle();
                        // The values are put into a Bundle and read straight back into the
                        // FavoriteBean: table type 2, the article id, its first title picture's
                        // upload-file id and empty title, URL and tag.
                        bundle.putInt("table_id",documentNewsCollectionsOfChannelId.get(position).getDocumentNewsId());
                        bundle.putInt("table_type",2);
                        bundle.putString("favorite_title","");
                        bundle.putString("favorite_url","");
                        bundle.putInt("favorite_upload_file_id",documentNewsCollectionsOfChannelId.get(position).getTitlePic1UploadFileId());
                        bundle.putString("favorite_tag","");

                        item.setTableId(bundle.getInt("table_id"));
                        item.setTableType(bundle.getInt("table_type"));
                        item.setUserFavoriteTitle(bundle.getString("favorite_title"));
                        item.setUserFavoriteUrl(bundle.getString("favorite_url"));
                        item.setUserFavoriteUploadFileId(bundle.getInt("favorite_upload_file_id"));
                        item.setUserFavoriteTag(bundle.getString("favorite_tag"));

                        UserFavoriteClass userFavoriteClass = new UserFavoriteClass(base_context, item);
                        // The favorite is created only on confirm; cancel just closes the dialog.
                        userFavoriteClass.Create();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            // Runs straight after show(), before the user has chosen, so the list is rebound on
            // every tap.
            liveAdapter.notifyDataSetChanged();
            }
        });
        live_list.setAdapter(liveAdapter);

        // Releases a detached row's player unless it is in full screen, so full-screen playback
        // survives its row scrolling away.
        live_list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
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
        live_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

            // Starts the first player among the first visibleCount children whose visible
            // rectangle spans from 0 to its whole height.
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
        live_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View firstView = live_list.getLayoutManager().findViewByPosition(0);
                live_list.post(new Runnable() {
                    @Override
                    public void run() {
                        if (firstView != null) {
                            VideoView videoView = firstView.findViewById(R.id.video_player);
                        }
                    }
                });
                live_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before the first success has no adapter yet, so it is handled as a first
                // load; otherwise the list is cleared and refilled from page 1.
                refreshType = liveAdapter == null ? 1 : 2;
                PageIndex = 1;

                loadCompleteFlagArr = new Boolean[]{false};
                // Fully qualified because the v2 DocumentNewsData is imported under the same
                // simple name; this clears the v1 provider's directory cache.
                new sense.support.v1.DataProvider.DocumentNews.DocumentNewsData(null).clearDirCache();
                LoadData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                refreshType = 3;
                // Moves to the next page, for example from 1 to 2, and the result is appended in
                // mode 3.
                PageIndex++;

                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });
    }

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

    @Override
    public void onPause() {
        super.onPause();
        // Releases the players registered under "news_video_tag" when the fragment pauses, so
        // playback does not continue off screen.
        VideoViewManager.instance().releaseByTag("news_video_tag", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In landscape the top bar is hidden; in portrait only the status-bar settings are applied
        // again, and the top bar stays hidden as set in initView.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topBarLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
            StatusBarUtil.setTranslucentStatus(getActivity());
        }
        super.onConfigurationChanged(newConfig);
    }
}
