/*
 * Builds an image carousel from a list of rows, one ImageView per row, shown in a ChildViewPager
 * through HotPagerAdapter, with a title line and a row of dot indicators under it. The constructor
 * runs a fixed chain: find the views, build the pages and adapter, draw the dots, create the
 * paging Handler, then wire the timer and the page listener. In auto-roll mode a java.util.Timer
 * increments selectPageIndex off the main thread and posts message 1. The Handler turns that index
 * into a page change and wraps to the first page after the last. onPageSelected writes the index
 * back, so swipes and the timer share one counter.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

public class HorizontalRollPicNormal {
    //多页面切换
    private HotPagerAdapter adapter = null;
    int  curIndex = 0;

    // 数据
    private List<List> picBoxInfoList = new ArrayList<>();
    private List<View> picImgList = null;

    // 依赖对象
    private BaseGen _context = null;

    //定时器
    TimerTask mTimerTask;
    Timer timer;
    /**
     * Replaced by initHandle() during construction. startTimer posts to whatever Handler is stored
     * here, so initHandle must run before showView starts the timer.
     */
    public Handler mHandler = new Handler();
    /**
     * Used as both the first delay and the period of the timer, in milliseconds. A value of 0
     * makes showView skip auto-roll.
     */
    int mScrollTime = 5000;

    // 控件
    public ChildViewPager mViewPager = null;
    /**
     * Index of the page shown or about to be shown. onPageSelected writes it and the timer thread
     * increments it, so it can briefly equal the page count until the Handler wraps it.
     */
    public int selectPageIndex = 0;
    private RelativeLayout indicateLayout;
    private LinearLayout pointsLayout;//图片描述下方的圆点
    private ImageView[] pointViews;//用于描述圆点
    private TextView picBoxTitle;
    private TextView numberTextView;//图片第几张
    private TextView numberAllTextView;
    /**
     * Only the exact value "autoRoll" starts the timer and the touch handling in showView.
     */
    public String type; //轮播图是否自动滚动

    public HorizontalRollPicNormal(Context context, View pageView, List<List> picBoxInfoList ,String type){
        this._context = (BaseGen) context;
        this.mViewPager = (ChildViewPager) pageView.findViewById(R.id.home_page_pic_box);
        this.indicateLayout = (RelativeLayout) pageView.findViewById(R.id.pic_box_indicate_layout);

        this.picBoxInfoList = picBoxInfoList;
        this.type = type;

        // Keeps up to 15 pages on each side attached. A carousel of up to 16 pages therefore keeps
        // every prebuilt view attached, and destroyItem never removes one.
        this.mViewPager.setOffscreenPageLimit(15);

        // Order matters. fillPicBox needs picBoxTitle from initView and builds picImgList, which
        // fillCirclePoint and showView read. initHandle must replace mHandler before showView can
        // start the timer.
        initView();
        fillPicBox();
        fillIndicateLayout();
        initHandle();
        showView();
    }


    private void initView(){
        pointsLayout = (LinearLayout)indicateLayout.findViewById(R.id.pic_box_points_layout);
        picBoxTitle = (TextView) indicateLayout.findViewById(R.id.pic_box_title);
    }

    private void fillPicBox(){
        picImgList = new ArrayList<>();
        ImageView picImageView;
        String picTitle;
        String picURL;

        for (int i = 0; i<picBoxInfoList.size(); i++) {
            picImageView = new ImageView(_context);
            picImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            picTitle = picBoxInfoList.get(i).get(0).toString();
            // Overwritten on each pass, so after the loop the title holds the last row's text;
            // fillIndicateLayout then sets it back to the first row's.
            picBoxTitle.setText(picTitle);

            picURL  = picBoxInfoList.get(i).get(1).toString();
            if( !picURL.contains("http://") && !picURL.contains("https://")){
                picURL = _context.getString(R.string.config_site_url) + picURL;
            }
            // Copied into finals so each page's click listener keeps its own row's target.
            final int tableType = Integer.valueOf(picBoxInfoList.get(i).get(2).toString());
            final int tableId = Integer.valueOf(picBoxInfoList.get(i).get(3).toString());
            final String name = picBoxInfoList.get(i).get(4).toString();
            final String linkUrl = picBoxInfoList.get(i).get(5).toString();

            GlideWrapper.load(_context,picURL,picImageView);

            picImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _context.StartActivityByPicSliderTableType(_context,tableType,tableId,name,linkUrl);
                }
            });
            picImgList.add(picImageView);
        }

        ViewGroup.LayoutParams linearParams = mViewPager.getLayoutParams();
        linearParams.width = (int)(float)_context.SCREEN_WIDTH;
        // Sets the pager to full screen width with a 1.82:1 aspect ratio. For example, a width of
        // 1080 px gives 1080/1.82 = 593.4, truncated to 593 px.
        linearParams.height = (int)((float)linearParams.width/1.82);

        adapter = new HotPagerAdapter(picImgList,_context);

        mViewPager.setAdapter(adapter);

    }

    private void fillIndicateLayout(){
        // Guards the empty list. With no rows the title keeps the text it already has.
        if (picBoxInfoList.size()>0) {
            String picTitle = picBoxInfoList.get(0).get(0).toString();
            picBoxTitle.setText(picTitle);
        }

        fillCirclePoint();
    }

    private void fillCirclePoint(){
        if(picImgList.size()>1){ // 大于1个才显示圆点,0和1不显示
            // Clears dots from an earlier fill before new ones are added.
            pointsLayout.removeAllViews();

            // One dot per page, kept in pointViews so onPageSelected can swap the selected and
            // unselected images by index.
            pointViews  = new ImageView[picImgList.size()];
            for (int i = 0;i < picImgList.size();i++){

                ImageView pointView = new ImageView(_context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                pointView.setLayoutParams(layoutParams);
                pointViews[i] = pointView;

                //默认选中第一个
                if(i == 0){
                    //选中
                    pointViews[i].setImageResource(R.drawable.point_selected);
                }else{
                    //未选中
                    pointViews[i].setImageResource(R.drawable.point_unselected);
                }
                pointViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);

                //控制点点与点之间的距离
                int distance = FormatObject.DipToPx(_context,5); //5dp

                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParam.rightMargin = distance;
                layoutParam.leftMargin = distance;
                layoutParam.gravity = Gravity.CENTER;

                // The margins come from layoutParam here, not from the params set on the view
                // above, because addView with explicit params replaces them.
                pointsLayout.addView(pointViews[i],layoutParam);
            }
        }
    }


    private void showView(){
        //开启定时器
        if(mScrollTime != 0 && picImgList.size() > 1) { //时间不为0且图片>1张时才启动定时器
            FixedSpeedScroller scroller = new FixedSpeedScroller(_context);
            scroller.setCustomDuration(mViewPager, 700);
            // Without "autoRoll" the pages still change by swipe and the listener below still
            // runs, but no timer starts.
            if(type.equals("autoRoll")) {
                startTimer();

                mViewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE)//如果正在移动
                        {
                            stopTimer();
                        } else if (event.getAction() == MotionEvent.ACTION_UP)//移动完成(解除移动)
                        {
                            startTimer();
                        } else {
                            //到最后滚动完成会停止发送消息，假如滚回来要重开消息
                            stopTimer();
                        }
                        // Returns false so the pager still receives every touch and handles the
                        // swipe itself.
                        return false;
                    }
                });
            }
        }

        // Registered in every mode. It keeps the title, the indicator layout's click target,
        // selectPageIndex and the dots in step with the visible page.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                String picTitle = picBoxInfoList.get(position).get(0).toString();
                final int tableType = Integer.valueOf(picBoxInfoList.get(position).get(2).toString());
                final int tableId = Integer.valueOf(picBoxInfoList.get(position).get(3).toString());
                final String name = picBoxInfoList.get(position).get(4).toString();
                final String linkUrl = picBoxInfoList.get(position).get(5).toString();

                picBoxTitle.setText(picTitle);
                selectPageIndex = position;

                // Replaced on each page change, so a tap on the title area opens the target of the
                // page now showing.
                indicateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _context.StartActivityByPicSliderTableType(_context,tableType,tableId,name,linkUrl);
                    }
                });

                //position 总是从0开始的
                for (int i = 0; i < pointViews.length; i++) {
                    if (i == position) {
                        pointViews[i].setImageResource(R.drawable.point_selected);
                    } else {
                        pointViews[i].setImageResource(R.drawable.point_unselected);
                    }
                }
            }
        });
    }

    public void initHandle() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The timer increments before posting, so after the last page the index
                        // equals the size. For example, with 3 pages it goes from 2 to 3, and this
                        // branch jumps to page 0 without animation instead of scrolling back over
                        // every page.
                        if (selectPageIndex >= picImgList.size()) {
                            selectPageIndex = 0;
                            mViewPager.setCurrentItem(selectPageIndex,false);
                        } else {
                            mViewPager.setCurrentItem(selectPageIndex,true);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    public void startTimer () {
        // Each call makes a fresh Timer and task. An old Timer is cancelled only through
        // stopTimer.
        timer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so only the index changes here; the page change is
                // left to mHandler on the thread that created it.
                selectPageIndex += 1;
                mHandler.sendEmptyMessage(1);
            }
        };
        // The first tick comes after mScrollTime ms and then one every mScrollTime ms. With the
        // default of 5000, a page turns every 5 seconds.
        timer.schedule(mTimerTask, mScrollTime, mScrollTime);
    }

    public void stopTimer () {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the reference is dropped and startTimer
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 轮播图
     *
     */
    public class HotPagerAdapter extends PagerAdapter {

        /**
         * The pages are the prebuilt ImageViews themselves, shared with the outer picImgList. Each
         * view also serves as its own key object, which is why isViewFromObject compares by
         * identity.
         */
        private List<View> picViewList; //画面List
        private Context context;

        public HotPagerAdapter(List<View> picViewList,Context _context ){
            this.picViewList = picViewList;
            this.context = _context;
        }
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Detaches the view but keeps it in the list, so instantiateItem can add the same view
            // again later.
            container.removeView(picViewList.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            return picViewList == null ? 0 :picViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(picViewList.get(position));
            return picViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;


        }
    }



}
