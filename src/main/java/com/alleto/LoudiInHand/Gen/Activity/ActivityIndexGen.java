/*
 * Builds the activity landing page from three independent HTTP loads: a picture slider, a short
 * list of ongoing activities and a grid of ended ones. Each load has its own Handler, which fills
 * its section and sets its own completion flag (0 slider, 1 ongoing, 2 ended) before hiding the
 * progress and pull-to-refresh indicators. Tapping a list row or grid cell stores that activity as
 * the application's current activity and opens ActivityDetailGen with no extras, so the detail
 * screen shows the stored object without refetching it. Pulling the header down clears the
 * rendered lists and the data caches, resets the three flags and runs the same loads again.
 */
package com.alleto.LoudiInHand.Gen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Control.ChildViewPager;
import com.alleto.LoudiInHand.Control.HorizontalRollPic;
import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

import sense.support.v1.DataProvider.Activity.Activity;
import sense.support.v1.DataProvider.Activity.ActivityCollections;
import sense.support.v1.DataProvider.Activity.ActivityData;
import sense.support.v1.DataProvider.Activity.ActivityDataOperateType;
import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.PicSlider.PicSlider;
import sense.support.v1.DataProvider.PicSlider.PicSliderCollections;
import sense.support.v1.DataProvider.PicSlider.PicSliderData;
import sense.support.v1.DataProvider.PicSlider.PicSliderDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;

public class ActivityIndexGen extends BaseGen {

    /**
     * One six-entry list per slide, in the fixed positions filled by PicSliderByChannelHandler. It
     * is rebuilt on every successful slider load.
     */
    private List<List> picBoxInfoList;
    private RelativeLayout indicateLayout;
    /**
     * Reused for each row while the list is built, so only the last inflated row stays referenced.
     */
    private LinearLayout newsItemLayout1;
    private LinearLayout newsItemSplitLine;

    private LinearLayout newsLayout1;
    private SimpleGridView activityOfEndGridView;
    private ActivityOfEndGridViewAdapter activityOfEndGridViewAdapter;

    private ChildViewPager picBox;
    private ImageView backBtn;
    private TextView titleTxt;
    private HorizontalRollPic horizontalRollPic;


    private PicSliderCollections picSliderCollections;
    /**
     * Latest results of each load. The handlers overwrite them, and the grid click listener reads
     * activityOfEndCollections by position.
     */
    private ActivityCollections activityCollections1;
    private ActivityCollections activityOfEndCollections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当前活动
        currentActivityIndex = 0;

        setFrameMainContentView();

        initView();

        initListener();

        // Three flags, one per request started in LoadData; the indexes match the setCompleteFlag
        // calls in the three handlers.
        loadCompleteFlagArr = new Boolean[]{false,false,false};

        displayProgressLayout();

        // refreshType 1 marks the first load; the header refresh listener switches it to 2.
        initParamData();

