/*
 * Shows a pull-to-refresh list of news items for a channel, a set of channels or the configured
 * site, chosen by the load_document_news_mode extra, optionally headed by an auto-rolling picture
 * slider. onCreate builds the views, wires the listeners, reads the intent extras and starts two
 * independent HTTP loads. The slider result comes back in PicSliderByChannelHandler and the list
 * result in one of three list handlers. These share refreshType, PageIndex and the two-slot
 * loadCompleteFlagArr with BaseGen: slot 0 is the slider and slot 1 the list. Each finished or
 * failed load marks its slot before calling hiddenProgressLayout. Tapping a row opens either the
 * in-app detail screen or an external web view.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Control.HorizontalRollPicNormal;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

import sense.support.v1.DataProvider.Channel.Channel;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsData;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsDataOperateType;
import sense.support.v1.DataProvider.PicSlider.PicSliderCollections;
import sense.support.v1.DataProvider.PicSlider.PicSliderData;
import sense.support.v1.DataProvider.PicSlider.PicSliderDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

public class DocumentNewsListMultiGen extends BaseGen{

    private ImageView backBtn;
    private ImageView fontSelectBtn;
    private TextView titleTxt;

    /**
     * 1-based page number sent with every list request; a footer pull increments it and a failed
     * footer load takes it back.
     */
    int PageIndex;//页码
    /**
     * Set to 30 in initParamData and sent as the page size of every list request, whatever the
     * mode.
     */
    private int PageSize;//页面显示条数

    private int channelId;//频道Id
    private String channelIds;//频道Ids
    private String channelName;//频道名称

    private int loadSiteId; //加载网站Id

    /**
     * Mode 3 loads no list. Any value outside 0 to 3 starts no list load and leaves the list slot
     * unmarked. Without intent extras this stays 0.
     */
    private int loadDocumentNewsMode;//加载内容的模式（0-根据分类加载，1-根据多个分类加载，2-根据网站加载）

    /**
     * Zero or less means no slider: LoadPicSliderData skips the request and the header view is
     * never added to the list.
     */
    private  int picSliderChannelId;//轮播图频道Id

    private ListView listViewOfDocumentNewsList;
    /**
     * Stays null until the first successful list load; the header listener checks this to choose
     * refreshType 1 rather than 2.
     */
    DocumentNewsListMultiAdapter documentNewsListMultiAdapter;
    /**
     * After the first load the adapter holds this object. Later refreshes clear or extend this
     * same object instead of replacing it, so the adapter sees the change.
     */
    DocumentNewsCollections documentNewsCollections;

    private HorizontalRollPicNormal horizontalRollPicNormal;//图片轮播

    /**
     * Holds one six-item List per slide, filled in by PicSliderByChannelHandler and handed to
     * HorizontalRollPicNormal.
     */
    private List<List> picBoxInfoList;
    private PicSliderCollections picSliderCollections;

    /**
     * Inflated once in initView and attached to the list as a header only when a slider channel is
     * set.
     */
    private View horizontalRollPicView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The calls below run in a set order. initView must come before initListener and
        // initParamData, which use the views it looks up. The flags array must exist before either
        // load, since both handlers write into it.
        super.onCreate(savedInstanceState);
        //动态加载布局内容
        this.setFrameMainContentView();
        //初始化页面
        initView();
        //初始化事件
        initListener();
        //初始化参数
        initParamData();
        //初始化加载状态
        loadCompleteFlagArr = new Boolean[]{false,false};
        //加载数据
        this.displayProgressLayout();
        // Both requests start at once. With no slider channel, the slider step marks slot 0 done
        // straight away, so only the list request is left to report.
        LoadPicSliderData();
        LoadDocumentListData();
    }

    /**
     * Fills the frames that BaseGen provides: a top bar, the list layout in the body, and a hidden
     * bottom bar.
     */
    private void initView()
    {
        DocumentNewsTopBar documentNewsTopBar = new DocumentNewsTopBar(this,null);
        topBarLayout.addView(documentNewsTopBar);

        LayoutInflater inflater = LayoutInflater.from(this);
        View document_news_lists = inflater.inflate(R.layout.top_news_daily_index,null);
        bodyLayout.addView(document_news_lists);

        bottomBarLayout.setVisibility(View.GONE);

        // These lookups rely on the top bar and the body layout having been added above.
        pullToRefreshView = (PullToRefreshView)findViewById(R.id.pull_to_refresh_view);

        listViewOfDocumentNewsList = (ListView)findViewById(R.id.document_news_list_view);

        titleTxt = (TextView)findViewById(R.id.title_txt);
        backBtn = (ImageView)findViewById(R.id.back_btn);

        fontSelectBtn = (ImageView)findViewById(R.id.font_select_btn);
        fontSelectBtn.setVisibility(View.GONE);

        // Inflated against the list so it gets list layout params, but not attached (false);
        // showListViewOfDocumentNewsList adds it as a header later.
        horizontalRollPicView=  LayoutInflater.from(DocumentNewsListMultiGen.this).inflate(R.layout.top_news_daily_index_header_view,listViewOfDocumentNewsList,false);
    }

    private void initListener()
    {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Restarts from page 1 and reloads both the slider and the list. refreshType is 1 when no
        // adapter exists yet, for example after a failed first load, so the result builds the list
        // instead of updating a missing adapter.
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refreshType = documentNewsListMultiAdapter == null ? 1 : 2;
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[]{false,false};

                // Built with no handler, only to call clearDirCache before the reloads.
                DocumentNewsData documentNewsData = new DocumentNewsData(null);
                documentNewsData.clearDirCache();

                PicSliderData picSliderData = new PicSliderData(null);

                picSliderData.clearDirCache();
                LoadPicSliderData();
                LoadDocumentListData();
            }
        });

        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // A footer pull appends the next page. Slot 0 starts as done because the slider is
                // not reloaded.
                refreshType = 3;
                PageIndex++;
                loadCompleteFlagArr = new Boolean[]{true,false};
                LoadDocumentListData();
            }
        });

    }

    private void initParamData()
    {
        // These defaults come first, so a launch without extras still loads page 1 in mode 0, with
        // channel and slider ids of 0.
        refreshType = 1;
        PageSize = 30;
        PageIndex = 1;
        // Integer.parseInt throws NumberFormatException if config_site_id is not a whole number.
        loadSiteId = Integer.parseInt(getString(R.string.config_site_id));


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelId = bundle.getInt("channel_id");
            channelIds = bundle.getString("channel_ids");
            channelName = bundle.getString("channel_name");

            // When the channel_name extra is absent, channelName is null and the title shows
            // empty.
            titleTxt.setText(channelName);

            picSliderChannelId = bundle.getInt("pic_slider_channel_id");

            loadDocumentNewsMode = bundle.getInt("load_document_news_mode");
        }

    }

    /**
     * Each loading mode reads PageIndex and PageSize when it is called, so the refresh listeners
     * set these before calling here.
     */
    private void LoadDocumentListData()
    {
        switch (loadDocumentNewsMode)
        {
            case 0:
                LoadDocumentNewsDataByChannel();
                break;

            case 1:
                LoadDocumentNewsDataByChannels();
                break;
            case 2:
                LoadDocumentNewsDataBySite();
                break;
            case 3:
                // Mode 3 has no list, so the list slot is marked done at once.
                setCompleteFlag(1,true);
                hiddenProgressLayout();
                break;

            // Unknown modes start nothing and leave slot 1 false.
            default:
                break;
        }
    }

    private void LoadPicSliderData()
    {
        // The slider always asks for page 1, with 20 slides, of picSliderChannelId.
        if(picSliderChannelId>0)
        {
            String site_url = this.getString(R.string.config_site_url);
            Site site = new Site();
            site.setSiteId(Integer.parseInt(this.getString(R.string.config_site_id)));
            site.setSiteUrl(site_url);

            Channel channel = new Channel();
            channel.setChannelId(picSliderChannelId);

            PicSliderByChannelHandler picSliderByChannelHandler = new PicSliderByChannelHandler();
            PicSliderData picSliderData = new PicSliderData(picSliderByChannelHandler);
            picSliderData.setSite(site);
            picSliderData.setChannel(channel);
            picSliderData.setPageIndex(1);
            picSliderData.setPageSize(20);
            picSliderData.GetDataFromHttp(PicSliderDataOperateType.GetListByChannel,true);
        }
        else
        {
            // With no slider, slot 0 is marked and the same hiding steps run as after a finished
            // slider load.
            setCompleteFlag(0,true);
            hiddenProgressLayout();
            hiddenHeaderRefreshLayout();
        }

    }

    /**
     * Builds a new HorizontalRollPicNormal over the header view each time slides arrive, so a
     * header refresh replaces the previous one.
     */
    private void rollPics(){
        horizontalRollPicNormal = new HorizontalRollPicNormal(DocumentNewsListMultiGen.this,horizontalRollPicView,picBoxInfoList,"autoRoll");
    }

    /**
     * Shared failure path of the three list handlers.
     */
    private void onListLoadError()
    {
        setCompleteFlag(1,true);
        hiddenProgressLayout();
        if(refreshType==3)
        {
            // Undo the footer increment so the next pull retries the same page: if page 3 fails,
            // PageIndex goes back to 2, and the next pull asks for 3 again.
            PageIndex--;
            hiddenFooterRefreshLayout();
        }
        else
            hiddenHeaderRefreshLayout();
    }

    /**
     * Mode 0 asks for one channel, channelId, on the configured site.
     */
    private  void LoadDocumentNewsDataByChannel()
    {
        String site_url = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(site_url);

        Channel channel = new Channel();
        channel.setChannelId(this.channelId);

        DocumentNewsByChannelHandler documentNewsByChannelHandler = new DocumentNewsByChannelHandler();
        DocumentNewsData documentNewsData = new DocumentNewsData(documentNewsByChannelHandler);
        documentNewsData.setSite(site);
        documentNewsData.setChannel(channel);
        documentNewsData.setPageIndex(PageIndex);
        documentNewsData.setPageSize(PageSize);
        documentNewsData.setShowInClientIndex(-1);
        documentNewsData.GetDataFromHttp(DocumentNewsDataOperateType.GetListByChannel, true);
    }



    /**
     * Mode 1 is the same request as mode 0, but it sets channelIds in place of a single channel id
     * and uses the GetListByChannels operation.
     */
    private void LoadDocumentNewsDataByChannels()
    {
        String site_url = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(Integer.parseInt(getString(R.string.config_site_id)));
        site.setSiteUrl(site_url);

        Channel channel = new Channel();
        channel.setChannelIds(this.channelIds);

        DocumentNewsByChannelsHandler documentNewsByChannelsHandler = new DocumentNewsByChannelsHandler();
        DocumentNewsData documentNewsData = new DocumentNewsData(documentNewsByChannelsHandler);
        documentNewsData.setSite(site);
        documentNewsData.setChannel(channel);
        documentNewsData.setPageIndex(PageIndex);
        documentNewsData.setPageSize(PageSize);
        documentNewsData.setShowInClientIndex(-1);
        documentNewsData.GetDataFromHttp(DocumentNewsDataOperateType.GetListByChannels, true);
    }


    /**
     * Site mode loads the news of loadSiteId, the configured site, and sends no channel.
     */
    private void LoadDocumentNewsDataBySite()
    {
        String site_url = getString(R.string.config_site_url);
        Site site = new Site();
        site.setSiteId(loadSiteId);
        site.setSiteUrl(site_url);

        DocumentNewsBySiteHandler documentNewsBySiteHandler = new DocumentNewsBySiteHandler();
        DocumentNewsData documentNewsData = new DocumentNewsData(documentNewsBySiteHandler);
        documentNewsData.setSite(site);
        documentNewsData.setPageIndex(PageIndex);
        documentNewsData.setPageSize(PageSize);
        // This differs from the channel modes in its showInClientIndex value, which is 1 instead
        // of -1.
        documentNewsData.setShowInClientIndex(1);
        documentNewsData.GetDataFromHttp(DocumentNewsDataOperateType.GetListBySite, true);
    }

    /**
     * Runs on a first-time load (refreshType 1). It builds a new adapter over
     * documentNewsCollections with four row layouts and attaches it to the list.
     */
    private void showListViewOfDocumentNewsList()
    {
        if(listViewOfDocumentNewsList==null)
            listViewOfDocumentNewsList = (ListView) findViewById(R.id.document_news_list_view);
        documentNewsListMultiAdapter = new DocumentNewsListMultiAdapter(DocumentNewsListMultiGen.this,R.layout.top_news_daily_index_normal_item, R.layout.top_news_daily_index_3pic_item, R.layout.top_news_daily_index_1pic_item, R.layout.top_news_daily_index_pure_text_item,documentNewsCollections);
        // The header goes in before setAdapter so the ListView wraps the adapter with its header
        // row. This is the only place the slider view joins the list.
        if(picSliderChannelId>0)
            listViewOfDocumentNewsList.addHeaderView(horizontalRollPicView);
        listViewOfDocumentNewsList.setAdapter(documentNewsListMultiAdapter);
        listViewOfDocumentNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int pos,
                                    long id) {
                // pos counts the header row when there is one; reading through
                // adapter.getAdapter(), the wrapping adapter, maps it to the right news item.
                final DocumentNewsBean documentNews = (DocumentNewsBean) (adapter.getAdapter().getItem(pos));
                if(StringUtil.isNull(documentNews.getDirectUrl()))//说明不是直接链接的外站新闻
                {
                    Intent intent = new Intent();
                    intent.setClass(DocumentNewsListMultiGen.this, DocumentNewsDetailGen.class);
                    Bundle bundle = new Bundle();
                    // The detail screen gets only the news id, under the key tableId.
                    bundle.putInt("tableId", documentNews.getDocumentNewsId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else//说明是直接链接的外站新闻
                {
                    Intent intent = new Intent();
                    intent.setClass(DocumentNewsListMultiGen.this, OutWebViewGen.class);
                    Bundle bundle = new Bundle();
                    // The external web view gets the title under name and the direct link under
                    // url.
                    bundle.putString("name", documentNews.getDocumentNewsTitle());
                    bundle.putString("url", documentNews.getDirectUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });
        // A header pull made before any list was built loads as type 1 and ends here.
        hiddenHeaderRefreshLayout();
    }

    /**
     * Created on the UI thread in onCreate or a refresh listener, so its callbacks run there and
     * may touch views.
     */
    private class PicSliderByChannelHandler extends Handler
    {

        @Override
        public void dispatchMessage(Message msg) {
            // msg.what is read as an HttpClientStatus ordinal. Overriding dispatchMessage bypasses
            // handleMessage and any message callback.
            switch (HttpClientStatus.values()[msg.what])
            {
                case START_GET:
                    break;
                case FINISH_GET:
                    picSliderCollections = (PicSliderCollections)msg.obj;
                    picBoxInfoList = new ArrayList<List>();
                    // Each slide becomes a six-item list read by position: title, upload file
                    // path, table type, table id, title again, direct URL.
                    for(int i=0;i<picSliderCollections.size();i++){
                        List pic = new ArrayList();
                        pic.add(0,picSliderCollections.get(i).getPicSliderTitle());
                        pic.add(1,picSliderCollections.get(i).getUploadFilePath());
                        pic.add(2,picSliderCollections.get(i).getTableType());
                        pic.add(3,picSliderCollections.get(i).getTableId());
                        pic.add(4,picSliderCollections.get(i).getPicSliderTitle());
                        pic.add(5, picSliderCollections.get(i).getDirectUrl());
                        picBoxInfoList.add(pic);
                    }
                    // An empty result still calls rollPics, with an empty list.
                    rollPics();
                    setCompleteFlag(0,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    break;
                case ERROR_GET:
                    // A failed slider marks slot 0 and hides the same way as a success, but leaves
                    // no slide list.
                    setCompleteFlag(0,true);
                    hiddenProgressLayout();
                    hiddenHeaderRefreshLayout();
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }
    }

    /**
     * List handler for mode 0; the other two list handlers have the same body.
     */
    private class DocumentNewsByChannelHandler extends Handler
    {

        @Override
        public void dispatchMessage(Message msg) {
            switch (HttpClientStatus.values()[msg.what])
            {
                case START_GET:
                    break;
                case FINISH_GET:
                    setCompleteFlag(1,true);
                    hiddenProgressLayout();
                    // refreshType picks the update: 1 takes the received collection and builds the
                    // list, 2 replaces the contents of the existing collection, and 3 appends the
                    // page. Any other value only marks the slot.
                    switch (refreshType)
                    {
                        case 1:
                            documentNewsCollections=(DocumentNewsCollections)msg.obj;
                            showListViewOfDocumentNewsList();
                            break;
                        case 2:
                            // Cleared and refilled in place, since the adapter holds this object.
                            documentNewsCollections.clear();
                            documentNewsCollections.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListMultiAdapter.notifyDataSetChanged();
                            hiddenHeaderRefreshLayout();
                            break;
                        case 3:
                            // Appending keeps earlier pages, so with a PageSize of 30 the second
                            // page brings the list up to 60 rows.
                            documentNewsCollections.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListMultiAdapter.notifyDataSetChanged();
                            hiddenFooterRefreshLayout();
                            break;
                    }
                    break;
                case ERROR_GET:
                    onListLoadError();
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }

    }

    /**
     * Same handling as DocumentNewsByChannelHandler, for mode 1.
     */
    private class DocumentNewsByChannelsHandler extends Handler
    {

        @Override
        public void dispatchMessage(Message msg) {
            switch (HttpClientStatus.values()[msg.what])
            {
                case START_GET:
                    break;
                case FINISH_GET:
                    setCompleteFlag(1,true);
                    hiddenProgressLayout();
                    switch (refreshType)
                    {
                        case 1:
                            documentNewsCollections=(DocumentNewsCollections)msg.obj;
                            showListViewOfDocumentNewsList();
                            break;
                        case 2:
                            documentNewsCollections.clear();
                            documentNewsCollections.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListMultiAdapter.notifyDataSetChanged();
                            hiddenHeaderRefreshLayout();
                            break;
                        case 3:
                            documentNewsCollections.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListMultiAdapter.notifyDataSetChanged();
                            hiddenFooterRefreshLayout();
                            break;
                    }
                    break;
                case ERROR_GET:
                    onListLoadError();
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }

    }

    /**
     * Same handling again, for mode 2.
     */
    private class DocumentNewsBySiteHandler extends Handler
    {

        @Override
        public void dispatchMessage(Message msg) {
            switch (HttpClientStatus.values()[msg.what])
            {
                case START_GET:
                    break;
                case FINISH_GET:
                    setCompleteFlag(1,true);
                    hiddenProgressLayout();
                    switch (refreshType)
                    {
                        case 1:
                            documentNewsCollections=(DocumentNewsCollections)msg.obj;
                            showListViewOfDocumentNewsList();
                            break;
                        case 2:
                            documentNewsCollections.clear();
                            documentNewsCollections.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListMultiAdapter.notifyDataSetChanged();
                            hiddenHeaderRefreshLayout();
                            break;
                        case 3:
                            documentNewsCollections.addAll((DocumentNewsCollections) msg.obj);
                            documentNewsListMultiAdapter.notifyDataSetChanged();
                            hiddenFooterRefreshLayout();
                            break;
                    }
                    break;
                case ERROR_GET:
                    onListLoadError();
                    break;
                default:
                    System.out.println("nothing to do");
                    break;
            }
        }

    }

}
