/*
 * Image carousel built on a ViewPager. setPages installs a holder factory and a data list, and
 * each page view comes from a fresh Holder that is tied to its data index for click callbacks. A
 * row of ImageView dots follows the current index, and a Runnable that reposts itself advances the
 * page on a timer. In loop mode the adapter reports 300 copies of the data and starts in the
 * middle, so swiping either way looks endless. setPageIndicator builds dots from the current data,
 * and setPages rebuilds them once the data is known.
 */
package com.alleto.LoudiInHand.Plugins.convenientbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alleto.LoudiInHand.Plugins.convenientbanner.holder.CBViewHolderCreator;
import com.alleto.LoudiInHand.Plugins.convenientbanner.holder.Holder;
import com.alleto.LoudiInHand.Plugins.convenientbanner.listener.OnItemClickListener;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 翻页、指示点、定时自动翻页、点击回调。canLoop 为 true（默认）时首尾相接。
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT
    }

    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private ViewPager viewPager;
    private LinearLayout loPageTurningPoint;
    private ArrayList<ImageView> pointViews = new ArrayList<>();
    private int[] pageIndicatorId;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop;
    private long autoTurningTime;
    private boolean turning;
    /**
     * The auto-turn task runs on this view's handler through postDelayed; only startTurning
     * schedules it the first time.
     */
    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                // Moves one page forward, and from the last adapter position it jumps back to 0.
                // The task reposts itself only while turning is true and there are at least two
                // items, so with one item or none the timer ends after one run.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 < adapter.getCount() ? viewPager.getCurrentItem() + 1 : 0);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // In loop mode 3 items give 900 positions. With one item, or with canLoop false, the
            // count is exactly datas.size(), so a single image cannot be swiped.
            return canLoop && datas.size() > 1 ? datas.size() * 300 : datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps the virtual position back to a data index; for example, position 452 with 3
            // items gives 452 % 3 = 2.
            final int realPosition = position % datas.size();
            // A new Holder is made for every page, because the ViewPager can have the same data
            // index alive at several virtual positions at once.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, datas.get(realPosition));
            // realPosition is captured, so the listener gets the data index, not the virtual page
            // position.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // instantiateItem returned the view itself as the key, which matches isViewFromObject,
            // so the key can be removed directly.
            container.removeView((View) object);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // canLoop is true when the XML attribute is absent; the TypedArray is recycled right after
        // it is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
        canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
        a.recycle();
        View hView = LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);
        viewPager = hView.findViewById(R.id.cbLoopViewPager);
        loPageTurningPoint = hView.findViewById(R.id.loPageTurningPoint);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots are indexed by data position, and Math.max avoids a division by zero before
                // any data is set.
                selectPoint(position % Math.max(datas.size(), 1));
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // The list is kept by reference, not copied.
        this.datas = datas;
        viewPager.setAdapter(adapter);
        if (canLoop && datas.size() > 1) {
            // Starting at size * 150, the middle of the size * 300 range, leaves 150 rounds of
            // room to swipe backward. With 3 items the banner starts at 450, which is data index
            // 0.
            viewPager.setCurrentItem(datas.size() * 150, false);
        }
        // Rebuilds the dots if setPageIndicator ran earlier, because the number of dots depends on
        // datas.size().
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    /**
     * page_indicatorId[0] 为未选中图，[1] 为选中图
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        this.pageIndicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        pointViews.clear();
        // One dot per data item, whatever the looped page count is.
        for (int i = 0; i < datas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            pointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        // Highlights the dot of the current page; with no data the index is 0 and there are no
        // dots.
        selectPoint(datas.size() > 0 ? viewPager.getCurrentItem() % datas.size() : 0);
        return this;
    }

    private void selectPoint(int index) {
        if (pageIndicatorId == null) {
            return;
        }
        for (int i = 0; i < pointViews.size(); i++) {
            // Image [1] marks the selected dot and image [0] all the others; an index outside the
            // dot range leaves every dot unselected.
            pointViews.get(i).setImageResource(i == index ? pageIndicatorId[1] : pageIndicatorId[0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams layoutParams = (LayoutParams) loPageTurningPoint.getLayoutParams();
        // A rule value of 0 removes ALIGN_PARENT_LEFT, so a null align clears the left alignment.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        loPageTurningPoint.setLayoutParams(layoutParams);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 每 autoTurningTime 毫秒翻到下一页
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Removing any pending task first stops repeated calls from stacking several timers that
        // would each advance the page.
        removeCallbacks(adSwitchTask);
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn happens after one full interval, not right away.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }
}
