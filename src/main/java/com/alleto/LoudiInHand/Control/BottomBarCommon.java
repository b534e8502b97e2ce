/*
 * Builds a bottom navigation bar from R.layout.nav_bottom_tab_bar with five tab items and wires up
 * each item's click. The XML constructor inflates the layout, looks up the items and creates the
 * side panel, then attaches the listeners and resets tab backgrounds through selectTab. That order
 * matters because the listeners and clearChoice use the views found first. A tab either opens a
 * LeftBarCommon panel, loads a page in OutWebViewGen, or starts a screen named by class.
 */
package com.alleto.LoudiInHand.Control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.R;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

public class BottomBarCommon extends LinearLayout {

    private Context _context;
    private FrameLayout bottomTabBarLayout;
    private RelativeLayout item1, item2, item3, item4, item5;
    private LeftBarCommon leftBarCommon;

    /**
     * Only calls super: no layout is inflated, and _context and the tab fields stay null.
     */
    public BottomBarCommon(Context context){
        super(context);
    }

    public BottomBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context = context;
        // Passing this as the root attaches the layout's children directly to this bar.
        LayoutInflater.from(context).inflate(R.layout.nav_bottom_tab_bar, this);
        initViews();
        initListener();
        // The host's simple class name decides the tab state, and the clearChoice call inside it
        // needs initViews to have run.
        this.selectTab(this._context.getClass().getSimpleName());
    }

    private void initViews() {
        bottomTabBarLayout = (FrameLayout) this.findViewById(R.id.bottom_tab_bar_layout);
        item1 = (RelativeLayout) this.findViewById(R.id.item_1);
        item2 = (RelativeLayout) this.findViewById(R.id.item_2);
        item3 = (RelativeLayout) this.findViewById(R.id.item_3);
        item4 = (RelativeLayout) this.findViewById(R.id.item_4);
        item5 = (RelativeLayout) this.findViewById(R.id.item_5);

        // One panel is created per bar and reused on every item1 click.
        leftBarCommon = new LeftBarCommon(_context);
    }

    private void initListener() {

        item1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 弹出左侧栏，高度为内容区高度减去底栏高度
                View contentView = ((Activity) _context).getWindow().findViewById(android.R.id.content);
                // The cast requires the bar to sit inside an Activity.
                int width = FormatObject.DipToPx(_context, 180.0f);
                // Example: at a density of 2, the width is 360 px, and a content height of 1600 px
                // gives 1600 - 148 = 1452 px.
                int heightNew = contentView.getMeasuredHeight() - FormatObject.DipToPx(_context, 74);
                leftBarCommon.showPopWindow(width, heightNew, item1, 0, 0);
            }
        });

        item2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The page address and title travel as the "url" and "name" extras.
                Intent it = new Intent(_context, OutWebViewGen.class);
                Bundle b = new Bundle();
                b.putString("url", "https://android.portal.example/h/zhengwu.html");
                b.putString("name", "政务");
                it.putExtras(b);
                _context.startActivity(it);
            }
        });

        item3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(_context, OutWebViewGen.class);
                Bundle b = new Bundle();
                b.putString("url", "https://android.portal.example/h/shenghuo.html");
                b.putString("name", "生活");
                it.putExtras(b);
                _context.startActivity(it);
            }
        });

        item4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityByClassName("com.alleto.LoudiInHand.Gen.User.UserCenterGen");
            }
        });

        item5.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(_context, OutWebViewGen.class);
                Bundle b = new Bundle();
                // The address is the config_site_url string resource followed by a fixed channel
                // query.
                b.putString("url", _context.getString(R.string.config_site_url) + "/default.php?mod=channel&a=default&temp=gift_main_page&channel_id=200");
                b.putString("name", "福利频道");
                it.putExtras(b);
                _context.startActivity(it);
            }
        });
    }

    private void selectTab(String classStr) {
        clearChoice();
        // Whatever the name, each branch leaves the tabs as clearChoice set them.
        if (classStr.equals("DefaultGen") || classStr.equals("DefaultGen2") || classStr.equals("DefaultGen3")) {
        } else if (classStr.equals("DefaultGen4")) {
        }
    }

    private void startActivityByClassName(String activityClassName) {
        Intent intent = new Intent();
        // The target is named by a string, so a wrong name is not caught at compile time, and
        // startActivity throws ActivityNotFoundException if no such Activity is declared.
        intent.setClassName("com.alleto.LoudiInHand", activityClassName);
        _context.startActivity(intent);
    }

    /**
     *
     * @Title: clearChoice
     * @Description: 清除选项
     * @return: void
     */
    public void clearChoice() {
        // Resets item1 to item4 only; item5 keeps its background.
        item1.setBackgroundColor(Color.TRANSPARENT);
        item2.setBackgroundColor(Color.TRANSPARENT);
        item3.setBackgroundColor(Color.TRANSPARENT);
        item4.setBackgroundColor(Color.TRANSPARENT);
    }
}
