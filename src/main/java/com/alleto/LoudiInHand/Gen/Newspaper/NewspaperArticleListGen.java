/*
 * Shows the articles of one newspaper page as a pull-to-refresh list and opens an article's detail
 * screen when a row is tapped. onCreate builds the views, wires listeners and reads the
 * "pageIndex" extra, then shows the progress layer and calls LoadData. LoadData takes the current
 * page from the application object, puts its name and number in the title and requests that page's
 * articles. The success callback uses refreshType to choose between building a new adapter and
 * refilling the existing list in place. A tap stores the chosen article in the application object
 * before starting NewspaperArticleDetailGen.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.PullToRefresh.PullToRefreshView;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Newspaper.NewspaperArticleData;

/**
 * 报纸内容目录
 * */
public class NewspaperArticleListGen extends BaseGen {
	
	private ImageView backBtn;
	private TextView titleTxt;
	private NewspaperPageBean newspaperPage;
	/**
	 * Read from the launching intent and passed on unchanged to the detail screen; stays 0 when
	 * the intent has no extras, since an int field defaults to 0.
	 */
	private int pageIndex;//当前文章所属版面顺序号
	/**
	 * Created by showListViewOfNewspaperArticleList; a pull refresh tests it for null to decide
	 * whether to build the list or refill it.
	 */
	NewspaperArticleListAdapter newspaperArticleListAdapter; 
	/**
	 * The adapter and the item click listener both use this list object, so refreshes change its
	 * contents in place rather than replacing it.
	 */
	private ArrayList<NewspaperArticleBean> newspaperArticleCollections;//报纸文章集合
	private ImageView content_list_empty_icon;//文章为空提示层
	private ListView listViewOfNewspaperArticleList;

	//********************分页相关属性**************START
	int PageSize;//每页条数
	/**
	 * Set to 1 at startup and again on each pull refresh, so every request asks for the first
	 * page.
	 */
	int PageIndex;//当前页
	private ImageView iv_newspaper_top_logo;//顶部logo
	
