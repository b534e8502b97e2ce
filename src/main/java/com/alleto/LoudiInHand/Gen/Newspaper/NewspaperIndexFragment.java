/*
 * Shows the digital newspaper home screen as a fragment. It loads the latest issue and puts its
 * date in the title, then loads that issue's page list and turns each page image into a ViewPager
 * page. The issue callback starts the page-list request. Slot 0 and slot 1 of loadCompleteFlagArr
 * are set as each of the two requests finishes, each followed by hiddenProgressLayout. A date
 * picked from the calendar reloads both requests through refresh.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperPageData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseFragment;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 数字报首页
 * 数字报页面的轮播管理
 * 包含对于子页面列表的处理
 */
public class NewspaperIndexFragment extends BaseFragment{
	
	//顶部的区域
	private ImageView backBtn;//返回按钮
	private ImageView iv_newspaper_top_logo;//标题栏的LOGO
	private TextView titleTxt;//报名与日期的标题栏

	//内容的ViewPager
	private ViewPager contentViewPager;//轮播 可以切换版面
	private NewspaperIndexPagerAdapter newsPaperIndexPagerAdapter;
	/**
	 * One ImageView per page, in the same order as newspaperPageCollections, so a pager position
	 * is also an index into that list.
	 */
	private ArrayList<android.view.View> pageViews;
	
	//底部边栏的对象
	private LinearLayout toolBar;
	private NewspaperBottomBar newspaperBottomBar;
	
	//数据源对象
	private NewspaperIndexBean newspaper;
	/**
	 * Set only by refresh, so it stays null until a date is picked from the calendar.
	 */
	private Date publishDate;
	/**
	 * Read by position only when a page is tapped, so click handlers always use the latest list
	 * rather than a captured copy.
	 */
	private ArrayList<NewspaperPageBean> newspaperPageCollections;

	//对话框对象
	private NewspaperCalendarDialog newspaperCalendarDialog;
	private NewspaperPageDialog newspaperPageDialog;
	
	/**
	 * 接收点击日期完毕的事件
	 * @param calendar
	 */
	protected void refresh(Calendar calendar) {
		// 设定目标日期
		publishDate = calendar.getTime();
		//初始化完成的标示
		loadCompleteFlagArr = new Boolean[]{false,false};
		//读取显示数据
		displayProgressLayout();
		LoadNewspaperDataByPublishDate();
	}
	
	/**
	 * 指定切换到某个版面的序号
	 * @param page_id
	 */
	protected void selectPage(int page_id) {
		// The index goes straight to the pager, which clamps it into the page range and ignores
		// the call while no adapter is set.
		contentViewPager.setCurrentItem(page_id);
	}

