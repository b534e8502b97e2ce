/*
 * Builds an advertisement banner carousel inside a given root view. It finds the pager and
 * indicator layout by id, hides the indicator, sizes the pager to the screen width at a 3:1 ratio
 * and loads one clickable image per entry. Each entry is read by position: 0 name, 1 image URL, 2
 * site id, 3 content id. For type "autoRoll", a Timer thread increments selectPageIndex and posts
 * message 1, and the main-thread Handler moves the pager, wrapping to the first page after the
 * last; touches pause and resume the timer.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.graphics.Color;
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

public class HorizontalRollPicForAd {
    private HotPagerAdapter adapter = null;
    int curIndex = 0;
    private List<List> picBoxInfoList = new ArrayList<List>();
    private List<View> picImgList = null;
    private BaseGen _context = null;
    private ImageView[] pointViews;
    private LinearLayout pointsLayout;
    private RelativeLayout indicateLayout;
    /**
     * Replaced in initHandle before showView can start the timer, so every tick reaches the
     * handler that understands message 1.
     */
    public Handler mHandler = new Handler();
    Timer timer;
    TimerTask mTimerTask;
    int mScrollTime = 5000;
    public ChildViewPager mViewPager = null;
    public int selectPageIndex = 0;
    public String type;

    private TextView numberTextView,numberAllTextView;
    private TextView  picBoxTitle ;

    /**
     * view must contain home_page_pic_box and pic_box_indicate_layout, and context must be a
     * BaseGen; this constructor hides the indicator and does not fill it.
     */
    public HorizontalRollPicForAd(Context context,View  view, List<List> picBoxInfoList, String type) {
        this._context = (BaseGen) context;
        this.mViewPager =(ChildViewPager) view.findViewById(R.id.home_page_pic_box);
        this.indicateLayout =(RelativeLayout) view.findViewById(R.id.pic_box_indicate_layout);
        this.picBoxInfoList = picBoxInfoList;
        this.type = type;
        this.initView();
        this.fillPicBox();
        this.initHandle();
        this.showView();
    }

    private void initView() {
        pointsLayout = (LinearLayout) indicateLayout.findViewById(R.id.pic_box_points_layout);
        picBoxTitle = (TextView) indicateLayout.findViewById(R.id.pic_box_title);
        // Hidden, so neither the title nor a counter is shown for these banners.
        indicateLayout.setVisibility(View.GONE);
    }

    private void fillPicBox() {
        picImgList = new ArrayList<View>();
        for (int i = 0; i < picBoxInfoList.size(); i++) {
            ImageView imageView = new ImageView(_context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String imgUrl = picBoxInfoList.get(i).get(1).toString();
            if (!imgUrl.contains("http://") && !imgUrl.contains("https://")) {
                imgUrl = _context.getString(R.string.config_site_url) + imgUrl;
            }
            final String  name = picBoxInfoList.get(i).get(0).toString();
            // Positions 2 and 3 must be integer strings, or construction fails with
            // NumberFormatException; the final copies give each click handler its own entry's
            // values.
            final int siteId =Integer.valueOf(picBoxInfoList.get(i).get(2).toString()) ;
            final int siteAdContentId =Integer.valueOf( picBoxInfoList.get(i).get(3).toString());
            picBoxInfoList.get(i).get(4).toString();
            GlideWrapper.load(_context ,imgUrl,imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _context.StartActivityByAd(_context,siteId,siteAdContentId,name);
                }
            });
            picImgList.add(imageView);
        }
        // Width comes from BaseGen.SCREEN_WIDTH and height is a third of it, so 1080 gives 1080 x
        // 360; both values are written into the pager's existing layout params object.
        ViewGroup.LayoutParams  p =mViewPager.getLayoutParams();
        p.width = (int) _context.SCREEN_WIDTH;
        p.height = p.width/3;
        // The adapter holds these same ImageView instances, so each page is created once and only
        // attached and detached by the pager.
        adapter = new HotPagerAdapter(picImgList, this._context);
        mViewPager.setAdapter(adapter);

    }

    private void fillIndicateLayout() {
        // Guards against an empty list, for which get(0) would throw; the counter is built only
        // for two or more pictures.
        if(picBoxInfoList.size()> 0 ) {
            String title = picBoxInfoList.get(0).get(0).toString();
            picBoxTitle.setText(title);
        }
        fillCircleNumber();

    }

    private void fillCircleNumber() {
        // With a single picture nothing is added; otherwise the layout is cleared and gets, for 3
        // pictures, an orange "1" and a white "/3".
        if (picImgList.size() > 1) {
          pointsLayout.removeAllViews();
          numberTextView = new TextView(_context);
          numberTextView.setTextSize(18);
          numberTextView.setTextColor(Color.parseColor("#FF3D00"));
          numberTextView.setText("1");
          numberAllTextView = new TextView(_context);
          numberAllTextView.setTextSize(18);
          numberAllTextView.setTextColor(Color.parseColor("#ffffffff"));
          numberAllTextView.setText("/"+picImgList.size());
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
           params.rightMargin= 4 ;
           params.gravity = Gravity.BOTTOM ;
           LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
           params2.rightMargin =10;
           params2.gravity =Gravity.BOTTOM ;
            pointsLayout.addView(numberTextView,params);
            pointsLayout.addView(numberAllTextView,params2);
        }
    }

    private void showView() {

        // An empty or single-entry list starts no timer; with two or more entries the 700 custom
        // scroll duration applies, and only type "autoRoll" starts auto-scrolling.
        if (mScrollTime != 0 && picImgList.size() > 1) {
            FixedSpeedScroller scroller = new FixedSpeedScroller(_context);
            scroller.setCustomDuration(mViewPager, 700);
            if (type.equals("autoRoll")) {
                startTimer();
                mViewPager.setOnTouchListener( new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // A drag or any action other than lifting the finger stops the timer, and
                        // lifting restarts it with a full mScrollTime delay; returning false lets
                        // the pager still handle the touch.
                        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            stopTimer();
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            startTimer();
                        } else
                            stopTimer();
                        return false;
                    }
                });
            }

        }

        // Page changes update nothing here, since the indicator stays hidden.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initHandle() {
        // A no-argument Handler binds to the constructing thread's looper, normally the main
        // thread, so only handleMessage touches the pager while the Timer thread posts messages.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 1:
                        // Wrap-around example with 2 pages: the first tick animates to index 1,
                        // the next makes the index 2, which resets to 0 and jumps back without
                        // animation.
                        if (selectPageIndex >= picImgList.size()) {
                            selectPageIndex = 0;
                            mViewPager.setCurrentItem(selectPageIndex, false);
                        } else {
                            mViewPager.setCurrentItem(selectPageIndex, true);
                        }
                        break;
                }
            }
        };
    }

    public void startTimer() {
        // Each call creates and stores a new Timer, with the first tick after mScrollTime and then
        // one every mScrollTime milliseconds.
        timer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                selectPageIndex++;
                mHandler.sendEmptyMessage(1);
            }
        };
        timer.schedule(mTimerTask, mScrollTime, mScrollTime);
    }

    public void stopTimer() {
        // The cancelled Timer is dropped, so the next startTimer builds a fresh one; calling this
        // while stopped does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Serves a fixed list of prebuilt views; the page object is the view itself, so
     * isViewFromObject compares by identity.
     */
    public class HotPagerAdapter extends PagerAdapter {
        private List<View> picViewList;
        private Context context;

        public HotPagerAdapter(List<View> viewList, Context context) {
            picViewList = viewList;
            this.context = context;
        }

        // 销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(picViewList.get(position));
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null list is reported as zero pages.
            if (picViewList == null) {
                return 0;
            } else {
                return picViewList.size();
            }
        }

        // 初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(picViewList.get(position));
            return picViewList.get(position);
        }
    }
}
