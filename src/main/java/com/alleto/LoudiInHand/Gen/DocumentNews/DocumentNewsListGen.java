/*
 * Screen that lists one channel's news in pages of 30 items, placed inside BaseGen's top, body and
 * bottom containers. onCreate reads the channel id and name from the intent extras, then LoadData
 * fetches a page through DocumentNewsData. The callback acts on refreshType: 1 builds the list and
 * adapter, 2 (pull-down) replaces the rows with page 1, and 3 (pull-up) appends the next page. The
 * data list, its adapter and PageIndex are shared by these paths, so modes 2 and 3 change that
 * list in place. Tapping a row opens either the native detail screen or a web view.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class DocumentNewsListGen extends BaseGen {
	// ------------------------------------------------获取传递过来的参数数据信息---------------------------------------
	int channelId;
	String channelName;
	/**
	 * 1-based page number sent with each request; the initial load and pull-down reset it to 1,
	 * and pull-up raises it.
	 */
	int PageIndex;
	/**
	 * Rows requested per page, fixed at 30 in initParamData.
	 */
	int PageSize;
	DocumentNewsListAdapter documentNewsListAdapter;
	// ------------------------------------Data Collection----------------------------------------------------
	private ArrayList<DocumentNewsBean> documentNewsCollectionsOfChannelId;
	// ------------------------------------Content View----------------------------------------------------
	private ListView listViewOfDocumentNewsList;
	private ImageView content_list_empty_icon;

	private TextView titleTxt;
	private ImageView backBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFrameMainContentView();
		initView();
		initListener();
		// ------------------------------------加载数据----------------------------------------------------
		loadCompleteFlagArr = new Boolean[]{false};
		displayProgressLayout();
		// initParamData must run before LoadData, which sends the channel id, PageIndex and
		// PageSize set here and reads refreshType 1 in its callback.
		initParamData();
		LoadData();
		// ------------------------------------加载数据 End----------------------------------------------------
	}
	private void initView() {
		topBarLayout.addView(new DocumentNewsTopBar(this,null));
		bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.document_news_list, null));
		bottomBarLayout.setVisibility(View.GONE);
		// ------------------------------------Pull Refresh View----------------------------------------------------
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.document_news_list_pull_refresh_view);
		listViewOfDocumentNewsList = (ListView) findViewById(R.id.document_news_list_view);
		content_list_empty_icon = (ImageView) findViewById(R.id.content_list_empty_icon);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		backBtn = (ImageView) findViewById(R.id.back_btn);
		// ------------------------------------Pull Refresh View End----------------------------------------------------
	}
	private void initListener() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// ------------------------------------Pull Refresh View----------------------------------------------------
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Mode 2 replaces the contents of the existing list in place, or builds the list
				// and adapter if no earlier load has done so.
				refreshType = 2;
				PageIndex = 1;
				loadCompleteFlagArr = new Boolean[]{ false };
				LoadData();
			}
		});
		pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				refreshType = 3;
				// Moves to the next page before the request; the error path subtracts it back, so
				// a failed page is requested again on the next pull-up, and a failed page 2 leaves
				// PageIndex at 1.
				PageIndex += 1;
				loadCompleteFlagArr = new Boolean[]{ false };
				LoadData();
			}
		});
		// ------------------------------------Pull Refresh View End----------------------------------------------------
	}
	// -----------------------------------------------------------Data Handle------------------------------------------------
	// ------------------------------------------------------初始化参数-----------------------------------------
	private void initParamData(){
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null) {
			// Without extras channelId stays 0 and channelName stays null, and those are what
			// LoadData sends and shows.
			channelId = bundle.getInt("channel_id");
			channelName = bundle.getString("channel_name");
		}
		refreshType = 1;
		PageSize = 30;
		PageIndex = 1;
	}
	// ---------------------------------------------加载栏目列表下的数据-------------------------------------------
	private void LoadData() {
		// 这里Load数据, 调用API请求接口的业务
		titleTxt.setText(channelName);
		// Each request sends the channel id with the current PageIndex and PageSize; which branch
		// of the success callback runs depends on refreshType at the moment the response arrives,
		// not when the request was made.
		DocumentNewsData.getInstance().getNewsListByChannelId(this, channelId, PageIndex, PageSize, 0, new MasterCallback<NewsResponse>() {
			@Override
			public void success(NewsResponse newsContent) {
				setCompleteFlag(0, true);
				hiddenProgressLayout();
				// Modes 2 and 3 change the same list object the adapter holds, so
				// notifyDataSetChanged is enough to redraw. Mode 3 assumes an earlier load has
				// already created that list and adapter; mode 2 creates them when missing.
				switch (refreshType) {
					case 1:
						// Mode 1 takes the response's own list as the backing data, so later modes
						// clear and extend that same object, which the new adapter also holds.
						documentNewsCollectionsOfChannelId = newsContent.getList();
						showListViewOfDocumentNewsList();
						break;
					case 2:
						if (documentNewsCollectionsOfChannelId == null) {
							documentNewsCollectionsOfChannelId = newsContent.getList();
							showListViewOfDocumentNewsList();
							hiddenHeaderRefreshLayout();
							break;
						}
						documentNewsCollectionsOfChannelId.clear();
						documentNewsCollectionsOfChannelId.addAll(newsContent.getList());
						documentNewsListAdapter.notifyDataSetChanged();
						hiddenHeaderRefreshLayout();
						break;
					case 3:
						// Appends below the rows already shown; with PageSize 30, a successful
						// page 2 after page 1 leaves up to 60 rows.
						documentNewsCollectionsOfChannelId.addAll(newsContent.getList());
						documentNewsListAdapter.notifyDataSetChanged();
						hiddenFooterRefreshLayout();
						break;
					default:
						break;
				}
			}
			@Override
			public void error(ApiException e) {
				setCompleteFlag(0, true);
				hiddenProgressLayout();
				// On a failed first load nothing is shown and the data list stays null; only the
				// refresh header or footer in use is closed.
				if (refreshType == 2) {
					hiddenHeaderRefreshLayout();
				} else if (refreshType == 3) {
					PageIndex -= 1;
					hiddenFooterRefreshLayout();
				}
			}
		});
	}