	//一般在onCreateView()中去创建该Fragment的视图
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//调用父类的
		super.onCreateView(inflater, container, savedInstanceState);
		//这个方法是给每个Fragment载入不同abstract布局的。防止多个相同布局的重复，提高可读性
		setFrameMainContentView(inflater,container,savedInstanceState);
		// initView uses rootView and the bar containers, so it follows setFrameMainContentView;
		// initListener needs the bottom bar and pager that initView creates and finds, so it must
		// come after.
		initView();
		initListener();
		//初始化完成的标示
		loadCompleteFlagArr = new Boolean[]{false,false};
		//读取显示数据
		displayProgressLayout();
		// Starts the chain: latest issue first, then its page list; slot 0 of the flags belongs to
		// the issue request, slot 1 to the page-list request.
		LoadData();
        return rootView;
	}

	/**
	 * 初始化各个视图对象
	 */
	private void initView() {
		//设置标题栏，（这主要用于Content区域），需要设置标题
		topBarLayout.addView(new NewspaperListTopBar(base_context,null));
      	backBtn = (ImageView) rootView.findViewById(R.id.back_btn);
		backBtn.setVisibility(android.view.View.GONE);
      	iv_newspaper_top_logo =(ImageView) rootView.findViewById(R.id.iv_newspaper_top_logo);
		iv_newspaper_top_logo.setVisibility(android.view.View.GONE);

		//主体区域
		bodyLayout.addView(LayoutInflater.from(base_context).inflate(R.layout.newspaper_index, null));

		//自定义的底部工具栏控件，直接创建后加入工具栏
		newspaperBottomBar = new NewspaperBottomBar(base_context,null);
		// These lookups run after the top bar and the inflated body are added, so views from
		// either can be found.
		toolBar = (LinearLayout) rootView.findViewById(R.id.tool_bar);
		toolBar.addView(newspaperBottomBar);
    	//底部边栏
    	bottomBarLayout.setVisibility(android.view.View.GONE);

		titleTxt = (TextView) rootView.findViewById(R.id.title_txt);
		contentViewPager = (ViewPager) rootView.findViewById(R.id.content_view_pager);
	}

	/**
	 * 当Fragment转换隐藏或则显示的时候
	 * 触发
	 * @param hidden
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible again it asks for dark status bar text, and when that call returns
		// false it sets a translucent black bar color instead.
		if (!hidden) {
			if(!StatusBarUtil.setStatusBarDarkTheme(getActivity(),true)){
				StatusBarUtil.setStatusBarColor(getActivity(),0x55000000);
			}
		}
	}
	
	/**
	 * 读取主要数据
	 */
	private void LoadData(){
		LoadNewspaperData();
	}
	
	/**
	 * 获取数字报相关信息
	 */
	private void LoadNewspaperData(){
        // The issue must be stored in newspaper before LoadNewspaperPageData runs, since that
        // request reads the issue id from the field.
        NewspaperData.getInstance().getNewOne(base_context, 15, new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse response) {
                //返回的结果
                newspaper = response.getNewspaperIndexBean();
				//赋值给全局变量
				((AppApplication) base_context.getApplicationContext()).setCurrentNewspaper(newspaper);
				//显示该数字报的相关信息
				initNewspaperViews();

                //获取版面的信息
                LoadNewspaperPageData();

                //标记加载完成
                setCompleteFlag(0,true);

                //隐藏进度
                hiddenProgressLayout();
            }
            @Override
            public void error(ApiException e) {
                // No page-list request starts after a failure, so slot 1 is closed here as well;
                // otherwise it would stay false.
                setCompleteFlag(0,true);
                setCompleteFlag(1,true);
                hiddenProgressLayout();
                Toast.makeText(base_context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
	}
	
	/**
	 * 获取数字报相关信息
	 * 但是针对日期做了过滤
	 */
	private void LoadNewspaperDataByPublishDate(){
        // Same flow as LoadNewspaperData, but the issue is chosen by publishDate sent as
        // Date.toString() text (weekday, month, day, time, zone, year); the result replaces
        // newspaper and rebuilds title and pages.
        NewspaperPageData.getInstance().getOneByPublishDate(base_context, publishDate.toString(), new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse response) {
                //返回的结果
                newspaper = response.getNewspaperIndexBean();
				//赋值给全局变量
				((AppApplication) base_context.getApplicationContext()).setCurrentNewspaper(newspaper);
				//显示该数字报的相关信息
				initNewspaperViews();

				//获取版面的信息
				LoadNewspaperPageData();
                //标记加载完成
                setCompleteFlag(0,true);
                //隐藏进度
                hiddenProgressLayout();
			}

            @Override
            public void error(ApiException e) {
                setCompleteFlag(0,true);
                setCompleteFlag(1,true);
                hiddenProgressLayout();
                Toast.makeText(base_context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
	}

	/**
	 * 初始化数字报相关信息
	 */
	private void initNewspaperViews(){
    	// Formats the publish date as four-digit year, two-digit month and two-digit day joined by
    	// hyphens, shown in parentheses after the paper name.
    	String date = DateTimeHelper.FormatToString(newspaper.getPublishDate(),"yyyy-MM-dd");
    	titleTxt.setText("长沙晚报("+ date +")");
	}
	
	/**
	 * 获取数字版面相关的列表信息
	 */
	private void LoadNewspaperPageData(){
        // Depends on newspaper being set; sends the issue id with the account and password
        // currently held by UserInfoManager.
        NewspaperPageData.getInstance().getListOfNewspaper(base_context, newspaper.getNewspaperId(), UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<NewspaperPageResponse>() {
            @Override
            public void success(NewspaperPageResponse response) {
                newspaperPageCollections = response.getPaperPageBeanList();
				//赋值给全局变量
				((AppApplication) base_context.getApplicationContext()).setCurrentNewspaperPageCollections(newspaperPageCollections);
				//显示该数字版面列表的相关信息
				initNewspaperPageViews();
                //标记加载完成
                setCompleteFlag(1,true);
                //隐藏进度
				hiddenProgressLayout();
            }

            @Override
            public void error(ApiException e) {
                // A page-list failure shows no message here; it only closes slot 1, and any pages
                // from an earlier load stay in the pager.
                setCompleteFlag(1,true);
                hiddenProgressLayout();
            }
        });
	}
	
	/**
	 * 初始化数字版面视图
	 */
	private void initNewspaperPageViews(){
		//初始化ViewPager和适配器
        pageViews = new ArrayList<android.view.View>();
        for(int i=0;i<newspaperPageCollections.size();i++){
            //添加内容
            ImageView iv =new ImageView(base_context);
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            //FIT_XY 表示拉伸至填满控件（不处理比例）
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            String url = newspaperPageCollections.get(i).getPicUploadFileCompressPath1().toString();
            //如果不包含http://的，拼接站点地址
			if(!url.contains("http://") && !url.contains("https://")) {
				url = getString(R.string.config_site_url)  + url;
			}
            
            //加载显示
            GlideWrapper.load(getActivity(), url,iv);
            //添加点击事件
            final int position =i;
            // Each listener keeps its own final position; a tap stores that page on the
            // application object and opens the article list with a one-based pageIndex, so the
            // first page sends 1.
            iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					//赋值给全局变量
					((AppApplication) base_context.getApplicationContext()).setCurrentNewspaperPage(newspaperPageCollections.get(position));
					Intent intent = new Intent(base_context, NewspaperArticleListGen.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("pageIndex",position+1);
					intent.putExtras(mBundle);
		            startActivity(intent);
				}
			});
            pageViews.add(iv);
        }
        // A new adapter replaces any earlier one and the pager returns to the first page, so a
        // date change always opens on page one of the new issue.
        newsPaperIndexPagerAdapter = new NewspaperIndexPagerAdapter(pageViews);
        contentViewPager.setAdapter(newsPaperIndexPagerAdapter);
        contentViewPager.setCurrentItem(0);
	}
	
	/**
	 * 初始化事件侦听器
	 */
	protected void initListener() {

		// select_id picks the action: 0 opens the page picker, 1 the catalog screen, 2 the
		// calendar; any other id does nothing.
		this.newspaperBottomBar.setOnSelectBarListener(new NewspaperBottomBar.OnSelectBarListener() {
			@Override
			public void onSelectBarClick(int select_id) {
				switch(select_id){
				//版面
				case 0:
                    // A fresh dialog per press, stored in the field so its own listener dismisses
                    // this instance, and shown through the child fragment manager so it belongs to
                    // this fragment.
                    newspaperPageDialog = new NewspaperPageDialog();
                    newspaperPageDialog.setOnSelectPageListener(new NewspaperPageDialog.OnSelectPageListener() {

                        @Override
                        public void onSelectPageClick(int page_id) {
                            //处理事件
                            newspaperPageDialog.dismiss();

                            selectPage(page_id);
                        }

                    });
                    newspaperPageDialog.show(getChildFragmentManager(), "newspaperPageDialog");
					break;
				//目录
				case 1:
                    Intent intent = new Intent(base_context, NewspaperCatalogGen.class);
                    base_context.startActivity(intent);
					break;
				//日历
				case 2:
                    newspaperCalendarDialog = new NewspaperCalendarDialog();
                    newspaperCalendarDialog.setOnSelectDateListener(new NewspaperCalendarDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDateClick(Calendar calendar) {
                            //处理事件
                            newspaperCalendarDialog.dismiss();

                            refresh(calendar);
                        }

                    });
                    newspaperCalendarDialog.show(getChildFragmentManager(), "newspaperCalendarDialog");
					break;
				}

			}
		});
		
		//添加版面切换侦听
		this.contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// All three callbacks are empty, so page changes trigger nothing here.
			@Override
			public void onPageSelected(int position) {
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			} 
		 });

	}
    
}
