/*
 * Wraps one AdapterView or ScrollView in a vertical LinearLayout, between a header added at the
 * top and a footer appended after inflation. Both pulls only change the header's top margin, which
 * rests at minus the header height so the header sits just above view. Raising it toward zero
 * reveals the header, and lowering it further shifts the content up so the footer shows.
 * onInterceptTouchEvent claims a drag when the content is at its top or bottom and records the
 * direction in mPullState. onTouchEvent then moves the margin and, on release, either snaps back
 * or refreshes until a complete method is called.
 */
package com.alleto.LoudiInHand.Plugins.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

/**
 * 下拉刷新、上拉加载控件：包住一个 AdapterView 或 ScrollView，
 * 列表在顶部时下拉显示头部并刷新，在底部时上拉显示尾部并加载更多
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Each of these values is kept separately for the header and the footer, and REFRESHING on
     * either side blocks new pulls.
     */
    private static final int PULL_TO_REFRESH = 2;     //拉动中
    private static final int RELEASE_TO_REFRESH = 3;  //松开即刷新
    private static final int REFRESHING = 4;          //刷新中

    /**
     * Direction of the current drag, set by isRefreshViewScroll and read by onTouchEvent.
     */
    private static final int PULL_UP_STATE = 0;
    private static final int PULL_DOWN_STATE = 1;

    //是否允许上拉加载
    public boolean canFootRefresh = true;

    /**
     * Screen Y of the previous touch; onTouchEvent updates it on every move so its deltas are per
     * event, while during interception it stays at the down position.
     */
    private int mLastMotionY;
    private int mPullState;
    private int mHeaderState = PULL_TO_REFRESH;
    private int mFooterState = PULL_TO_REFRESH;

    private View mHeaderView, mFooterView;
    /**
     * Measured once; they fix the hidden margin and the distance the footer pull must reach.
     */
    private int mHeaderViewHeight, mFooterViewHeight;
    private ImageView mHeaderImageView, mFooterImageView;
    private TextView mHeaderTextView, mFooterTextView, mHeaderUpdateTextView;
    private ProgressBar mHeaderProgressBar, mFooterProgressBar;

    private AdapterView<?> mAdapterView;
    private ScrollView mScrollView;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated against this view only for its layout params; it is added at index 0 from the
        // constructor, before any XML children exist, so it stays the first child.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this, false);
        mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
        mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
        mHeaderUpdateTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
        mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
        mHeaderViewHeight = measureHeight(mHeaderView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        // A negative top margin equal to the header height places the header just above the top
        // edge, hidden.
        params.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, 0, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Appended after the XML children, so the footer follows the content and stays below the
        // visible area while the margin rests.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_footer, this, false);
        mFooterImageView = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
        mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
        mFooterViewHeight = measureHeight(mFooterView);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));

        //内容视图位于头部与尾部之间
        for (int i = 1; i < getChildCount() - 1; i++) {
            // Only children between the header (index 0) and the footer (last) are checked; if
            // several match one type, the last one is kept.
            View view = getChildAt(i);
            if (view instanceof AdapterView<?>) {
                mAdapterView = (AdapterView<?>) view;
            } else if (view instanceof ScrollView) {
                mScrollView = (ScrollView) view;
            }
        }
    }

    private int measureHeight(View view) {
        // Unspecified constraints give the natural height of the inflated layout before this view
        // has been laid out.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta here runs from the down position, because mLastMotionY is not updated
                // on moves during interception; returning true sends the rest of the gesture to
                // onTouchEvent.
                if (isRefreshViewScroll(y - mLastMotionY)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastMotionY is reset after each move, so deltaY is the movement since the
                // previous event and the margin changes add up.
                int deltaY = y - mLastMotionY;
                if (mPullState == PULL_DOWN_STATE) {
                    headerPrepareToRefresh(deltaY);
                } else if (mPullState == PULL_UP_STATE) {
                    footerPrepareToRefresh(deltaY);
                }
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pull-down refreshes only if the header is fully shown (margin at or above 0);
                // a pull-up loads only if the margin has dropped by at least header plus footer
                // height, e.g. header 60 and footer 50 need -110 or less; otherwise the margin
                // snaps back to its resting value.
                int topMargin = getHeaderTopMargin();
                if (mPullState == PULL_DOWN_STATE) {
                    if (topMargin >= 0) {
                        headerRefreshing();
                    } else {
                        setHeaderTopMargin(-mHeaderViewHeight);
                    }
                } else if (mPullState == PULL_UP_STATE) {
                    if (Math.abs(topMargin) >= mHeaderViewHeight + mFooterViewHeight) {
                        footerRefreshing();
                    } else {
                        setHeaderTopMargin(-mHeaderViewHeight);
                    }
                }
                break;
        }
        // Always consumes the event so the whole drag keeps arriving here.
        return true;
    }

    /**
     * 是否由本控件处理这次滑动：列表在顶部时下拉，或在底部时上拉
     */
    private boolean isRefreshViewScroll(int deltaY) {
        // While either side refreshes, or without vertical movement, touches stay with the
        // content.
        if (mHeaderState == REFRESHING || mFooterState == REFRESHING || deltaY == 0) {
            return false;
        }
        if (mAdapterView != null) {
            if (deltaY > 0) {
                // An empty list counts as being at the top; otherwise item 0 must be first visible
                // and not scrolled above the top padding.
                View child = mAdapterView.getChildAt(0);
                if (child == null || (mAdapterView.getFirstVisiblePosition() == 0
                        && child.getTop() >= mAdapterView.getPaddingTop())) {
                    mPullState = PULL_DOWN_STATE;
                    return true;
                }
            } else if (canFootRefresh) {
                // An empty list also counts as being at the bottom; otherwise the last item must
                // be visible and end within the list's height.
                View lastChild = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
                if (lastChild == null || (mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
                        && lastChild.getBottom() <= mAdapterView.getHeight())) {
                    mPullState = PULL_UP_STATE;
                    return true;
                }
            }
        }
        if (mScrollView != null) {
            View child = mScrollView.getChildAt(0);
            // A ScrollView is at its top at scroll 0, and at its bottom when its content height
            // fits within its height plus the scroll position.
            if (deltaY > 0 && mScrollView.getScrollY() == 0) {
                mPullState = PULL_DOWN_STATE;
                return true;
            } else if (deltaY < 0 && canFootRefresh && (child == null
                    || child.getMeasuredHeight() <= mScrollView.getHeight() + mScrollView.getScrollY())) {
                mPullState = PULL_UP_STATE;
                return true;
            }
        }
        return false;
    }

    /**
     * The label and arrow switch only when the margin crosses 0, and the state checks stop the
     * text being reset on every move. Example: a 60 px header at -60 dragged 200 px gains 60,
     * reaches 0 and shows the release text with the arrow turned 180 degrees.
     */
    private void headerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        if (newTopMargin >= 0 && mHeaderState != RELEASE_TO_REFRESH) {
            mHeaderTextView.setText(R.string.pull_to_refresh_release_label);
            mHeaderImageView.setRotation(180);
            mHeaderState = RELEASE_TO_REFRESH;
        } else if (newTopMargin < 0 && mHeaderState != PULL_TO_REFRESH) {
            mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
            mHeaderImageView.setRotation(0);
            mHeaderState = PULL_TO_REFRESH;
        }
    }

    private void footerPrepareToRefresh(int deltaY) {
        // The footer switches when the margin's size reaches header plus footer height, where the
        // whole footer is on screen.
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        if (Math.abs(newTopMargin) >= mHeaderViewHeight + mFooterViewHeight && mFooterState != RELEASE_TO_REFRESH) {
            mFooterTextView.setText(R.string.pull_to_refresh_footer_release_label);
            mFooterImageView.setRotation(180);
            mFooterState = RELEASE_TO_REFRESH;
        } else if (Math.abs(newTopMargin) < mHeaderViewHeight + mFooterViewHeight && mFooterState != PULL_TO_REFRESH) {
            mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
            mFooterImageView.setRotation(0);
            mFooterState = PULL_TO_REFRESH;
        }
    }

    /**
     * 按手指移动距离的三分之一移动头部
     */
    private int changingHeaderViewTopMargin(int deltaY) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        // Each event moves the margin by 0.3 of the finger delta, e.g. 20 px gives 6 px; the cast
        // below drops the fraction.
        float newTopMargin = params.topMargin + deltaY * 0.3f;
        //上拉时头部不下移，下拉时不上移超过隐藏位置
        if (deltaY > 0 && mPullState == PULL_UP_STATE && Math.abs(params.topMargin) <= mHeaderViewHeight) {
            // During a pull-up, a downward move is ignored once the margin is back within the
            // header height, so the header does not come into view; the check uses the margin
            // before this move.
            return params.topMargin;
        }
        // During a pull-down, an upward move is ignored once the margin is at or below the hidden
        // position.
        if (deltaY < 0 && mPullState == PULL_DOWN_STATE && Math.abs(params.topMargin) >= mHeaderViewHeight) {
            return params.topMargin;
        }
        setHeaderTopMargin((int) newTopMargin);
        // params is the object just updated, so this returns the new margin.
        return params.topMargin;
    }

    private void headerRefreshing() {
        // Pins the header fully shown and swaps the arrow for the progress bar; the REFRESHING
        // state makes isRefreshViewScroll refuse pulls until onHeaderRefreshComplete.
        mHeaderState = REFRESHING;
        setHeaderTopMargin(0);
        mHeaderImageView.setVisibility(View.GONE);
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
        if (mOnHeaderRefreshListener != null) {
            // The listener runs after the UI has changed, within the same touch event.
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        mFooterState = REFRESHING;
        // Holds the content shifted up by the footer height, so the footer stays visible while
        // loading.
        setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
        mFooterImageView.setVisibility(View.GONE);
        mFooterProgressBar.setVisibility(View.VISIBLE);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        // Changing the margin through setLayoutParams requests a new layout, which moves the
        // header and every child after it.
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
        invalidate();
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    /**
     * 头部刷新完成，收起头部
     */
    public void onHeaderRefreshComplete() {
        // Hides the header and resets its arrow, progress bar and text so the next pull starts in
        // PULL_TO_REFRESH.
        setHeaderTopMargin(-mHeaderViewHeight);
        mHeaderImageView.setVisibility(View.VISIBLE);
        mHeaderImageView.setRotation(0);
        mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
        mHeaderProgressBar.setVisibility(View.GONE);
        mHeaderState = PULL_TO_REFRESH;
    }

    /**
     * 尾部加载完成，收起尾部
     */
    public void onFooterRefreshComplete() {
        // The footer is hidden by returning the header margin to its resting value, which brings
        // the content back down.
        setHeaderTopMargin(-mHeaderViewHeight);
        mFooterImageView.setVisibility(View.VISIBLE);
        mFooterImageView.setRotation(0);
        mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
        mFooterProgressBar.setVisibility(View.GONE);
        mFooterState = PULL_TO_REFRESH;
    }

    /**
     * 设置头部的最近更新时间
     */
    public void setLastUpdated(String lastUpdated) {
        // A null value hides the update line; any other value fills the formatted string resource.
        if (lastUpdated != null) {
            mHeaderUpdateTextView.setVisibility(View.VISIBLE);
            mHeaderUpdateTextView.setText(getResources().getString(R.string.pull_to_refresh_update_tips, lastUpdated));
        } else {
            mHeaderUpdateTextView.setVisibility(View.GONE);
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        mOnHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        mOnFooterRefreshListener = footerRefreshListener;
    }

    /**
     * Called once a pull-up is released past the footer threshold; the owner ends the load with
     * onFooterRefreshComplete.
     */
    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * Called once a pull-down is released with the header fully shown; the owner ends it with
     * onHeaderRefreshComplete.
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }
}
