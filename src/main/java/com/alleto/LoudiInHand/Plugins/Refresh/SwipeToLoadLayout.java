/*
 * Moves a target view, a header above it and a footer below it by one shared offset, positive when
 * pulled down and negative when pulled up. Touch handling uses the touch slop and whether the
 * target can still scroll to decide if a drag becomes a refresh or load-more swipe. It then scales
 * finger movement by dragRatio into offset. On release it either animates to a trigger offset and
 * calls the listener, or animates back to zero. The status field is the state machine: swipes and
 * programmatic starts begin only from STATUS_DEFAULT, and setRefreshing(false) or
 * setLoadingMore(false) returns to it.
 */
package com.alleto.LoudiInHand.Plugins.Refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.alleto.LoudiInHand.R;

/**
 * 下拉刷新/上拉加载布局：子视图 swipe_refresh_header、swipe_target、swipe_load_more_footer。
 * 目标视图到顶时下拉出现头部，松手超过 refresh_trigger_offset 即刷新；到底时上拉出现底部，
 * 超过 load_more_trigger_offset 即加载更多。刷新/加载结束由调用方 setRefreshing(false)/setLoadingMore(false)。
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * Refresh statuses are positive and load-more ones negative, matching the sign of offset.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = -1;
    private static final int STATUS_LOADING_MORE = -2;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private int status = STATUS_DEFAULT;
    private int offset;             //目标视图当前偏移，正数下拉，负数上拉
    private float lastY;
    private float downY;
    /**
     * Distance a finger must move before a drag counts as a swipe.
     */
    private final int touchSlop;
    /**
     * The one running offset animation; scrollTo cancels it before starting another.
     */
    private ValueAnimator animator;

    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    /**
     * Share of finger movement applied to offset; the default 0.5 moves the content half as far as
     * the finger.
     */
    private float dragRatio;
    /**
     * Offsets at which a release starts refreshing or loading, and where the content rests
     * meanwhile; 0 means use the measured header or footer height.
     */
    private int refreshTriggerOffset;
    private int loadMoreTriggerOffset;
    /**
     * Upper limits on how far a swipe can drag; the default is 200 dp, e.g. 400 px at density 2.
     */
    private int refreshFinalDragOffset;
    private int loadMoreFinalDragOffset;
    /**
     * Animation durations and delays in milliseconds, each used by one transition in onRelease,
     * setRefreshing or setLoadingMore.
     */
    private int releaseToRefreshingDuration;
    private int releaseToLoadingMoreDuration;
    private int refreshCompleteDelayDuration;
    private int refreshCompleteToDefaultDuration;
    private int loadMoreCompleteDelayDuration;
    private int loadMoreCompleteToDefaultDuration;
    private int swipingToRefreshToDefaultDuration;
    private int swipingToLoadMoreToDefaultDuration;
    private int defaultToRefreshingDuration;
    private int defaultToLoadingMoreDuration;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // XML attributes override the defaults given here; the TypedArray is recycled once all
        // values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeToLoadLayout, defStyleAttr, 0);
        refreshEnabled = a.getBoolean(R.styleable.SwipeToLoadLayout_refresh_enabled, true);
        loadMoreEnabled = a.getBoolean(R.styleable.SwipeToLoadLayout_load_more_enabled, true);
        dragRatio = a.getFloat(R.styleable.SwipeToLoadLayout_drag_ratio, 0.5f);
        refreshTriggerOffset = a.getDimensionPixelOffset(R.styleable.SwipeToLoadLayout_refresh_trigger_offset, 0);
        loadMoreTriggerOffset = a.getDimensionPixelOffset(R.styleable.SwipeToLoadLayout_load_more_trigger_offset, 0);
        refreshFinalDragOffset = a.getDimensionPixelOffset(R.styleable.SwipeToLoadLayout_refresh_final_drag_offset, (int) (200 * density));
        loadMoreFinalDragOffset = a.getDimensionPixelOffset(R.styleable.SwipeToLoadLayout_load_more_final_drag_offset, (int) (200 * density));
        releaseToRefreshingDuration = a.getInt(R.styleable.SwipeToLoadLayout_release_to_refreshing_scrolling_duration, 200);
        releaseToLoadingMoreDuration = a.getInt(R.styleable.SwipeToLoadLayout_release_to_loading_more_scrolling_duration, 200);
        refreshCompleteDelayDuration = a.getInt(R.styleable.SwipeToLoadLayout_refresh_complete_delay_duration, 300);
        refreshCompleteToDefaultDuration = a.getInt(R.styleable.SwipeToLoadLayout_refresh_complete_to_default_scrolling_duration, 500);
        loadMoreCompleteDelayDuration = a.getInt(R.styleable.SwipeToLoadLayout_load_more_complete_delay_duration, 300);
        loadMoreCompleteToDefaultDuration = a.getInt(R.styleable.SwipeToLoadLayout_load_more_complete_to_default_scrolling_duration, 300);
        swipingToRefreshToDefaultDuration = a.getInt(R.styleable.SwipeToLoadLayout_swiping_to_refresh_to_default_scrolling_duration, 200);
        swipingToLoadMoreToDefaultDuration = a.getInt(R.styleable.SwipeToLoadLayout_swiping_to_load_more_to_default_scrolling_duration, 200);
        defaultToRefreshingDuration = a.getInt(R.styleable.SwipeToLoadLayout_default_to_refreshing_scrolling_duration, 250);
        defaultToLoadingMoreDuration = a.getInt(R.styleable.SwipeToLoadLayout_default_to_loading_more_scrolling_duration, 250);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id, not by position, and any of them may be absent; the code that
        // lays out and swipes checks them for null.
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The own size is resolved first; the target is then made exactly the padded size, while
        // header and footer get the parent specs and keep their own heights.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetView) {
                measureChild(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        // An unset trigger falls back to the measured header or footer height, so by default a
        // release counts once the whole header or footer is in view.
        if (headerView != null && refreshTriggerOffset <= 0) {
            refreshTriggerOffset = headerView.getMeasuredHeight();
        }
        if (footerView != null && loadMoreTriggerOffset <= 0) {
            loadMoreTriggerOffset = footerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All children follow offset: at 0 the target fills the padded area, the header ends at
        // the padding top and the footer begins right below the target. Example: offset 120 puts
        // the target top at paddingTop + 120 with the header's bottom on that line; offset -80
        // lifts the target 80 px and reveals 80 px of footer.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (targetView != null) {
            targetView.layout(left, top + offset, left + targetView.getMeasuredWidth(), top + offset + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            int bottom = top + offset;
            headerView.layout(left, bottom - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), bottom);
        }
        if (footerView != null) {
            int footerTop = top + (targetView != null ? targetView.getMeasuredHeight() : 0) + offset;
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getActionMasked drops the pointer index bits.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // A touch down while a swipe status is still set is taken at once, so the swipe
                // continues here rather than in the target.
                return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
            case MotionEvent.ACTION_MOVE:
                // Interception happens only when startSwiping turns the move into a swipe.
                return startSwiping(ev);
        }
        return false;
    }

    /**
     * 手指移动超过 touchSlop 时，目标到顶且向下拉则开始下拉刷新，到底且向上拉则开始上拉加载
     */
    private boolean startSwiping(MotionEvent ev) {
        // dy runs from the down point, so the slop test uses the whole movement so far.
        float dy = ev.getY() - downY;
        if (status != STATUS_DEFAULT || Math.abs(dy) < touchSlop) {
            return false;
        }
        // lastY restarts here, so the slop distance is not added to offset.
        lastY = ev.getY();
        // A downward drag starts a refresh only if the target cannot scroll further up, i.e. is at
        // its top; an upward drag likewise needs the target at its bottom.
        if (dy > 0 && refreshEnabled && headerView != null && !canTargetScroll(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            return true;
        }
        if (dy < 0 && loadMoreEnabled && footerView != null && !canTargetScroll(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves reach here directly when no child handles the touch, so a swipe can also
                // start here; the move that starts it is not applied to offset.
                if (status == STATUS_DEFAULT) {
                    startSwiping(ev);
                    return true;
                }
                float y = ev.getY();
                // Movement since the previous event is scaled by dragRatio, e.g. 40 px at 0.5 adds
                // 20 px.
                int newOffset = offset + (int) ((y - lastY) * dragRatio);
                lastY = y;
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    // A refresh swipe keeps offset between 0 and refreshFinalDragOffset, and a
                    // load-more swipe between -loadMoreFinalDragOffset and 0, so dragging back
                    // past the start stops at zero.
                    setOffset(Math.max(0, Math.min(newOffset, refreshFinalDragOffset)));
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    setOffset(Math.min(0, Math.max(newOffset, -loadMoreFinalDragOffset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL are treated alike, so an interrupted swipe is still settled.
                onRelease();
                return true;
        }
        // Other actions, such as a second pointer, get the default handling.
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        // A release at or beyond the trigger starts the action; a shorter swipe goes straight back
        // to STATUS_DEFAULT while the offset animates to 0. In the refreshing or loading states
        // nothing happens.
        if (status == STATUS_SWIPING_TO_REFRESH) {
            if (offset >= refreshTriggerOffset) {
                startRefresh(releaseToRefreshingDuration);
            } else {
                status = STATUS_DEFAULT;
                scrollTo(0, swipingToRefreshToDefaultDuration, 0);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (-offset >= loadMoreTriggerOffset) {
                startLoadMore(releaseToLoadingMoreDuration);
            } else {
                status = STATUS_DEFAULT;
                scrollTo(0, swipingToLoadMoreToDefaultDuration, 0);
            }
        }
    }

    private void startRefresh(int duration) {
        // Status changes before the listener runs, so isRefreshing() is already true inside
        // onRefresh; the content settles at the trigger offset with the header in view.
        status = STATUS_REFRESHING;
        scrollTo(refreshTriggerOffset, duration, 0);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore(int duration) {
        status = STATUS_LOADING_MORE;
        // The negative target keeps the footer in view while loading.
        scrollTo(-loadMoreTriggerOffset, duration, 0);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * direction -1 检查能否向上滚动（未到顶），1 检查能否向下滚动（未到底）
     */
    private boolean canTargetScroll(int direction) {
        // Without a target this returns false, which counts as being at both the top and the
        // bottom.
        return targetView != null && targetView.canScrollVertically(direction);
    }

    private void setOffset(int newOffset) {
        // Each change requests a new layout, and onLayout places all children from offset.
        offset = newOffset;
        requestLayout();
    }

    private void scrollTo(int to, int duration, int delay) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current offset, so an animation can start at any point of a swipe or
        // an earlier animation.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(duration);
        // The delay is 0 except when a refresh or load finishes, where the content waits before
        // moving back.
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // A programmatic start works only from STATUS_DEFAULT with refresh enabled and calls
            // onRefresh just as a swipe does; ending works only while refreshing, resets status at
            // once and returns the content after refreshCompleteDelayDuration (default 300 ms).
            if (refreshEnabled && status == STATUS_DEFAULT) {
                startRefresh(defaultToRefreshingDuration);
            }
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
            scrollTo(0, refreshCompleteToDefaultDuration, refreshCompleteDelayDuration);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        // Follows setRefreshing on the load-more side, using its own durations.
        if (loadingMore) {
            if (loadMoreEnabled && status == STATUS_DEFAULT) {
                startLoadMore(defaultToLoadingMoreDuration);
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
            scrollTo(0, loadMoreCompleteToDefaultDuration, loadMoreCompleteDelayDuration);
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        // Read only when a swipe or setLoadingMore(true) begins, so a load already running
        // continues.
        this.loadMoreEnabled = enable;
    }
}
