/*
 * A ViewGroup that flows children left to right and wraps to a new row when the next child would
 * pass the available width, with gaps read from styled attributes. onMeasure and onLayout run the
 * same wrapping walk, so they agree on rows. setAdapter adds one child per adapter position, and
 * setOnItemClickListener only wires children that exist, so it must be called after setAdapter.
 * Row offsets use each child's own height, so rows line up only when children share one height.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alleto.LoudiInHand.R;

public class SimpleGridView extends ViewGroup {


    /**
     * Handed to getView for every position; this class never assigns it.
     */
    private View convertView; // 行转换 view
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public SimpleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleGridView);
            // The first and second attributes of the SimpleGridView styleable give the horizontal
            // and vertical gaps, both 0 px when absent.
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            verticalSpacing = a.getDimensionPixelSize(1, 0);
        }

    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGridView(Context context) {
        this(context, null);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int itemCount = getChildCount();
        int w = 0;
        int h = 0;

        // A columnCount of 1 means the next child starts a row; after a wrap it becomes 2 because
        // the wrapping child already fills the first slot.
        int columnCount = 1; // 列
        int rowCount = 1; // 行
        for (int i = 0; i < itemCount; i++) {
            View items = getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size
            // whatever the parent width.
            items.measure(0, 0);
            int cw = items.getMeasuredWidth();
            int ch = items.getMeasuredHeight();

            if(columnCount == 1) {  // 说明是第一个
                w += cw;
            } else {    //那么就不是第一个
                w += horizontalSpacing + cw;
            }

            // Example: width 300, spacing 10, children 100 wide give running widths 100, 210, then
            // 320, which wraps: w resets to 100 and rowCount becomes 2.
            if(w > widthSize) {
                // 换行，当前 item 成为新行的第一个
                columnCount = 2;
                rowCount += 1;
                w = cw;
            } else {
                columnCount += 1;
            }

            // Only the last child's value survives; with no children the height stays 0. Example:
            // height 50, vertical gap 10, two rows give 110.
            h = ch * rowCount + verticalSpacing * (rowCount - 1);

        }

        // The width is taken from the spec size whatever its mode.
        setMeasuredDimension(widthSize, h);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        int childTotalCount = getChildCount();

        int w = 0;
        int h = 0;


        int contentWidth = r - l;
        int columnCount = 1;
        int rowCount = 1;

        for (int i = 0; i < childTotalCount; i++)  {
            View view = this.getChildAt(i);

            int mw = view.getMeasuredWidth();
            int mh = view.getMeasuredHeight();

            if(columnCount == 1) {  // 说明是第一个
                w += mw;
            } else {    //那么就不是第一个
                w += horizontalSpacing + mw;
            }

            if(w > contentWidth) {
                // 换行，当前 item 成为新行的第一个
                columnCount = 2;
                rowCount += 1;
                w = mw;
            } else {
                columnCount += 1;
            }

            h = mh * rowCount + verticalSpacing * (rowCount - 1);

            // The running width is this child's right edge and h is its row's bottom. Continuing
            // the example, the wrapped child is placed at left 0, top 60, right 100, bottom 110.
            int lastR = w;
            int lastL = w - mw;

            int lastT = h - mh;
            int lastB = h;

            view.layout(lastL, lastT, lastR, lastB);
        }

    }


    // 响应数据的
    SimpleGridAdapterInterFace adapter;

    public interface SimpleGridAdapterInterFace {
        // 返回一共有多少 item
        public int getCount();
        public View getView(int position, View convertView, ViewGroup parent);
    }

    public void setAdapter(SimpleGridAdapterInterFace a) {
        adapter = a;

        // Children are appended, so a second call adds the new items after the existing ones.
        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {

            View item = adapter.getView(i, convertView, this);

            this.addView(item);
        }


    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener click) {

        if(adapter != null) {
            // Child i is treated as item i, which matches the order setAdapter added them.
            for (int i = 0; i < adapter.getCount(); i++) {
                // A per-iteration copy that is effectively final, so each anonymous listener
                // captures its own position.
                int j = i;
                this.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onItemClick(v, j);
                    }
                });
            }
        }
    }

}