        LoadData();

    }

    private void initView() {
        topBarLayout.addView(new ActivityTopBar(this,null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.activity_index,null));
        // This page shows no bottom bar, unlike the detail screen.
        bottomBarLayout.setVisibility(View.GONE);

        pullToRefreshView = (PullToRefreshView)findViewById(R.id.pull_to_refresh_view);
        // Only pull-down refresh is used; footer refresh is turned off.
        pullToRefreshView.canFootRefresh = false;

        backBtn = (ImageView) findViewById(R.id.back_btn);
        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("活动");

        picBox = (ChildViewPager)findViewById(R.id.home_page_pic_box);
        indicateLayout = (RelativeLayout)findViewById(R.id.pic_box_indicate_layout);

        newsLayout1 = (LinearLayout)findViewById(R.id.news1_layout);
        activityOfEndGridView = (SimpleGridView)findViewById(R.id.grid_view_of_end);
    }

    protected void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Rendered rows are removed before reloading because showActivity1 appends to
                // newsLayout1, and a refresh would otherwise duplicate entries. The cached
                // directory data of both providers is cleared before the new requests.
                refreshType = 2;

                newsLayout1.removeAllViews();
                activityOfEndGridView.removeAllViews();
                ActivityData activityData = new ActivityData(null);
                activityData.clearDirCache();
                PicSliderData picSliderData = new PicSliderData(null);
                picSliderData.clearDirCache();
                // The flags are reset to three false values before LoadData, so completion is
                // tracked again from the start.
                loadCompleteFlagArr = new Boolean[]{false,false,false};
                LoadData();
            }
        });
    }

    private void initParamData() {refreshType = 1;}

    private void LoadData() {
        // The three requests start one after another, and their completion order is not fixed.
        // Each handler touches only its own section and flag.
        LoadPicSliderData();
        LoadActivityData1();
        LoadActivityOfEndData();
    }

    /**
     * @Description 方法：加载图片幻灯数据
     */
    private void LoadPicSliderData() {
        String siteUrl = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        Channel channel = new Channel();
        channel.setChannelId(100034);

        PicSliderByChannelHandler handler = new PicSliderByChannelHandler();
        PicSliderData data = new PicSliderData(handler);
        data.setSite(site);
        data.setChannel(channel);
        // Asks for page 1 with up to 20 slides from this channel.
        data.setPageIndex(1);
        data.setPageSize(20);
        data.GetDataFromHttp(PicSliderDataOperateType.GetListByChannel,true);
    }

    private class PicSliderByChannelHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {

            // msg.what must be an HttpClientStatus ordinal; any other value throws
            // ArrayIndexOutOfBoundsException here.
            HttpClientStatus clientStatus = HttpClientStatus.values()[msg.what];

            switch (clientStatus) {
                case START_GET:
                    break;
                case FINISH_GET:
                    //更新变量值
                    picSliderCollections = (PicSliderCollections)msg.obj;

                    picBoxInfoList = new ArrayList<List>();

                    // Entries per slide, in order: 0 title, 1 upload file path, 2 table type, 3
                    // table id, 4 title again, 5 direct URL. HorizontalRollPic receives these
                    // lists by position. An empty result gives an empty outer list.
                    for(int i=0;i<picSliderCollections.size();i++){
                        List infoList = new ArrayList();
                        infoList.add(0,((PicSlider) picSliderCollections.get(i)).getPicSliderTitle());
                        infoList.add(1,((PicSlider) picSliderCollections.get(i)).getUploadFilePath());
                        infoList.add(2,((PicSlider) picSliderCollections.get(i)).getTableType());
                        infoList.add(3,((PicSlider) picSliderCollections.get(i)).getTableId());
                        infoList.add(4,((PicSlider) picSliderCollections.get(i)).getPicSliderTitle());
                        infoList.add(5,((PicSlider) picSliderCollections.get(i)).getDirectUrl());
                        picBoxInfoList.add(infoList);
                    }

                    // A new HorizontalRollPic is created on each successful load, refreshes
                    // included.
                    rollPics();

                    //更新视图变量值
                    setCompleteFlag(0,true);

                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    break;
                case ERROR_GET:
                    // Failure still sets flag 0, so the slider counts as finished even without
                    // data.
                    setCompleteFlag(0,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    Toast.makeText(ActivityIndexGen.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    System.out.println("nothing to do");
            }
        }
    }

    /**
     * @Description 方法：轮换图片
     */
    private void rollPics(){
        horizontalRollPic = new HorizontalRollPic(ActivityIndexGen.this,picBox,indicateLayout,picBoxInfoList,"autoRoll");
    }

    /**
     * @Description 方法：加载正常活动数据
     */
    private void LoadActivityData1() {
        String channelActivityUrl = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(channelActivityUrl);

        Channel channel = new Channel();
        channel.setChannelId(100035);

        ActivityByChannelsHandler1 handler = new ActivityByChannelsHandler1();
        ActivityData data = new ActivityData(handler);
        data.setSite(site);
        data.setChannel(channel);
        // "inTime" with page size 3 requests up to three current activities from the first page of
        // the channel.
        data.setTimeState("inTime");
        data.setPageIndex(1);
        data.setPageSize(3);
        data.GetDataFromHttp(ActivityDataOperateType.GetList, true);

    }

    /**
     * @Description 方法：访问内容管理平台，分页获取指定频道下的所有活动
     */
    private class ActivityByChannelsHandler1 extends Handler {
        @Override
        public void dispatchMessage(Message msg) {

            HttpClientStatus clientStatus = HttpClientStatus.values()[msg.what];

            switch (clientStatus) {
                case START_GET:
                    break;
                case FINISH_GET:
                    //更新变量值
                    activityCollections1 = (ActivityCollections) msg.obj;

                    //更新UI
                    showActivity1();
                    setCompleteFlag(1,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    break;
                case ERROR_GET:
                    setCompleteFlag(1,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    Toast.makeText(ActivityIndexGen.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    System.out.println("nothing to do");
            }

        }
    }

    /**
     * @Description 方法：显示列表
     */
    private void showActivity1() {
        for (int i = 0; i < activityCollections1.size(); i++) {
            // A final local, so each row's click listener captures its own activity rather than
            // the loop variable.
            final Activity activity = activityCollections1.get(i);

            // Inflated with newsLayout1 as the parent for layout params but not attached; the
            // addView call below attaches it.
            newsItemLayout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.default_page_item_1, newsLayout1, false);
            newsItemLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppApplication)ActivityIndexGen.this.getApplicationContext()).setCurrentActivity(activity);
                    // The intent carries no extras, so ActivityDetailGen shows the activity just
                    // stored on the application.
                    Intent intent = new Intent(ActivityIndexGen.this,ActivityDetailGen.class);
                    startActivity(intent);
                }
            });

            ImageView newsPic = (ImageView) newsItemLayout1.findViewById(R.id.news_title_pic_1);
            String picPath = activity.getTitlePic1UploadFileMobilePath();
            if (picPath != null && !picPath.equals("")){
                if (!picPath.contains("http://") && !picPath.contains("https://")){
                    picPath = getString(R.string.config_site_url) + picPath;
                }
                GlideWrapper.load(this,picPath,newsPic);
            }
            TextView newsTitle = (TextView) newsItemLayout1.findViewById(R.id.news_title);
            newsTitle.setText(activity.getActivityTitle());

            TextView newsTime = (TextView) newsItemLayout1.findViewById(R.id.news_time);
            newsTime.setText(DateTimeHelper.FormatToString(activity.getPublishDate(),"yyyy-MM-dd HH:mm:ss"));

            newsLayout1.addView(newsItemLayout1);

            // Separators go only between rows: three activities give rows 0, 1 and 2 with two
            // separators, placed after rows 0 and 1.
            if (i < activityCollections1.size() - 1){
                newsItemSplitLine = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.default_page_item_split_line, newsLayout1, false);
                newsLayout1.addView(newsItemSplitLine);
            }
        }

    }

    /**
     * @Description 方法：加载已结束的活动数据
     */
    private void LoadActivityOfEndData() {
        String siteUrl = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(siteUrl);

        Channel channel = new Channel();
        channel.setChannelId(100035);

        ActivityOfEndHandler handler = new ActivityOfEndHandler();
        ActivityData data = new ActivityData(handler);
        data.setSite(site);
        data.setChannel(channel);
        // "end" with page size 4 requests up to four finished activities from the same channel as
        // LoadActivityData1.
        data.setTimeState("end");
        data.setPageIndex(1);
        data.setPageSize(4);
        data.GetDataFromHttp(ActivityDataOperateType.GetList,true);
    }

    /**
     * Handles messages the same way as the other two handlers, but for the ended grid and flag 2.
     */
    private class ActivityOfEndHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {

            HttpClientStatus clientStatus = HttpClientStatus.values()[msg.what];

            switch (clientStatus) {
                case START_GET:
                    break;
                case FINISH_GET:
                    //更新变量值
                    activityOfEndCollections = (ActivityCollections) msg.obj;

                    //更新UI
                    showActivityOfEndList();
                    setCompleteFlag(2,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    break;
                case ERROR_GET:
                    setCompleteFlag(2,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    Toast.makeText(ActivityIndexGen.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    System.out.println("nothing to do");
            }

        }
    }

    /**
     * @Description 方法：显示已结束的活动
     */
    private void showActivityOfEndList() {
        // A new adapter is built on each load from the current collection.
        activityOfEndGridViewAdapter = new ActivityOfEndGridViewAdapter(ActivityIndexGen.this,R.layout.activity_index_end_grid_view_item,activityOfEndCollections);
        activityOfEndGridView.setAdapter(activityOfEndGridViewAdapter);
        activityOfEndGridView.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((AppApplication)ActivityIndexGen.this.getApplicationContext()).setCurrentActivity((Activity) activityOfEndCollections.get(position));
                Intent intent = new Intent(ActivityIndexGen.this,ActivityDetailGen.class);
                startActivity(intent);
            }
        });
    }
}