// ----------------------------------------布置栏目新闻列表View-------------------------------------------------
	private void showListViewOfDocumentNewsList() {
		if (listViewOfDocumentNewsList == null) {
			listViewOfDocumentNewsList = (ListView) findViewById(R.id.document_news_list_view);
		}
		// Each call makes a new adapter over the current data list and sets it on the list view,
		// replacing any earlier one.
		documentNewsListAdapter = new DocumentNewsListAdapter(this, R.layout.document_news_list_item, documentNewsCollectionsOfChannelId);
		listViewOfDocumentNewsList.setAdapter(documentNewsListAdapter);
		listViewOfDocumentNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DocumentNewsBean documentNewsItem = (DocumentNewsBean) parent.getAdapter().getItem(position);
				// Items whose direct URL StringUtil.isNull rejects open the native detail screen
				// with the id under "tableId"; the rest open OutWebViewGen with the title as
				// "name" and the URL as "url".
				if(StringUtil.isNull(documentNewsItem.getDirectUrl())){
					//方式一：跳入原生资讯详情
					Intent intent = new Intent(DocumentNewsListGen.this, DocumentNewsDetailGen.class);
					Bundle bundle = new Bundle();
					bundle.putInt("tableId", documentNewsItem.getDocumentNewsId());
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					//方式二：跳入H5 News
					Intent intent = new Intent(DocumentNewsListGen.this, OutWebViewGen.class);
					Bundle bundle = new Bundle();
					bundle.putString("name", documentNewsItem.getDocumentNewsTitle());
					bundle.putString("url", documentNewsItem.getDirectUrl());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}
}
