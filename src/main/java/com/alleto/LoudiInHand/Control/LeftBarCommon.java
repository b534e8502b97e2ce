/*
 * Builds a pop-up side menu listing client columns fetched over HTTP. The constructor inflates the
 * menu layout and starts the request. ClientColumnByChannelsHandler stores the collection on
 * FINISH_GET and calls showChannel, which adds one row and one split line per column. Tapping a
 * column name opens a list activity carrying the column's channel settings. The row's second
 * button toggles that column as the default, which is stored by name in the DEFAULT_AREA_ADDRESS
 * shared preferences and restored by initConfig once the rows exist.
 */
package com.alleto.LoudiInHand.Control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.Channel.ChannelListPageForDistrictGen;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsListMultiGen;
import com.alleto.LoudiInHand.R;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import sense.support.v1.DataProvider.ClientColumn.ClientColumnCollections;
import sense.support.v1.DataProvider.ClientColumn.ClientColumnData;
import sense.support.v1.DataProvider.ClientColumn.ClientColumnDataOperateType;
import sense.support.v1.DataProvider.Site.Site;
import sense.support.v1.Tools.HttpClientStatus;

public class LeftBarCommon implements PopupWindow.OnDismissListener{
    private Context _context;
    private View rootView;

    private PopupWindow popupWindow;
    private ScrollView menuScrollView;
    private LinearLayout menuLayout;
    private RelativeLayout menuItemLayout;
    private LinearLayout menuItemSplitLine;

    /**
     * Stays null until the FINISH_GET message arrives; showChannel reads it.
     */
    private ClientColumnCollections clientColumnCollections;

    public LeftBarCommon(Context _context) {
        this._context = _context;
        initView();
        LoadData();
    }

    private void initView(){
        rootView = LayoutInflater.from(_context).inflate(R.layout.left_bar_common,null);
        menuScrollView = (ScrollView) rootView.findViewById(R.id.menu_scroll_view);
        menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
    }

    private void LoadData(){
        LoadClientColumnData();
    }

    private void LoadClientColumnData(){
        String siteUrl = _context.getString(R.string.config_site_url);
        // parseInt throws if the configured site id is not numeric.
        int siteId = Integer.parseInt((_context.getString(R.string.config_site_id)));

        Site site = new Site();

        site.setSiteId(siteId);
        site.setSiteUrl(siteUrl);

        ClientColumnByChannelsHandler mClientColumnByChannelsHandler = new ClientColumnByChannelsHandler();
        ClientColumnData mClientColumnData = new ClientColumnData(mClientColumnByChannelsHandler);
        mClientColumnData.setSite(site);
        mClientColumnData.setType(2);
        // The handler passed to ClientColumnData reacts to FINISH_GET by storing msg.obj and
        // building the menu.
        mClientColumnData.GetDataFromHttp(ClientColumnDataOperateType.GetListBySite,true);
    }

