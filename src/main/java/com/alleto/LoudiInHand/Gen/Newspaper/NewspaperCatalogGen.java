/*
 * Catalog screen that lists every page of the current newspaper with that page's article titles
 * below it. onCreate builds the views, shows the progress layer, reads the current newspaper from
 * the application object and asks for all of its articles. On success the articles are sorted into
 * one list per page, using the page list held by the application object, and shown through
 * NewspaperCatalogExpandableAdapter with every group expanded. Either callback marks the request
 * complete and hides the progress layer; a failure also shows a toast.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticleData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

/**
 *报纸目录
 * */
public class NewspaperCatalogGen extends BaseGen {

	private ImageView backBtn;//返回按钮
	private TextView titleTxt;//标题文本
	private ExpandableListView lvNewspaperArticle;//报纸栏目及文章列表
	private ArrayList<NewspaperPageBean> newspaperPageCollections;//报纸栏目集合
	/**
	 * Same length and order as newspaperPageCollections, which the adapter depends on.
	 */
	private ArrayList<ArrayList<NewspaperArticleBean>> newspaperArticleCollectionsByPage;//报纸文章集合（一维对应版面，二维对应版面文章集合）
	private ArrayList<NewspaperArticleBean> newspaperArticleCollections;//报纸文章集合
	NewspaperCatalogExpandableAdapter newspaperCatalogExpandableAdapter; 
	private ImageView iv_newspaper_top_logo;//顶部logo

	//********************分页相关属性**************START
	private NewspaperIndexBean newspaper; //当前报纸对象
	int PageSize;//每页条数
	int PageIndex;//当前页
	//********************分页相关属性**************END
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setFrameMainContentView();
		initView();
		initListener(); //初始化事件处理
		// One flag, at index 0, for the single article request.
		loadCompleteFlagArr = new Boolean[]{false};
		super.displayProgressLayout();//显示加载进度条
		// Must run before LoadData, which reads the newspaper set here.
		initParamData();//初始化参数
		LoadData();		//获取数据
	}
	
	/**初始化控件**/
	private void initView(){
		StatusBarUtil.setRootViewFitsSystemWindows(this, false);
		StatusBarUtil.setTranslucentStatus(this);
		if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
			StatusBarUtil.setStatusBarColor(this,0x55000000);
		}
		NewspaperTopBar mainTopBar = new NewspaperTopBar(this,null);
		topBarLayout.addView(mainTopBar);
		//顶部logo
		iv_newspaper_top_logo = (ImageView)findViewById(R.id.iv_newspaper_top_logo);
		iv_newspaper_top_logo.setVisibility(View.GONE);
		View bodyView = LayoutInflater.from(this).inflate(R.layout.newspapaer_catalog,null);
		bodyLayout.addView(bodyView);
		bottomBarLayout.setVisibility(View.GONE);
		//目录列表
		lvNewspaperArticle = (ExpandableListView)findViewById(R.id.newspaper_catalog_expandable_menu);
		titleTxt = (TextView)findViewById(R.id.title_txt);
		titleTxt.setText("目录");
		backBtn = (ImageView)findViewById(R.id.back_btn);
	}
	
	/**初始化事件处理**/
	private void initListener(){
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	/**
	 * 初始化参数
	 * */
	private void initParamData(){
		//获取当前报纸
		newspaper = ((AppApplication)getApplicationContext()).getCurrentNewspaper();
		//********************分页相关属性**************START
		PageSize = 2000;//每页条数
		PageIndex = 1;//当前页
		//********************分页相关属性**************END
	}
	//获取数据
	private void LoadData(){
		//加载全部文章列表数据
		loadNewspaperArticleListData();
	}
	//加载文章列表数据
	private void loadNewspaperArticleListData(){
		//加载报纸文章列表数据
		NewspaperArticleData.getInstance().getListByNewspaper(this,this.newspaper.getNewspaperId(), new MasterCallback<NewspaperArticleListResponse>() {
			@Override
			public void success(NewspaperArticleListResponse data) {
				newspaperArticleCollections = data.getNewspaperArticleBeans();
				// The catalog is built before the flag is set and the progress layer hidden.
				initCatalogData();//初始化目录数据
				//将视图内容更新
				setCompleteFlag(0,true);//文章列表数据加载完毕
				hiddenProgressLayout();//隐藏进度条
			}

			@Override
			public void error(ApiException e) {
				setCompleteFlag(0, true);
				hiddenProgressLayout();//隐藏进度条
				Toast.makeText(NewspaperCatalogGen.this, "目录加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	//初始化目录数据
	private void initCatalogData() {
		//获取版面列表
		newspaperPageCollections = ((AppApplication)getApplicationContext()).getCurrentNewspaperPageCollections();
		newspaperArticleCollectionsByPage = new ArrayList();
		// Each page gets every article whose page id matches its own, so the order of each list
		// follows the response. Example: pages 5 and 6 with articles on pages 5, 5 and 7 give [[a,
		// b], []]; the article on page 7 is left out, and page 6 gets an empty list and no child.
		for(int i=0;i<newspaperPageCollections.size();i++){
			ArrayList<NewspaperArticleBean> articleTemp = new ArrayList<NewspaperArticleBean>();
			for(int n=0;n<newspaperArticleCollections.size();n++){
				if(newspaperArticleCollections.get(n).getNewspaperPageId() == newspaperPageCollections.get(i).getNewspaperPageId()){
					articleTemp.add(newspaperArticleCollections.get(n));
				}
			}
			newspaperArticleCollectionsByPage.add(articleTemp);
		}
		//展示目录文章
		showCatalog();
	}

	private void showCatalog() {
		newspaperCatalogExpandableAdapter = new NewspaperCatalogExpandableAdapter(NewspaperCatalogGen.this,newspaperPageCollections,newspaperArticleCollectionsByPage,lvNewspaperArticle);//生成适配器
		lvNewspaperArticle.setAdapter(newspaperCatalogExpandableAdapter);//为ExpandableListView添加适配器
		// Read right after setAdapter, while every group is still collapsed, so the count equals
		// the number of groups; reading it inside the loop would include rows from groups already
		// expanded.
		int groupCount = lvNewspaperArticle.getCount();
		for(int i=0;i<groupCount;i++){
			lvNewspaperArticle.expandGroup(i);//设置ExpandableListView的初始状态，默认是张开的
		}
	}
	
}
