/*
 * The long-click listener and onTouchEvent share dragPosition: the listener sets it, and each move
 * event swaps the item into the cell under the finger and advances it. Up or cancel clears it
 * again. While it is set, every touch event is consumed, so the grid neither scrolls nor fires
 * item clicks during a drag.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

/**
 * 用户订阅栏目的网格：长按一个非固定栏目后拖动，经过的每个格子都通过 DragAdapter.exchange 换位，
 * 松手后放下。网格放在滚动布局里，所以总是展开显示全部行。
 */
public class DragGridView extends GridView {
    /** 正在拖动的position，INVALID_POSITION 表示没有拖动 */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A cell without a text_item view, or with a disabled one, counts as fixed, and
                // the long press is left unconsumed.
                TextView textView = (TextView) view.findViewById(R.id.text_item);
                // 固定栏目不能拖动
                if (textView == null || !textView.isEnabled()) {
                    return false;
                }
                dragPosition = position;
                ((DragAdapter) getAdapter()).setShowDropItem(false);
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, and AT_MOST lets the
        // grid take the full height of all its rows instead of scrolling itself.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragAdapter adapter = (DragAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // 只和非固定栏目换位
                if (position != INVALID_POSITION && position != dragPosition
                        && adapter.getItem(position).getIsFixed() < 1) {
                    // Dragging from 3 toward 5 swaps 3 with 4 first, then 4 with 5, because
                    // dragPosition follows each swap; getIsFixed values below 1 count as movable.
                    adapter.exchange(dragPosition, position);
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                adapter.setShowDropItem(true);
                // Redraw every cell after the flag change so the grid shows the final order.
                adapter.notifyDataSetChanged();
                break;
        }
        return true;
    }
}
