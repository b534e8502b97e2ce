/*
 * Shows the digital newspaper home screen as its own activity: it loads the latest issue, titles
 * the screen with its date, then loads the issue's page list into a ViewPager of page images. The
 * issue callback starts the page-list request, and slots 0 and 1 of loadCompleteFlagArr mark when
 * each request has finished before hiddenProgressLayout is called. A result code of -10 ends the
 * screen instead of showing the issue: at once for the latest issue, and after three seconds for a
 * date-picked one. The back button finishes the activity, and the bottom bar opens a page picker,
 * the catalog or a calendar that reloads by date.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Gen.BaseGen;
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
public class NewspaperIndexGen extends BaseGen {
	
	//顶部的区域
	private ImageView backBtn;//返回按钮
	private ImageView iv_newspaper_top_logo;//标题栏的LOGO
	private TextView titleTxt;//报名与日期的标题栏

	//内容的ViewPager
	private ViewPager contentViewPager;//轮播 可以切换版面
	private NewspaperIndexPagerAdapter newsPaperIndexPagerAdapter;
	/**
	 * Pages in the same order as newspaperPageCollections, so a pager position is also that list's
	 * index.
	 */
	private ArrayList<android.view.View> pageViews;
	
	//底部边栏的对象
	private LinearLayout toolBar;
	private NewspaperBottomBar newspaperBottomBar;
	
	//数据源对象
	private NewspaperIndexBean newspaper;
	/**
	 * Stays null until the calendar dialog calls refresh.
	 */
	private Date publishDate;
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
		// The pager clamps an out-of-range index and ignores the call before any adapter is set.
		contentViewPager.setCurrentItem(page_id);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		//调用父类的
        super.onCreate(savedInstanceState);
        //这个方法是给每个Activity载入不同abstract布局的。防止多个相同布局的重复，提高可读性
        setFrameMainContentView();
        // initView needs the layout from setFrameMainContentView, and initListener needs the back
        // button, bottom bar and pager that initView finds, so this order is required.
        initView();
        initListener();
        //初始化完成的标示
        loadCompleteFlagArr = new Boolean[]{false,false};
      	//读取显示数据
        displayProgressLayout();
        // Slot 0 tracks the issue request and slot 1 the page-list request, both reset to false
        // just above.
        LoadData();
        
    }

	/**
	 * 初始化各个视图对象
	 */
	private void initView() {
		//设置状态栏样式(沉浸式效果)
		StatusBarUtil.setTranslucentStatus(this);
		// The bar is made translucent before its text color is set; setStatusBarDarkTheme returns
		// false when dark text cannot be applied, which selects the fallback color.
		if(!StatusBarUtil.setStatusBarDarkTheme(this, true)){
			//如果不支持状态栏字体变色，采用半透明黑色背景
			StatusBarUtil.setStatusBarColor(this, 0x55000000);
		}

      	//设置标题栏，（这主要用于Content区域），需要设置标题
      	topBarLayout.addView(new NewspaperListTopBar(this,null));
      	// The back button stays visible here and finishes the activity through initListener.
      	backBtn = (ImageView) findViewById(R.id.back_btn);
      	iv_newspaper_top_logo =(ImageView) findViewById(R.id.iv_newspaper_top_logo);
      	iv_newspaper_top_logo.setVisibility(android.view.View.GONE);

		//主体区域
    	bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.newspaper_index, null));

		//自定义的底部工具栏控件，直接创建后加入工具栏
		newspaperBottomBar = new NewspaperBottomBar(this,null);
    	// These lookups follow adding the top bar and the body layout, so views from either can be
    	// found by id.
    	toolBar = (LinearLayout) findViewById(R.id.tool_bar);
    	toolBar.addView(newspaperBottomBar);
    	//底部边栏
    	bottomBarLayout.setVisibility(android.view.View.GONE);

		titleTxt = (TextView) findViewById(R.id.title_txt);
    	contentViewPager = (ViewPager) findViewById(R.id.content_view_pager);
		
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
        // The result code is checked before setCurrentNewspaper and the title update, so a refused
        // issue never reaches the application object or the screen.
        NewspaperData.getInstance().getNewOne(this, 15, new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse response) {
                //返回的结果
                newspaper = response.getNewspaperIndexBean();
				//针对返回的状态码
				int resultCode = response.getResultCode();
				//没有权限时提示并关闭页面
				if(resultCode==-10){
					// For result code -10 the toast shows and finish() is called at once. The
					// response holds no issue, so nothing below runs for it.
					ToastUtil.show(NewspaperIndexGen.this, "对不起，您没有权限查看此期数字报");
					finish();
					return;
				}
				//赋值给全局变量
				((AppApplication) getApplicationContext()).setCurrentNewspaper(newspaper);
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
                // A fixed message replaces the exception text; both slots close because the
                // page-list request never starts.
                ToastUtil.show(NewspaperIndexGen.this, "数字报加载失败，请稍后重试");
                setCompleteFlag(0,true);
                setCompleteFlag(1,true);
                hiddenProgressLayout();
            }
        });
	}
	
	/**
	 * 获取数字报相关信息
	 * 但是针对日期做了过滤
	 */
	private void LoadNewspaperDataByPublishDate(){
        // Chooses the issue by publishDate, sent as Date.toString() text; for other result codes
        // success mirrors LoadNewspaperData and rebuilds title and pages.
        NewspaperPageData.getInstance().getOneByPublishDate(this, publishDate.toString(), new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse response) {
                //返回的结果
                newspaper = response.getNewspaperIndexBean();
				//针对返回的状态码
				int resultCode = response.getResultCode();
				//没有权限时提示，延时关闭页面
				if(resultCode==-10){
					// This path waits 3000 ms before finishing, so the long toast appears while
					// the screen is still open. The latest-issue path finishes at once. The response
					// holds no issue, so nothing below runs for it.
					Toast toast = Toast.makeText(NewspaperIndexGen.this, "对不起，您没有权限查看此期数字报", Toast.LENGTH_LONG);
					toast.show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 3000);
					return;
				}
				//赋值给全局变量
				((AppApplication) getApplicationContext()).setCurrentNewspaper(newspaper);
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
                // Same recovery as the latest-issue error: both slots close since no page request
                // follows.
                ToastUtil.show(NewspaperIndexGen.this, "数字报加载失败，请稍后重试");
                setCompleteFlag(0,true);
                setCompleteFlag(1,true);
                hiddenProgressLayout();
            }
        });
	}

	/**
	 * 初始化数字报相关信息
	 */
	private void initNewspaperViews(){
    	// Renders the publish date as year-month-day with hyphens and puts it in parentheses after
    	// the paper name.
    	String date = DateTimeHelper.FormatToString(newspaper.getPublishDate(),"yyyy-MM-dd");
    	titleTxt.setText("长沙晚报("+ date +")");
	}
	
	/**
	 * 获取数字版面相关的列表信息
	 */
	private void LoadNewspaperPageData(){
        // Needs newspaper set; sends its id plus the account and password from UserInfoManager.
        NewspaperPageData.getInstance().getListOfNewspaper(this, newspaper.getNewspaperId(), UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<NewspaperPageResponse>() {
            @Override
            public void success(NewspaperPageResponse response) {
                newspaperPageCollections = response.getPaperPageBeanList();
				//赋值给全局变量
				((AppApplication) getApplicationContext()).setCurrentNewspaperPageCollections(newspaperPageCollections);
				//显示该数字版面列表的相关信息
				initNewspaperPageViews();
                //标记加载完成
                setCompleteFlag(1,true);
                //隐藏进度
				hiddenProgressLayout();
            }

            @Override
            public void error(ApiException e) {
                // Only slot 1 is closed here; pages from an earlier load, if any, stay in the
                // pager.
                ToastUtil.show(NewspaperIndexGen.this, "版面加载失败，请稍后重试");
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
            ImageView iv =new ImageView(this);
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            //FIT_XY 表示拉伸至填满控件（不处理比例）
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            String url = newspaperPageCollections.get(i).getPicUploadFileCompressPath1().toString();
            //如果不包含http://的，拼接站点地址
			if(!url.contains("http://") && !url.contains("https://")) {
				url = getString(R.string.config_site_url)  + url;
			}
            
            //加载显示
            GlideWrapper.load(this, url,iv);
            //添加点击事件
            final int position =i;
            // Each listener keeps its own final position; a tap stores that page on the
            // application object and opens the article list with pageIndex position+1, so the
            // third page sends 3.
            iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					//赋值给全局变量
					((AppApplication) getApplicationContext()).setCurrentNewspaperPage(newspaperPageCollections.get(position));
					Intent intent = new Intent(NewspaperIndexGen.this, NewspaperArticleListGen.class);
					Bundle mBundle = new Bundle();
					mBundle.putInt("pageIndex",position+1);
					intent.putExtras(mBundle);
		            startActivity(intent);
				}
			});
            pageViews.add(iv);
        }
        // Each page-list load builds a new adapter and resets the pager to page 0.
        newsPaperIndexPagerAdapter = new NewspaperIndexPagerAdapter(pageViews);
        contentViewPager.setAdapter(newsPaperIndexPagerAdapter);
        contentViewPager.setCurrentItem(0);
	}
	
	/**
	 * 初始化事件侦听器
	 */
	protected void initListener() {

		// Finishing is the only action; no state is cleared first.
		this.backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				finish();
			}
		});
		
		// 0 opens the page picker, 1 starts the catalog activity, 2 opens the calendar; other ids
		// are ignored.
		this.newspaperBottomBar.setOnSelectBarListener(new NewspaperBottomBar.OnSelectBarListener() {
			@Override
			public void onSelectBarClick(int select_id) {
				switch(select_id){
				//版面
				case 0:
                    // A new dialog per press; the field keeps the latest so its listener dismisses
                    // the right instance.
                    newspaperPageDialog = new NewspaperPageDialog();
                    newspaperPageDialog.setOnSelectPageListener(new NewspaperPageDialog.OnSelectPageListener() {

                        @Override
                        public void onSelectPageClick(int page_id) {
                            //处理事件
                            newspaperPageDialog.dismiss();

                            selectPage(page_id);
                        }

                    });
                    newspaperPageDialog.show(getSupportFragmentManager(), "newspaperPageDialog");
					break;
				//目录
				case 1:
                    Intent intent = new Intent(NewspaperIndexGen.this, NewspaperCatalogGen.class);
                    startActivity(intent);
					break;
				//日历
				case 2:
                    newspaperCalendarDialog = new NewspaperCalendarDialog();
                    newspaperCalendarDialog.setOnSelectDateListener(new NewspaperCalendarDialog.OnSelectDateListener() {
                        @Override
                        public void onSelectDateClick(Calendar calendar) {
                            //处理事件
                            newspaperCalendarDialog.dismiss();

                            // refresh resets both flags, shows progress and reloads issue and
                            // pages for the picked day.
                            refresh(calendar);
                        }

                    });
                    newspaperCalendarDialog.show(getSupportFragmentManager(), "newspaperCalendarDialog");
					break;
				}

			}
		});
		
		//添加版面切换侦听
		this.contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// Empty callbacks: page changes trigger nothing.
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
