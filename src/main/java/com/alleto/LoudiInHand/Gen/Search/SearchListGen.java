/*
 * Runs a keyword search and shows paged results in a pull-to-refresh list. The search button or
 * the keyboard's search/Enter action starts a fresh search from page 1, a header pull reloads page
 * 1 after clearing a local cache, and a footer pull requests the next page; each sets refreshType
 * so the one shared callback in LoadData knows whether to replace, reset or append the results.
 * onCreate only wires views and listeners and sets paging defaults of 20 per page from page 1, and
 * nothing loads until a non-empty keyword is submitted. Tapping a result opens one of two detail
 * screens depending on its direct URL.
 */
package com.alleto.LoudiInHand.Gen.Search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.SearchData;
import com.gallevio.sensesupport_android_v2.entity.search.SearchOldBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchOldResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Channel.Channel;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsData;

public class SearchListGen extends BaseGen
{

    private ListView listViewOfSearchList;
    private ArrayList<SearchOldBean> searchCollections;
    SearchListAdapter searchListAdapter;
    private EditText art_search_list_txt;
    private Button art_search_list_btn;
    private String searchKey;
    private Channel channel;
    private TextView title_txt;
    private ImageView content_list_empty_icon;
    /**
     * 1-based page number sent with each request: set to 1 for new searches and header pulls,
     * incremented for footer pulls and rolled back if that footer load fails.
     */
    int PageIndex;
    int PageSize;
    /**
     * 返回按钮
     */
    private ImageView back_btn;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setFrameMainContentView();
        initView();
        initListener();
        // A one-slot completion flag, reset before each pull load and set in both callbacks
        // through setCompleteFlag(0, true).
        loadCompleteFlagArr = new Boolean[]{false};
        initParamData();
    }

    private void initView()
    {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status bar theme cannot be applied, a fixed status bar colour is set
        // instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true))
        {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        /* 绑定标题栏控件 */
        SearchTopBar topBar = new SearchTopBar(this, null);
        topBarLayout.addView(topBar);
        // 绑定主体布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View bodyView = inflater.inflate(R.layout.search_list, null);
        bodyLayout.addView(bodyView);
        // 隐藏底栏
        bottomBarLayout.setVisibility(View.GONE);

        // pullToRefreshView is inherited from BaseGen; initListener attaches listeners to it, so
        // initView must run first.
        this.pullToRefreshView = (PullToRefreshView) findViewById(R.id.search_list_pull_refresh_view);
        listViewOfSearchList = (ListView) this.findViewById(R.id.search_list_view);
        this.content_list_empty_icon = (ImageView) this.findViewById(R.id.content_list_empty_icon);
        this.art_search_list_txt = (EditText) findViewById(R.id.search_txt);
        this.art_search_list_btn = (Button) findViewById(R.id.search_btn);

        this.title_txt = (TextView) findViewById(R.id.title_txt);
        // The title view is hidden, so the text set here and in LoadData is not visible.
        title_txt.setVisibility(View.GONE);
        title_txt.setText("搜索结果");
        this.back_btn = (ImageView) findViewById(R.id.back_btn);
    }

    private void initListener()
    {
        art_search_list_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The key is captured only on submit; header and footer pulls reuse this saved
                // key, so they repeat the last submitted search even if the box has been edited
                // since.
                searchKey = art_search_list_txt.getText().toString();
                PageIndex = 1;
                refreshType = 1;
                LoadData();
            }
        });

        art_search_list_txt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // event is null for plain IME actions; checking both lets a hardware Enter key
                // also submit, and returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    searchKey = art_search_list_txt.getText().toString();
                    PageIndex = 1;
                    refreshType = 1;
                    LoadData();
                    return true;
                }
                return false;
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
        {
            @Override
            public void onHeaderRefresh(PullToRefreshView view)
            {
                // Type 2 reloads page 1 and replaces the rows inside the existing list.
                refreshType = 2;
                PageIndex = 1;
                loadCompleteFlagArr = new Boolean[]{false};
                // 清除本地缓存后重新加载
                DocumentNewsData newsdata = new DocumentNewsData(null);
                newsdata.clearDirCache();
                LoadData();
            }
        });

        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
        {
            @Override
            public void onFooterRefresh(PullToRefreshView view)
            {
                // Example: with page 2 shown, a pull asks for page 3; if that fails, error() puts
                // PageIndex back to 2 so the next pull asks for page 3 again.
                refreshType = 3;
                PageIndex++;
                loadCompleteFlagArr = new Boolean[]{false};
                LoadData();
            }
        });
    }

    private void initParamData()
    {
        // searchKey takes whatever the box holds at creation, and LoadData does nothing while it
        // is empty.
        searchKey = art_search_list_txt.getText().toString();
        refreshType = 1;
        PageSize = 20;
        PageIndex = 1;
    }

    private void LoadData()
    {
        title_txt.setText("搜索");
        // An empty or null key returns before the progress layout is shown or any request is made.
        if (searchKey == null || !(searchKey.length() > 0))
        {
            return;
        }
        // Both the success and the error callbacks hide this layout.
        displayProgressLayout();
        // The request carries the key, the page index and size and the URL from config_search_url;
        // results arrive through the callback below.
        SearchData.getInstance().searchNews(this
                ,searchKey
                ,""
                ,PageIndex
                ,PageSize
                , getResources().getString(R.string.config_search_url)
                ,new MasterCallback<SearchOldResponse>() {
            @Override
            public void success(SearchOldResponse searchOldResponse) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                // Types 2 and 3 reuse searchCollections and searchListAdapter, creating them first
                // if no type 1 load has succeeded yet.
                if (refreshType != 1 && searchListAdapter == null)
                {
                    searchCollections = new ArrayList<SearchOldBean>();
                    showListViewOfSearchList();
                }
                // Type 1 swaps in the response's list and builds a fresh adapter on it; types 2
                // and 3 change the list the current adapter already holds, so they only notify
                // instead of rebuilding.
                switch (refreshType)
                {
                    case 1:
                        searchCollections = searchOldResponse.getSearchOldBeans();
                        showListViewOfSearchList();
                        break;
                    case 2:
                        // Clearing then refilling keeps the same list object, so the adapter built
                        // over it stays bound.
                        searchCollections.clear();
                        searchCollections.addAll(searchOldResponse.getSearchOldBeans());
                        searchListAdapter.notifyDataSetChanged();
                        hiddenHeaderRefreshLayout();
                        break;
                    case 3:
                        // Appends after the existing rows: with 20 rows shown and a full page
                        // returned, the list grows to 40.
                        searchCollections.addAll(searchOldResponse.getSearchOldBeans());
                        searchListAdapter.notifyDataSetChanged();
                        hiddenFooterRefreshLayout();
                        break;
                }

            }

            @Override
            public void error(ApiException e) {
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                // Type 1 needs no extra cleanup; only the pull layouts opened by types 2 and 3 are
                // closed here.
                if (refreshType == 2)
                {
                    hiddenHeaderRefreshLayout();
                }
                else if (refreshType == 3)
                {
                    // Undoes the increment from onFooterRefresh so the failed page is requested
                    // again on the next pull.
                    PageIndex--;
                    hiddenFooterRefreshLayout();
                }
            }
        });
    }

    // 显示表列内容
    private void showListViewOfSearchList()
    {
        if (this.listViewOfSearchList == null)
        {
            this.listViewOfSearchList = (ListView) findViewById(R.id.search_list_view);
        }

        // A new adapter is created on every call, wrapping whatever list searchCollections refers
        // to at that moment.
        searchListAdapter = new SearchListAdapter(this, R.layout.search_list_item, searchCollections);
        listViewOfSearchList.setAdapter(searchListAdapter);


        // The listener reads searchCollections at click time, so it follows later replacements of
        // the field.
        listViewOfSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> adpt, View view, int postion, long id)
            {


                // The literal string "null" is treated the same as an empty direct URL.
                if (TextUtils.isEmpty(searchCollections.get(postion).getDirectUrl())  || searchCollections.get(postion).getDirectUrl().equals("null"))
                {
                    // Without a direct URL only channel type 1 opens a detail screen, passing the
                    // item id as "tableId"; a tap on any other type does nothing.
                    if (searchCollections.get(postion).getChannelType() == 1)
                    {
                        Intent actIntent = new Intent(SearchListGen.this, DocumentNewsDetailGen.class);
                        Bundle bundle = new Bundle();//创建Bundle对象
                        bundle.putInt("tableId", searchCollections.get(postion).getId());

                        actIntent.putExtras(bundle);
                        startActivity(actIntent);
                    }
                } else
                {
                    ((AppApplication) getApplicationContext()).setCurrentSearch(searchCollections.get(postion));
                    // With a direct URL the tapped item is handed over through the application
                    // object rather than intent extras.
                    Intent locIntent = new Intent(SearchListGen.this, SearchDetailGen.class);
                    startActivity(locIntent);
                }

            }
        });
    }
}
