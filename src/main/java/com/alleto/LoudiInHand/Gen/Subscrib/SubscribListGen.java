/*
 * Shows the district columns as a selectable grid and saves the tapped column name as the default
 * area, closing the page right after a choice. onCreate builds the views, wires the buttons, opens
 * one load-completion slot and shows the progress layout. It then loads the column list from the
 * application-wide cache or, when that is empty, from the server. Either path runs dealWithData to
 * build the display list, then showChannel, which binds the adapter, adds the tap handler and
 * marks the saved area through initConfig. An empty saved area stands for automatic location.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 区县订阅页
 */
public class SubscribListGen extends BaseGen {

    // 定义变量
    private ImageView backBtn;
    private TextView submitBtn;
    private TextView titleTxt;
    private SimpleGridView channelGridView;
    /**
     * Display copy of the fetched columns, reordered by dealWithData; grid positions index into
     * this list, not into ampClientColumnCollections.
     */
    private ArrayList<ColumnBean> clientColumnCollectionsForShow;
    private SubscribChannelListAdapter subscribListGridViewAdapter;

    /**
     * 客户端amp栏目信息列表集合
     */
    private ArrayList<ColumnBean> ampClientColumnCollections;


    // 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameMainContentView();
        initView();
        initListener();
        initParamData();
        // One flag per pending load; slot 0 is set by LoadClientAmpColumnData on both success and
        // error, so the array must exist before LoadData runs.
        loadCompleteFlagArr = new Boolean[]{false};
        displayProgressLayout();
        LoadData();
    }

    // 自定义函数

    /**
     * 初始化视图界面
     */
    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        View toolbar = LayoutInflater.from(this).inflate(R.layout.subscrib_channel_list_top_bar, null);
        topBarLayout.addView(toolbar);
        View bodyViews = LayoutInflater.from(this).inflate(R.layout.subscrib_channel_list, null);
        bodyLayout.addView(bodyViews);
        bottomBarLayout.setVisibility(View.GONE);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        submitBtn = (TextView) findViewById(R.id.submit_btn);
        submitBtn.setText("自动定位");
        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("区县订阅");
        channelGridView = (SimpleGridView) findViewById(R.id.channel_grid_view);
    }

    /**
     * 初始化控件事件监听
     */
    private void initListener() {
        // backBtn
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 清除选择并恢复为自动定位
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Deselects every tagged cell, then stores an empty default area, which the button
                // label presents as a return to automatic location.
                clearChoice(channelGridView);
                SetDefaultAreaAddressPreferences("");
                finish();
            }
        });
    }

    /**
     * 加载控件数据
     */
    private void LoadData() {
        // 加载栏目数据
        LoadClientAmpColumnData();

    }

    /**
     * Reuses the column list cached on AppApplication when it holds at least one entry, so
     * reopening the page skips the request; a null or empty cache falls through to the server
     * call. Both paths end the same way: build the display list, mark slot 0 done, hide the
     * progress layout and fill the grid.
     */
    private void LoadClientAmpColumnData() {
        AppApplication app = (AppApplication) getApplicationContext();
        ampClientColumnCollections = app.getAmpClientColumnCollections();
        if (ampClientColumnCollections != null && ampClientColumnCollections.size() > 0) {
            dealWithData();
            setCompleteFlag(0, true);
            hiddenProgressLayout();
            showChannel();
            return;
        }
        ColumnClientData.getInstance().getListOfSite(SubscribListGen.this, 1, 2, new MasterCallback<ColumnResponse>() {
            @Override
            public void success(ColumnResponse result) {
                // Stores the fresh list on the application object so later visits take the cached
                // branch above.
                ampClientColumnCollections = result.getColumnList();
                ((AppApplication) getApplicationContext()).setAmpClientColumnCollections(ampClientColumnCollections);
                dealWithData();
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                showChannel();
            }

            @Override
            public void error(ApiException ex) {
                // On failure the progress layout is still dismissed and slot 0 is marked done, but
                // the grid stays unbound and only a short toast reports the error.
                setCompleteFlag(0, true);
                hiddenProgressLayout();
                Toast.makeText(SubscribListGen.this, "栏目加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the columns, then moves the first one whose name starts with 湘阴 to the front and puts
     * two blank-named entries right after it; the other columns keep their order. Example: [A, B,
     * 湘阴X, C] becomes [湘阴X, blank, blank, A, B, C]. The front entry is a new ColumnBean carrying
     * only the name. The loop stops after the first match, so removing inside the loop never
     * shifts an index still to be visited. With no match the copy is left unchanged.
     */
    private void dealWithData() {
        // 将以“湘阴”开头的栏目移到首位，其后补两个空位
        clientColumnCollectionsForShow = new ArrayList<ColumnBean>();
        for (int ii = 0; ii < ampClientColumnCollections.size(); ii++) {
            clientColumnCollectionsForShow.add(ampClientColumnCollections.get(ii));
        }
        String name;
        for (int ii = 0; ii < clientColumnCollectionsForShow.size(); ii++) {
            name = clientColumnCollectionsForShow.get(ii).getClientColumnName();
            if (!StringUtil.isNull(name) && name.startsWith("湘阴")) {
                clientColumnCollectionsForShow.remove(ii);
                for (int i = 0; i < 2; i++) {
                    ColumnBean columnBean = new ColumnBean();
                    columnBean.setClientColumnName("");
                    clientColumnCollectionsForShow.add(0, columnBean);
                }
                ColumnBean columnBean = new ColumnBean();
                columnBean.setClientColumnName(name);
                clientColumnCollectionsForShow.add(0, columnBean);
                break;
            }
        }
    }

    private void showChannel() {
        subscribListGridViewAdapter = new SubscribChannelListAdapter(this, R.layout.subscrib_channel_list_item, clientColumnCollectionsForShow);
        channelGridView.setAdapter(subscribListGridViewAdapter);
        /**
         * 在GridView的条目上添加点击监听
         */
        channelGridView.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LinearLayout vwParentRow = (LinearLayout) view;
                TextView child = (TextView) vwParentRow.getChildAt(0);
                // Blank placeholder cells from dealWithData have empty text and ignore taps.
                if (StringUtil.isNull(child.getText())) return;
                // Tapping an unselected cell makes it the only selection and saves its column
                // name; tapping the selected cell clears it and saves an empty area. Either way
                // the page closes at once.
                if (!child.isSelected()) {
                    clearChoice(channelGridView);
                    selectTextView(child);
                    SetDefaultAreaAddressPreferences(clientColumnCollectionsForShow.get(position).getClientColumnName());
                } else {
                    unSelectTextView(child);
                    SetDefaultAreaAddressPreferences("");
                }
                finish();
            }
        });
        // Runs after the adapter is set, so the saved area can be matched against the grid's
        // cells.
        initConfig();
    }

    /**
     * Highlights the cell whose view tag equals the saved area name; when no cell matches,
     * findViewWithTag yields null and selectTextView does nothing.
     */
    private void initConfig() {
        // 根据配置设定默认选择
        String areaAddress = GetDefaultAreaAddressPreferences();
        if (areaAddress != "") {
            TextView txt = (TextView) channelGridView.findViewWithTag(areaAddress);
            selectTextView(txt);
        }
    }

    private void selectTextView(TextView txt) {
        if (txt != null) {
            txt.setSelected(true);
            txt.setBackgroundResource(R.drawable.subscrib_list_item_text_select);
            txt.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void unSelectTextView(TextView txt) {
        if (txt != null) {
            txt.setSelected(false);
            txt.setBackgroundResource(R.drawable.subscrib_list_item_text_unselect);
            txt.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Walks the view tree recursively and resets every TextView whose tag is non-null and has
     * non-empty text. Untagged labels and views of other types are left as they are.
     */
    public void clearChoice(final ViewGroup vg) {
        TextView titleTxt;
        for (int i = 0; i < vg.getChildCount(); i++) {

            final View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                clearChoice((ViewGroup) v);
            } else if (v instanceof TextView) {
                if (v.getTag() != null) {
                    titleTxt = (TextView) v;
                    if (v.getTag().toString().length() > 0) {
                        unSelectTextView(titleTxt);
                    }
                }
            }
        }
    }

    /**
     * 初始化参数
     */
    private void initParamData() {
    }

}