	//********************分页相关属性**************END
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setFrameMainContentView();
		initView();
		initListener(); //初始化事件处理
		initParamData();//初始化参数
		// One flag, at index 0, for the single article request; both callbacks set it to true.
		loadCompleteFlagArr = new Boolean[]{false};
		super.displayProgressLayout();//显示加载进度条
		LoadData();		//获取数据
	}

	/**初始化控件**/
	private void initView(){
		StatusBarUtil.setRootViewFitsSystemWindows(this, false);
		StatusBarUtil.setTranslucentStatus(this);
		if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
			StatusBarUtil.setStatusBarColor(this,0x55000000);
		}
		NewspaperListTopBar mainTopBar = new NewspaperListTopBar(NewspaperArticleListGen.this,null);
		topBarLayout.addView(mainTopBar);
		View bodyView = LayoutInflater.from(this).inflate(R.layout.newspaper_article_list,null);
		bodyLayout.addView(bodyView);
		bottomBarLayout.setVisibility(View.GONE);
		iv_newspaper_top_logo = (ImageView)findViewById(R.id.iv_newspaper_top_logo);
		iv_newspaper_top_logo.setVisibility(View.GONE);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.newspaper_article_list_pull_refresh_view);//下拉刷新视图
		listViewOfNewspaperArticleList = (ListView)findViewById(R.id.newspaper_article_list_view);//新闻列表
		content_list_empty_icon = (ImageView)findViewById(R.id.content_list_empty_icon);//内容为空时显示
		backBtn = (ImageView)findViewById(R.id.back_btn);
		titleTxt = (TextView)findViewById(R.id.title_txt);
		// Only the header pull is enabled; the footer handler below just hides its layout again.
		pullToRefreshView.canFootRefresh = false;//关闭底部刷新按钮
	}
	/**初始化事件处理**/
	private void initListener(){
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//下来刷新
		pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Type 2 makes the success callback refill the existing list and adapter, or
				// build them when no earlier load (type 1) created the adapter.
				refreshType = 2;
				PageIndex = 1;//刷新从第一页开始
				// Resets the completion flag so the new request is tracked like the first one.
				loadCompleteFlagArr = new Boolean[]{false};//是否已加载数据标识：0-加载新闻信息列表
				//删除缓存
				NewspaperArticleData newspaperArticleData = new NewspaperArticleData(null);
				// Clears the cached article data before reloading, so the refresh fetches it again
				// instead of reusing the earlier result.
				newspaperArticleData.clearDirCache();
				LoadData();
			}
		});
		//上拉加载
		pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				hiddenFooterRefreshLayout();
			}
		});
	}
	/**初始化参数**/
	private void initParamData(){
		//获取传递的参数
		Bundle bundle = this.getIntent().getExtras();
		if(bundle != null){
			pageIndex = bundle.getInt("pageIndex");
		}
		refreshType = 1;//初始化加载
		//********************分页相关属性**************START
		PageSize = 10000;//每页条数
		PageIndex = 1;//当前页
		//********************分页相关属性**************END
	}

	//获取数据
	private void LoadData(){
		//获取当前版面
		newspaperPage = ((AppApplication)getApplicationContext()).getCurrentNewspaperPage();
		titleTxt.setText(newspaperPage.getNewspaperPageName()+"　("+newspaperPage.getNewspaperPageNo()+")");
		//加载版面文章列表数据
		com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticleData.getInstance().getListByNewspaperPage(this,newspaperPage.getNewspaperPageId(), PageIndex,PageSize, new MasterCallback<NewspaperArticleListResponse>() {
			@Override
			public void success(NewspaperArticleListResponse data) {
				setCompleteFlag(0, true);//版面文章列表数据加载完毕
				hiddenProgressLayout();//隐藏进度条
				//根据刷新类型，给文章列表对象赋值
				switch (refreshType) {
					case 1://初始化加载
						newspaperArticleCollections = data.getNewspaperArticleBeans();
						showListViewOfNewspaperArticleList();//展示文章列表
						break;
					case 2://下拉刷新
						if (null == newspaperArticleListAdapter) {
							newspaperArticleCollections = data.getNewspaperArticleBeans();
							showListViewOfNewspaperArticleList();//展示文章列表
							hiddenHeaderRefreshLayout();
							break;
						}
						// Keeps the same list object so the adapter and the click listener, which
						// hold it, see the new rows.
						newspaperArticleCollections.clear();
						newspaperArticleCollections.addAll(data.getNewspaperArticleBeans());
						newspaperArticleListAdapter.notifyDataSetChanged();
						hiddenHeaderRefreshLayout();
						break;
					case 3://上拉加载
						newspaperArticleCollections.addAll(data.getNewspaperArticleBeans());
						newspaperArticleListAdapter.notifyDataSetChanged();
						hiddenFooterRefreshLayout();
						break;
				}
			}

			@Override
			public void error(ApiException e) {
				setCompleteFlag(0, true);
				hiddenProgressLayout();//隐藏进度条
				// Only a pull refresh shows the header layer, so only that case hides it here; the
				// failure toast is shown whatever the load type.
				if (refreshType == 2) {
					hiddenHeaderRefreshLayout();
				}
				Toast.makeText(NewspaperArticleListGen.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	private void showListViewOfNewspaperArticleList() {
		// Falls back to a second list id when the view was not found during initView.
		if(null == listViewOfNewspaperArticleList)
			listViewOfNewspaperArticleList = (ListView)findViewById(R.id.document_news_list_view);
		//先渲染初始数据
		newspaperArticleListAdapter = new NewspaperArticleListAdapter(NewspaperArticleListGen.this,R.layout.newspaper_article_list_item,newspaperArticleCollections);
		listViewOfNewspaperArticleList.setAdapter(newspaperArticleListAdapter);
		//为每个Item绑定事件
		listViewOfNewspaperArticleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//1.将集合对象赋值给Application对象
				((AppApplication)getApplicationContext()).setCurrentNewspaperArticle(newspaperArticleCollections.get(position));
				//2.传递数据跳转到报纸文章详情界面
				Intent intent = new Intent(NewspaperArticleListGen.this,NewspaperArticleDetailGen.class);
				Bundle bundle = new Bundle();
				bundle.putInt("tableId", newspaperArticleCollections.get(position).getNewspaperArticleId());
				bundle.putInt("pageIndex",pageIndex);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
