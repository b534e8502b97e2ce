/*
 * Builds a horizontally scrolling row of tab labels inside a given container, one per entry of a
 * list whose element 1 is the label. The context must be a BaseGen activity: its SCREEN_WIDTH sets
 * the centering offset and its currentActivityIndex picks the first selected tab. The constructor
 * inflates, finds views, wires the right button, builds the tabs and then selects one, in that
 * order. A tab tap only reports its index through OnSelectTabListener; highlighting and scrolling
 * happen in selectTab.
 */
package com.alleto.LoudiInHand.Control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Gen.Subscrib.SubscribIndexGen;
import com.alleto.LoudiInHand.R;

import java.util.List;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

public class TopBarCommon {

    private Context _context;
    private View rootView;

    private LinearLayout navItemContent;
    private HorizontalScrollView navScrollBar;
    private ImageView navRightBtn;


    // 当前选择的栏目
    private int columnSelectIndex = 0;
    private int columnWidth = 0;
    /**
     * Amount subtracted from a tab's left edge so the selected tab scrolls toward the middle of
     * the screen.
     */
    private int centerDistance = 0;
    private float columnTextSize = 0.0F;
    private int columnPadding = 0;


    /**
     * Each inner list is one column; element 1 supplies the tab text.
     */
    private List<List> columnList;


    /**
     * 初始化view
     */
    private void initViews() {

        // Because a root container was passed to inflate, rootView is that container, so these
        // lookups search the whole container.
        navItemContent = (LinearLayout) rootView.findViewById(R.id.nav_item_content);
        navScrollBar = (HorizontalScrollView) rootView.findViewById(R.id.nav_scroll_bar);
        navRightBtn = (ImageView) rootView.findViewById(R.id.nav_right_btn);

        ((Activity)_context).getWindow().findViewById(android.R.id.content).getMeasuredHeight();

    }

    /**
     * 初始化监听事件
     */
    private void initListener() {


        navRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打开订阅管理的页面
                Intent i = new Intent(_context, SubscribIndexGen.class);
                _context.startActivity(i);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initTabColumn() {
        // Cleared first so a rebuild does not leave duplicate tabs.
        navItemContent.removeAllViews();
        int count = columnList.size();

        // The cast throws if the context is not a BaseGen.
        int screen_width = ((BaseGen) _context).SCREEN_WIDTH;
        columnPadding = FormatObject.DipToPx(_context, FormatObject.GetDimension(_context, R.dimen.dp_8));
        // Half of the width left after the dp_40 size, minus text size and padding. Example: with
        // values of 1080, 120, 51 and 24 px this gives 480 - 51 - 24 = 405.
        centerDistance = (screen_width - FormatObject.DipToPx(_context, FormatObject.GetDimension(_context, R.dimen.dp_40))) / 2
                - FormatObject.DipToPx(_context, columnTextSize) - columnPadding;

        for (int i = 0; i < count; i++) {
            // Each tab wraps its text width and has a fixed height from dp_40.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (FormatObject.DipToPx(_context, FormatObject.GetDimension(_context, R.dimen.dp_40))));

            final TextView columnTextView = new TextView(_context);
            columnTextView.setTextColor(_context.getResources().getColorStateList(R.color.top_bar_common_text_color_selector));
            columnTextView.setTextAppearance(_context, R.style.top_bar_common_item_text_style);
            columnTextView.setText(columnList.get(i).get(1).toString()); // 取出每一条的名字
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(columnPadding, 0, columnPadding, 0);
            // Set after setTextAppearance, so this size wins over any size in the style.
            columnTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, columnTextSize);
            final int j = i;
            columnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only notifies the listener; the tab is not highlighted until selectTab is
                    // called.
                    selectPage(j);
                }
            });
            // Inserting at i keeps child order equal to list order, so getChildAt(index) elsewhere
            // maps to column index.
            navItemContent.addView(columnTextView, i, params);


        } // 结束循环
    }


    private void startActivityByClassName(String newEnvName) {
        // 打开 new对象
        Intent intent = new Intent();
        // The package is fixed, so newEnvName must be a full class name inside it.
        intent.setClassName("com.alleto.LoudiInHand", newEnvName);
        _context.startActivity(intent);
    }


    /**************
     * 选择页面的回调接口
     ****************/
    public interface OnSelectTabListener {
        public void onSelectTabClick(int index);
    }

    private OnSelectTabListener listener;

    public TopBarCommon(Context context, ViewGroup rootContainer, List<List> c) {
        _context = context;
        rootView = LayoutInflater.from(_context).inflate(R.layout.nav_top_tab_bar, rootContainer);
        columnList = c;
        columnTextSize = FormatObject.GetDimension(_context, R.dimen.dp_17);

        initViews();
        initListener();

        initTabColumn();
        // The first selection comes from the hosting activity's currentActivityIndex.
        selectTab(((BaseGen) _context).currentActivityIndex);
    }

    /************
     * 动态改变tabItem,不会触发点击事件
     ***************/
    public void changgeTabItem(int index, int id, String name) {

        // index must name an existing tab, otherwise getChildAt returns null; no listener is
        // called.
        TextView item = (TextView) navItemContent.getChildAt(index);
        item.setText(name);

    }


    public void selectTab(final int tab_postion) {
        clearChoice();
        columnSelectIndex = tab_postion;

        final View tabView = navItemContent.getChildAt(tab_postion);
        // Posted, so that a tab selected before the first layout scrolls once it has its position.
        navScrollBar.post(new Runnable() {
            @Override
            public void run() {
                // Example: a tab at left 600 with centerDistance 405 scrolls to 195;
                // smoothScrollTo clamps targets that fall outside the scroll range.
                final int newScrollX = tabView.getLeft() - centerDistance;
                navScrollBar.smoothScrollTo(newScrollX, 0);
            }
        });
        // The selected state drives the text color selector set on each tab.
        tabView.setSelected(true);

    }

    public void selectPage(int index) {
        // With no listener set, a tap does nothing.
        if(listener!=null){
            listener.onSelectTabClick(index);
        }
    }

    public void clearChoice() {
        // Deselects every tab so only the one chosen next shows as selected.
        for (int i = 0; i < navItemContent.getChildCount(); i++) {
            navItemContent.getChildAt(i).setSelected(false);
        }
    }


    public void setOnSelectTabListener(OnSelectTabListener l) {
        listener = l;
    }



}
