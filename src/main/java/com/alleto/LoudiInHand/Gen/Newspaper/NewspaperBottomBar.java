/*
 * Bottom navigation bar for the newspaper screens, made of three image buttons that report taps as
 * indexes 0, 1 and 2. The two-argument constructor inflates the bar's layout into this
 * LinearLayout, finds the buttons and attaches their click handlers. A single listener, set with
 * setOnSelectBarListener, receives the index; a tap before any listener is set does nothing.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alleto.LoudiInHand.R;

/**
 * 报纸模块底部导航栏
 * */
public class NewspaperBottomBar extends LinearLayout {
    private Context _context;

    private LinearLayout bottomTabBarLayout;//底部导航栏布局
    //三个导航栏导航按钮
    private ImageView item1;
    private ImageView item2;
    private ImageView item3;

    //当前报纸
    private int newspaperId;

    private OnSelectBarListener listener;//事件监听器

    /**
     * Does not inflate the layout or look up the buttons, so a bar made this way has no items and
     * sends no clicks.
     */
    public NewspaperBottomBar(Context context) {
        super(context);
    }

    /**
     * Used when the bar is declared in a layout file; the buttons must be found before
     * initListener runs, because it calls methods on them.
     */
    public NewspaperBottomBar(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        _context=context;

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.newspaper_bottom_bar, this);

        initViews();//初始化view
        initListener();
    }

    private void initViews(){
        bottomTabBarLayout = (LinearLayout)findViewById(R.id.bottom_tab_bar_layout);
        item1 = (ImageView)findViewById(R.id.item_1);//目录
        item2 = (ImageView)findViewById(R.id.item_2);//日历
        item3 = (ImageView)findViewById(R.id.item_3);//分享
    }

    //初始化事件监听器
    private void initListener(){
        // Index 0 is the catalog button, 1 the calendar and 2 share, following the comments in
        // initViews.
        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after
                // construction still receives taps.
                if(listener != null)
                    listener.onSelectBarClick(0);
            }
        });
        item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onSelectBarClick(1);
            }
        });
        item3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onSelectBarClick(2);
            }
        });
    }
    //自定义监听回调接口
    public interface OnSelectBarListener{
        void onSelectBarClick(int index);//栏目被选中的事件
    }
    /**设置栏目监听器**/
    public void setOnSelectBarListener(OnSelectBarListener listener){
        // Replaces any earlier listener; passing null turns the callbacks off.
        this.listener=listener;
    }
}
