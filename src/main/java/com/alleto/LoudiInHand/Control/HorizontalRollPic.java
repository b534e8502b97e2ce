/*
 * Turns a list of picture entries into a ViewPager carousel with a title line and a
 * "current/total" counter, and for type "autoRoll" advances pages on a timer. Each entry is a list
 * read by position: 0 title, 1 image URL, 2 table type, 3 table id, 4 name, 5 link URL, with 2 and
 * 3 parsed as integers. The constructor runs view lookup, page building, indicator setup, handler
 * creation and listener wiring in that order. A Timer thread increments selectPageIndex and posts
 * message 1, which the main-thread Handler turns into a page change that wraps to the first page
 * after the last; touches on the pager pause and resume the timer.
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

public class HorizontalRollPic {
    private HotPagerAdapter adapter = null;
    int curIndex = 0;
    private List<List> picBoxInfoList = new ArrayList<List>();
    private List<View> picImgList = null;
    private BaseGen _context = null;
    private View rootView;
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
    /**
     * Auto-scroll period in milliseconds, used as both the first delay and the interval; zero
     * disables auto-scroll and the custom scroll duration.
     */
    int mScrollTime = 5000;
    public ChildViewPager mViewPager = null;
    /**
     * Page the next timer tick moves to; it is incremented on the Timer thread and compared and
     * reset on the main thread inside the handler.
     */
    public int selectPageIndex = 0;
    public String type;

    private TextView numberTextView,numberAllTextView;
    private TextView  picBoxTitle ;

    /**
     * context must be a BaseGen or the cast throws ClassCastException; picBoxInfoList needs at
     * least one entry because the indicator reads entry 0.
     */
    public HorizontalRollPic(Context context, ChildViewPager mViewPager, RelativeLayout indicateLayout, List<List> picBoxInfoList, String type) {
        this._context = (BaseGen) context;
        this.mViewPager = mViewPager;
        this.indicateLayout = indicateLayout;
        this.picBoxInfoList = picBoxInfoList;
        this.type = type;
        this.initView();
        this.fillPicBox();
        this.fillIndicateLayout();
        this.initHandle();
        this.showView();
    }

    private void initView() {
        pointsLayout = (LinearLayout) indicateLayout.findViewById(R.id.pic_box_points_layout);
        picBoxTitle = (TextView) indicateLayout.findViewById(R.id.pic_box_title);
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
            // Non-numeric values at positions 2 or 3 throw NumberFormatException and abort
            // construction; the final copies let each click listener keep its own entry's values.
            final int tableType =Integer.valueOf(picBoxInfoList.get(i).get(2).toString()) ;
            final int tableId =Integer.valueOf( picBoxInfoList.get(i).get(3).toString());
            final String  name = picBoxInfoList.get(i).get(4).toString();
            final  String linkUrl = picBoxInfoList.get(i).get(5).toString();
            GlideWrapper.load(_context,imgUrl,imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _context.StartActivityByPicSliderTableType(_context,tableType,tableId,name,linkUrl);
                }
            });
            picImgList.add(imageView);
        }
        // The adapter holds these same ImageView instances, so each page is created once and the
        // pager only attaches and detaches it.
        adapter = new HotPagerAdapter(picImgList, this._context);
        mViewPager.setAdapter(adapter);

    }

    private void fillIndicateLayout() {
        // An empty list throws IndexOutOfBoundsException here; the title starts with entry 0 and
        // onPageSelected updates it later.
        String title = picBoxInfoList.get(0).get(0).toString();
        picBoxTitle.setText(title);
        fillCircleNumber();
    }

    private void fillCircleNumber() {
        // With a single picture no counter is built and numberTextView stays null. Otherwise the
        // layout is cleared and gets two views; for 4 pictures that is an orange "1" followed by a
        // white "/4".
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

        // Auto-scroll needs a non-zero period and at least two pages. In that case the 700 custom
        // scroll duration applies whatever the type, but only "autoRoll" starts the timer.
        if (mScrollTime != 0 && picImgList.size() > 1) {
            FixedSpeedScroller scroller = new FixedSpeedScroller(_context);
            scroller.setCustomDuration(mViewPager, 700);
            if (type.equals("autoRoll")) {
                startTimer();
                mViewPager.setOnTouchListener( new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // A drag stops the timer, and lifting the finger restarts it with a full
                        // mScrollTime delay; any other action, such as down or cancel, also stops
                        // it. Returning false leaves the touch for the pager to handle.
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

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
                // Reads the selected entry again to update the title and rebind the indicator's
                // click target; until the first page change, this class gives the indicator no
                // click listener.
                String title = picBoxInfoList.get(i).get(0).toString();
                final int tableType =Integer.valueOf(picBoxInfoList.get(i).get(2).toString()) ;
                final int tableId =Integer.valueOf( picBoxInfoList.get(i).get(3).toString());
                final String  name = picBoxInfoList.get(i).get(4).toString();
                final  String linkUrl = picBoxInfoList.get(i).get(5).toString();
                picBoxTitle.setText(title);

                indicateLayout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        _context.StartActivityByPicSliderTableType(_context,tableType,tableId,name,linkUrl);
                    }
                });

                // Shows the 1-based position, so page index 2 shows "3".
                numberTextView.setText(String.valueOf(i+1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void initHandle() {
        // A no-argument Handler binds to the constructing thread's looper, normally the main
        // thread, so page changes run there while the Timer thread only posts messages.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case 1:
                        // Wrap-around example with 3 pages: ticks select 1 and 2 with animation,
                        // index 3 resets to 0 and jumps back without animation, and the next tick
                        // goes to 1.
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
        // Each call creates and stores a new Timer; stopTimer cancels only the one currently
        // stored, and the first tick comes after mScrollTime.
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
        if (timer != null) {
            // The cancelled Timer is dropped, so the next startTimer builds a fresh one; calling
            // this while stopped does nothing.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Serves a fixed list of prebuilt views; each page object is the view itself, which is why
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