    private void showChannel(){

        int index = 0;
        while (index < clientColumnCollections.size()){
            final ColumnBean clientColumn = clientColumnCollections.get(index);

            // Inflated with menuLayout as parent and attachToRoot false, so the row gets matching
            // layout params but is not added yet; addView below adds it.
            menuItemLayout = (RelativeLayout) LayoutInflater.from(_context).inflate(R.layout.left_bar_common_menu_item,menuLayout,false);
            TextView channel_name = (TextView) menuItemLayout.findViewById(R.id.channel_name);
            channel_name.setText(clientColumn.getClientColumnName());
            channel_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //传递频道参数
                    Bundle args = new Bundle();
                    // Extras for whichever activity starts. channel_ids is a string, while
                    // channel_id is an int.
                    args.putInt("channel_id",clientColumn.getDocumentNewsChannelId());
                    args.putString("channel_ids",clientColumn.getDocumentNewsChannelIds());
                    args.putString("channel_name",clientColumn.getClientColumnName());
                    args.putInt("pic_slider_channel_id",clientColumn.getPicSliderChannelId());
                    args.putInt("load_document_news_mode",clientColumn.getLoadDocumentNewsMode());
                    // Columns whose news channel id is 100076 open ChannelListPageForDistrictGen;
                    // all others open DocumentNewsListMultiGen.
                    if (clientColumn.getDocumentNewsChannelId() != 100076){
                        Intent intent = new Intent(_context, DocumentNewsListMultiGen.class);
                        intent.putExtras(args);
                        _context.startActivity(intent);
                    }else {
                        //启动二级菜单
                        Intent intent = new Intent(_context, ChannelListPageForDistrictGen.class);
                        intent.putExtras(args);
                        _context.startActivity(intent);
                    }
                }
            });

            //设置默认按钮
            TextView set_default = (TextView) menuItemLayout.findViewById(R.id.channel_default);
            // The column name used as the tag links this button to the stored default. initConfig
            // finds the button with findViewWithTag, and clearChoice recognises default buttons by
            // a non-empty tag.
            set_default.setTag(clientColumn.getClientColumnName());
            set_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView)v;
                    // Selecting a column first resets every default button, so at most one shows
                    // as selected. Tapping the selected one again stores an empty name.
                    if ( !tv.isSelected() ){
                        clearChoice();
                        selectTextView((TextView) v);
                        SetAreaAddressPreferences(clientColumn.getClientColumnName());
                    }else {
                        unSelectTextView((TextView) v);
                        SetAreaAddressPreferences("");
                    }
                }
            });
            menuLayout.addView(menuItemLayout);

            //添加分割线
            menuItemSplitLine = (LinearLayout) LayoutInflater.from(_context).inflate(R.layout.default_page_item_split_line,menuLayout,false);
            menuLayout.addView(menuItemSplitLine);

            index++;
        }

        // Runs after all rows exist so the stored default can be found by its tag.
        initConfig();
    }

    private void initConfig(){
        String areaAddress = GetAreaAddressPreferences();
        TextView tv;
        if (areaAddress != ""){
            // With duplicate column names, findViewWithTag returns the first match. If no row
            // carries the name, tv is null and selectTextView ignores it.
            tv = (TextView) menuLayout.findViewWithTag(areaAddress);
            selectTextView(tv);
        }
    }

    private void selectTextView(TextView contentView){
        if (null != contentView){
            contentView .setSelected(true);
            // The selected state uses larger 12dp dark text reading "cancel default"; the
            // unselected state below uses 10dp grey text.
            contentView.setText("取消默认");
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            contentView.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void unSelectTextView(TextView contentView){
        if (null != contentView){
            contentView.setSelected(false);
            contentView.setText("设置默认");
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
            contentView.setTextColor(Color.parseColor("#999999"));
        }
    }

    public void clearChoice(){
        int index = 0;
        while (index < menuLayout.getChildCount()){
            // Only rows are RelativeLayouts; split lines are LinearLayouts and are skipped.
            if (menuLayout.getChildAt(index) instanceof RelativeLayout){
                RelativeLayout mRelativeLayout = (RelativeLayout)menuLayout.getChildAt(index);
                int i = 0;
                while (i<(mRelativeLayout.getChildCount())){
                    // Every child of a row is cast to TextView. Only those with a non-empty tag,
                    // which are the default buttons, are reset.
                    TextView mTextView = ((TextView)mRelativeLayout.getChildAt(i));
                    if (mTextView.getTag() != null && mTextView.getTag().toString().length() > 0){
                        unSelectTextView(mTextView);
                    }
                    i++;
                }
            }
            index ++;
        }
    }

    /**
     * 读取默认地区
     *
     */
    public String GetAreaAddressPreferences(){
        String result = "";

        SharedPreferences sp = _context.getSharedPreferences("DEFAULT_AREA_ADDRESS",Activity.MODE_PRIVATE);
        if (sp != null){
            result = sp.getString("channel_name","");
        }

        return result;
    }

    public void SetAreaAddressPreferences(String _channelName){
        SharedPreferences sp = _context.getSharedPreferences("DEFAULT_AREA_ADDRESS",Activity.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();

        localEditor.putString("channel_name",_channelName);

        // commit writes synchronously, so the choice is stored before the click handler returns.
        localEditor.commit();
    }

    /**
     * 显示pop
     */
    public void showPopWindow(int width,int height,View view,int xOffInPixel,int yOffInPixel){
        // The pop-up is built once. Width and height from the first call are kept, and later calls
        // only show it again.
        if (null == popupWindow){
            popupWindow = new PopupWindow(rootView,width,height);
            popupWindow.setAnimationStyle(R.style.LeftBarPopWindowAnimStyle);
            // A background is set and outside touches are enabled so that a tap outside the pop-up
            // dismisses it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this);
            popupWindow.setOutsideTouchable(true);
        }

        popupWindow.showAsDropDown(view,xOffInPixel,yOffInPixel);
    }

    @Override
    public void onDismiss() {

    }


    /*********************handler**********************/
    private class ClientColumnByChannelsHandler extends Handler{
        @Override
        public void dispatchMessage(Message msg) {
            // msg.what is used as an ordinal of HttpClientStatus. A value outside its range throws
            // ArrayIndexOutOfBoundsException.
            HttpClientStatus status = HttpClientStatus.values()[msg.what];
            switch (status){
                case FINISH_GET:
                    // On FINISH_GET, msg.obj must be a ClientColumnCollections, or the cast
                    // throws.
                    clientColumnCollections = (ClientColumnCollections) msg.obj;
                    showChannel();
                    break;
                case START_GET:
                    break;
                case ERROR_GET:
                    break;
                default:
                    System.out.println("nothing to do");
            }
        }
    }
}
