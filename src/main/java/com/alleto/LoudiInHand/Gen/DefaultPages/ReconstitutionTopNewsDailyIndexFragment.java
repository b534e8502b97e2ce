/*
 * Shows one client column's content as a paged list in a pull-to-refresh RecyclerView, with an
 * optional floating image ad that fades as the list scrolls. Lazy loading calls loadData, which
 * fetches the list page and the ad. Swipe refresh and load-more set refreshType to 2 or 3 and
 * adjust PageIndex before fetching again. The list callback then merges the results, by
 * refreshType, into the list instance the adapter holds. While the fragment is visible and
 * registered with EventBus, a sticky ForegroundEvent drops the adapter and reloads from page one
 * with refreshType 1.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.ClientColumnContentData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Gen.User.UserFavoriteClass;
import com.alleto.LoudiInHand.Plugins.Refresh.OnLoadMoreListener;
import com.alleto.LoudiInHand.Plugins.Refresh.OnRefreshListener;
import com.alleto.LoudiInHand.Plugins.Refresh.SwipeToLoadLayout;
import com.alleto.LoudiInHand.Plugins.lazy.BaseLazyFragment;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.event.ForegroundEvent;
import com.alleto.LoudiInHand.util.UrlParamsUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sense.support.v1.Tools.CommonUtil;

public class ReconstitutionTopNewsDailyIndexFragment extends BaseLazyFragment {

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView home_list;
    private LinearLayoutManager layoutManager;

    private ArrayList<ColumnContentBean> clientColumnContentCollections = new ArrayList<>();

    private int PageIndex;
    private int PageSize;
    private Context _context;
    private int client_column_id;
    private ReconstitutionTopNewsDailyIndexAdapter reconstitutionTopNewsDailyIndexAdapter;
    private ImageView ivFloatIcon;
    private int floatSiteAdId;
    private ArrayList<SiteAdContentBean> floatSiteAdContentCollections =
            new ArrayList<SiteAdContentBean>();
    private int showAlpha = 255;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is later cast to BaseGen to read SCREEN_WIDTH, so the host activity must be
        // a BaseGen.
        _context = getActivity();
        setFrameMainContentView(inflater, container, savedInstanceState);
        // initView must run before initListener, which attaches listeners to swipeToLoadLayout and
        // home_list found in initView.
        initView(inflater);
        initListener();
        initParamData();

        return rootView;
    }

    /**
     * Both requests are asynchronous and independent, so their callbacks may arrive in either
     * order.
     */
    private void initData() {
        getClientColumnData();
        //获取悬浮图标内容信息
        getFloatSiteAdContentData();
    }

    //获取悬浮图标内容信息
    private void getFloatSiteAdContentData() {
        // An id of 0, which is also what Bundle.getInt gives when the argument is missing, skips
        // the ad request and leaves the icon as laid out.
        if (floatSiteAdId > 0) {
            AdvertisementData.getInstance().getFloatSiteAdContent(base_context, floatSiteAdId, new MasterCallback<AdvertisementResponse>() {
                @Override
                public void success(AdvertisementResponse response) {
                    // The whole ad list is replaced, but only its first element is ever displayed.
                    floatSiteAdContentCollections = response.getAdList();
                    // During load-more (refreshType 3) the icon is left as it is, so paging does
                    // not reload or resize the image.
                    if (refreshType != 3) {
                        showFloatPicView();
                    }
                }

                @Override
                public void error(ApiException exception) {

                }
            });
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void loadData() {
        // The progress layout shown here is hidden in both callbacks of getClientColumnData.
        displayProgressLayout();
        initData();

    }

    @Override
    public void onHide() {

    }

    /**
     * Does nothing when the ad list is null or empty; otherwise it sizes the icon, loads its image
     * and sets its click action from the first ad.
     */
    private void showFloatPicView() {
        if (floatSiteAdContentCollections != null && floatSiteAdContentCollections.size() > 0) {
            SiteAdContentBean siteAdContentBean = floatSiteAdContentCollections.get(0);
            if (siteAdContentBean != null) {
                //比较图片与定义宽高及实际宽高
                String siteAdWidth = siteAdContentBean.getSiteAdWidth();
                String siteAdHeight = siteAdContentBean.getSiteAdHeight();

                // Fallback size is a 50dp square, used when either the width or the height value
                // is not numeric.
                int picWidthPx = FormatObject.DipToPx(_context, 50);
                int picHeightPx = FormatObject.DipToPx(_context, 50);
                if (CommonUtil.isNumber(siteAdWidth) && CommonUtil.isNumber(siteAdHeight)) {
                    // Numeric values act as ratios: width = (int)(screen width − 20dp − 0.5) ×
                    // width ratio, and height = width × height ratio. For example, with a 1080 px
                    // screen and 20dp = 60 px, width ratio 0.25 gives (int)1019.5 = 1019 × 0.25 =
                    // 254 px. A height ratio of 1.0 then gives 254 px.
                    picWidthPx = (int) ((int) (((BaseGen) _context).SCREEN_WIDTH -
                            FormatObject.DipToPx(_context, 20) - 0.5f) * Double.parseDouble(siteAdWidth));
                    picHeightPx = (int) (picWidthPx * Double.parseDouble(siteAdHeight));
                }

                // The existing LayoutParams object is changed in place rather than replaced.
                ViewGroup.LayoutParams layoutParams = ivFloatIcon.getLayoutParams();
                layoutParams.width = picWidthPx;
                layoutParams.height = picHeightPx;

                final String siteAdUrl = siteAdContentBean.getSiteAdUrl();
                final String siteAdContentTitle = siteAdContentBean.getSiteAdContentTitle();
                String titlePicUploadFilePath = siteAdContentBean.getTitlePicUploadFilePath();
                // An empty image path hides the icon and sets no click action.
                if (titlePicUploadFilePath.length() > 0) {
                    if (!titlePicUploadFilePath.contains("https://") && !titlePicUploadFilePath.contains("http://")) {
                        titlePicUploadFilePath =
                                _context.getString(R.string.config_site_url) + titlePicUploadFilePath;
                    }

                    Glide.with(_context)
                            .load(titlePicUploadFilePath)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    ivFloatIcon.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    ivFloatIcon.setVisibility(View.VISIBLE);
                                    ivFloatIcon.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivFloatIcon.setBackground(resource);
                                        }
                                    });
                                    return true;

                                }
                            })
                            .into(ivFloatIcon);

                    ivFloatIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When StringUtil.isNull reports the URL as null, the tap is ignored.
                            if (StringUtil.isNull(siteAdUrl)) {
                                return;
                            }
                            // An "xcx:" prefix launches a WeChat mini program. Any other URL opens
                            // OutWebViewGen with the ad title and URL as "name" and "url" extras.
                            if (siteAdUrl.startsWith("xcx:")) {
                                callXcx(siteAdUrl);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(_context, OutWebViewGen.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("name", siteAdContentTitle);
                                bundle.putString("url", siteAdUrl);
                                intent.putExtras(bundle);
                                _context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    ivFloatIcon.setVisibility(View.GONE);
                }

            } else {
                ivFloatIcon.setVisibility(View.GONE);
            }
        }
    }

    private void getClientColumnData() {
        // Requests page PageIndex of PageSize items for client_column_id. Both callbacks stop the
        // refresh or load-more spinner and hide the progress layout.
        ClientColumnContentData.getInstance().getColumnContentList(base_context, client_column_id, PageIndex, PageSize, 0, "", "", new MasterCallback<ColumnContentResponse>() {
            @Override
            public void success(ColumnContentResponse response) {
                stopRefreshOrLoadMore();
                hiddenProgressLayout();
                switch (refreshType) {
                    // Replaces the list reference with the response's list. The matching adapter
                    // is built in showList, because onEventMainThread nulls the adapter before
                    // this path.
                    case 1:
                        clientColumnContentCollections = response.getColumnContentList();
                        showList();
                        break;
                    // Case 3 needs the adapter field set by showList; case 2 calls showList when it
                    // is not set yet. They change the same list instance that adapter holds, so a
                    // notify is enough.
                    case 2:
                        if (clientColumnContentCollections != null) {
                            clientColumnContentCollections.clear();
                        }
                        clientColumnContentCollections.addAll(response.getColumnContentList());
                        if (reconstitutionTopNewsDailyIndexAdapter == null) {
                            showList();
                        } else {
                            reconstitutionTopNewsDailyIndexAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        clientColumnContentCollections.addAll(response.getColumnContentList());
                        reconstitutionTopNewsDailyIndexAdapter.notifyDataSetChanged();
                        break;

                }
            }

            @Override
            public void error(ApiException exception) {
                stopRefreshOrLoadMore();
                hiddenProgressLayout();
                // A failed load-more rolls PageIndex back, so the next load-more asks for the same
                // page again. For example, page 3 fails, PageIndex returns to 2, and the next
                // load-more requests 3 again.
                if (refreshType == 3) {
                    PageIndex -= 1;
                }
            }
        });
    }

    /**
     * Builds the adapter on first use, or only notifies it when it exists. In both cases it
     * reattaches the collect listener and sets the adapter on the list.
     */
    private void showList() {
        if (home_list == null) {
            home_list = rootView.findViewById(R.id.swipe_target);
        }

        if (reconstitutionTopNewsDailyIndexAdapter == null) {
            // The adapter keeps the same list instance that cases 2 and 3 edit in place. That is
            // why those cases only need notifyDataSetChanged.
            reconstitutionTopNewsDailyIndexAdapter = new ReconstitutionTopNewsDailyIndexAdapter(_context, clientColumnContentCollections);
        } else {
            reconstitutionTopNewsDailyIndexAdapter.notifyDataSetChanged();
        }

        reconstitutionTopNewsDailyIndexAdapter.setOnWeiXinArticleCollectionListener(new ReconstitutionTopNewsDailyIndexAdapter.WeiXinArticleCollectionListener() {
            @Override
            public void collectionListener(View view, final int position) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(_context);
                builder.setMessage("确认加入收藏吗？");
                builder.setTitle("提示");

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        FavoriteBean favoriteBean = new FavoriteBean();
                        //添加收藏
                        Bundle bundle = new Bundle();
                        bundle.putInt("table_id", clientColumnContentCollections.get(position).getWechatArticleBean().getWechatArticleId());
                        bundle.putInt("table_type", 2);
                        bundle.putString("favorite_title", "");
                        bundle.putString("favorite_url", "");
                        bundle.putString("favorite_tag", "");


                        favoriteBean.setTableId(bundle.getInt("table_id"));
                        favoriteBean.setTableType(bundle.getInt("table_type"));
                        favoriteBean.setUserFavoriteTitle(bundle.getString("favorite_title"));
                        favoriteBean.setUserFavoriteUrl(bundle.getString("favorite_url"));
                        favoriteBean.setUserFavoriteTag(bundle.getString("favorite_tag"));
                        UserFavoriteClass userFavoriteClass = new UserFavoriteClass(_context, favoriteBean);
                        userFavoriteClass.Create();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // This notify runs as soon as the dialog is shown, not after the user confirms.
                reconstitutionTopNewsDailyIndexAdapter.notifyDataSetChanged();
            }
        });
        // Replaces the placeholder adapter that initView attached.
        home_list.setAdapter(reconstitutionTopNewsDailyIndexAdapter);
    }

    private void initParamData() {
        // Pages are 1-based and hold 30 items each. Refresh resets PageIndex to 1 and load-more
        // adds 1.
        PageSize = 30;
        PageIndex = 1;
        // getArguments() must be non-null here. Missing keys read as 0.
        Bundle bundle = getArguments();
        client_column_id = bundle.getInt("ClientColumnId");
        floatSiteAdId = bundle.getInt("FloatSiteAdId");
    }

    private void initView(LayoutInflater inflater) {
        topBarLayout.setVisibility(View.GONE);
        // The page layout is inflated without a parent and added to bodyLayout, and its views are
        // then found through rootView.
        View mView = inflater.inflate(R.layout.reconsitution_top_news_daily_index, null);
        bodyLayout.addView(mView);
        bottomBarLayout.setVisibility(View.GONE);

        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        home_list = rootView.findViewById(R.id.swipe_target);
        ivFloatIcon = rootView.findViewById(R.id.float_icon);


        layoutManager = new LinearLayoutManager(base_context);
        home_list.setLayoutManager(layoutManager);
        // A placeholder adapter over the same, still empty, list gives the RecyclerView an adapter
        // before any data arrives.
        home_list.setAdapter(new ReconstitutionTopNewsDailyIndexAdapter(_context, clientColumnContentCollections));
    }

    private void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refreshType 2 from page 1. It also refetches the ad, which is shown
                // again once loaded.
                refreshType = 2;
                PageIndex = 1;
                initData();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // PageIndex is advanced before the request and rolled back in the error callback
                // if it fails.
                refreshType = 3;
                PageIndex += 1;
                initData();
            }
        });

        home_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll changes alpha by dy/4 with integer division, so scrolling down fades
                // the icon and scrolling up restores it. The result is clamped to 0..255. For
                // example, from 255, dy = 40 gives 245. From there, dy = −100 gives 270, which is
                // clamped to 255. A dy of 3 changes nothing, since 3/4 = 0.
                showAlpha = showAlpha - dy / 4;
                if (showAlpha <= 0) {
                    showAlpha = 0;
                    ivFloatIcon.getBackground().setAlpha(showAlpha);
                } else if (showAlpha > 0 && showAlpha <= 255) {
                    Log.e("Alpha",String.valueOf(showAlpha)+'_'+String.valueOf(dy));
                    ivFloatIcon.getBackground().setAlpha(showAlpha);
                } else {
                    showAlpha = 255;
                    ivFloatIcon.getBackground().setAlpha(showAlpha);
                }
            }
        });
    }

    /**
     * stop refresh or loadMore
     */
    public void stopRefreshOrLoadMore(){
        // Refreshing and loading-more are checked separately, so either spinner is stopped
        // whichever gesture started the request.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }

        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * setLoadMoreEnabled
     * @param enable
     */
    public void setLoadMoreEnabled(boolean enable){
        swipeToLoadLayout.setLoadMoreEnabled(enable);
    }

    protected void callXcx(String url) {
        //调转微信小程序
        if (!StringUtil.isNull(url)) {
            // Parameters absent from the URL keep these defaults: type 0 and empty path, user name
            // and app id.
            int length;
            int miniProgramType = 0;
            String xcx_path = "";
            String userName = "";
            String app_id = "";

            //获取参数、转码
            String paramsStr = url.substring(0, url.lastIndexOf("?") + 1);
            length = paramsStr.length();
            String paramStr = url.substring(length, url.length());
            Map<String, Object> paramsMap = UrlParamsUtil.getUrlParams(paramStr);
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                String param_key = entry.getKey();
                switch (param_key) {
                    // The key is matched exactly as spelled, "miniptogram_type", and its value is
                    // parsed as an integer.
                    case "miniptogram_type":
                        miniProgramType = Integer.valueOf((String) entry.getValue());
                        break;
                    case "original_id":
                        userName = (String) entry.getValue();
                        break;
                    case "xcx_path":
                        String tempVal = (String) entry.getValue();
                        try {
                            // xcx_path is URL-decoded. If decoding throws, the path is empty.
                            xcx_path = StringUtil.decodeURIComponent(tempVal);
                        } catch (Exception e) {
                            xcx_path = "";
                        }
                        break;
                    case "app_id":
                        app_id = (String) entry.getValue();
                        break;
                }
            }

            // The request opens the mini program whose original id came from "original_id", at the
            // decoded path.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(_context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 小程序原始id
            req.miniprogramType = miniProgramType;

            req.path = xcx_path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            wxapi.sendReq(req);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters only when registered, because setUserVisibleHint may already have
        // unregistered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Because the event is sticky, it is delivered on registration even if it was posted while the
     * fragment was hidden. Removing it afterwards keeps the next registration from reloading
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForegroundEvent event) {
        // Nulling the adapter makes showList build a new one over the list that refreshType 1
        // replaces.
        reconstitutionTopNewsDailyIndexAdapter = null;
        refreshType = 1;
        PageIndex = 1;
        displayProgressLayout();
        getClientColumnData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registration follows visibility, so foreground events reload only the fragment the user
        // can currently see.
        if (isVisibleToUser) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

}
