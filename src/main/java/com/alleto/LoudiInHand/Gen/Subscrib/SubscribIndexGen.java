/*
 * Lets the user edit their channel subscriptions by moving channels between a top grid of
 * subscribed channels and one grid per channel class. onCreate starts three network requests
 * together (classes, all columns, the user's subscriptions); each success stores its list and
 * calls finishLoad with its own index 0, 1 or 2, and allFinishLoad then runs initChannelData to
 * sort columns into the grids. A tap copies the cell into a bitmap ghost, adds the item to the
 * other grid and animates the ghost there; isMove blocks taps while an animation runs. Submit
 * sends the non-fixed top-grid ids, then stores the top list in ColumnManager and posts
 * StringEvent(300).
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClass;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.ColumnClassResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumn;
import com.gallevio.sensesupport_android_v2.entity.client_column.subscribe.SubscribeUserColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.Plugins.StatusBar.StatusBarUtil;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.eventbus.StringEvent;
import com.alleto.LoudiInHand.manager.ColumnManager;
import com.alleto.LoudiInHand.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;

public class SubscribIndexGen extends BaseGen implements AdapterView.OnItemClickListener {
    public static String TAG = "SubscribIndexGen";

    private LinearLayout subscribeMainLayout;
    DragAdapter userAdapter;

    private DragGridView userGridView;
    private ImageView backBtn;
    private TextView submitBtn, titleTxt;

    /**
     * Class id to class name, filled in initChannelData and read when the section header for each
     * class grid is created.
     */
    Map<Integer, String> classIdNameMap = new HashMap<Integer, String>();

    ArrayList<SubscribItem> topBarSubscribItemList = new ArrayList<SubscribItem>();// 用来显示用户订阅的所有频道
    ArrayList<SubscribItem> userSubscribItemList = new ArrayList<SubscribItem>();// 用来过度处理用户订阅频道用
    ArrayList<SubscribItem> userSubscribItemOrderList = new ArrayList<SubscribItem>();// 用来过渡处理用户订阅频道,保证用户的订阅顺序
    ArrayList<ColumnBean> ClientColumnCollections = new ArrayList<ColumnBean>();// 用来显示数据库配置的频道

    /**
     * Channels the user has not subscribed to, keyed by class id; each list backs the adapter of
     * that class's grid.
     */
    SparseArray<ArrayList<SubscribItem>> otherGridColumnCollectionsList = new SparseArray<ArrayList<SubscribItem>>();
    /**
     * Grid and adapter for each class, stored under the same class id keys so onItemClick and the
     * animation handlers can find both from one id.
     */
    SparseArray<OtherGridView> otherGridViewList = new SparseArray<OtherGridView>();
    SparseArray<DragAdapter> otherAdapterList = new SparseArray<DragAdapter>();

    ArrayList<SubscribItem> topChannelItemList = new ArrayList<SubscribItem>();// 用来显示固定频道
    ArrayList<SubscribItem> defaultChannelItemList = new ArrayList<SubscribItem>();// 用来显示默认频道,以便用户第一次登录或者没有订阅频道的情况下显示
    ArrayList<SubscribItem> otherChannelList = new ArrayList<SubscribItem>();
    ArrayList<SubscribItem> userChannelList = new ArrayList<SubscribItem>();


    /**
     * Set when a move animation starts and cleared when it ends; onItemClick returns at once while
     * it is true, so only one item moves at a time.
     */
    boolean isMove = false;

    ArrayList<SubscribItem> otherList = new ArrayList<SubscribItem>();

    /**
     * Each of these three stays null until its request succeeds.
     */
    private ArrayList<ColumnBean> clientColumnCollections;// 用来存储EPC微栏目所有频道
    private ArrayList<ColumnClass> clientColumnClassCollections;// 用来存储EPC微栏目所有频道分类
    private ArrayList<SubscribeUserColumn> clientUserColumnCollections;// 用来存储EPC微栏目所有用户已订阅的频道

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setFrameMainContentView();
        initView();
        initListener();
        // One flag per request; slot 0 is columns classes, 1 all columns, 2 the user's
        // subscriptions, matching the indices passed to finishLoad.
        Boolean[] loadCompleteFlag = {false, false, false};
        loadCompleteFlagArr = loadCompleteFlag;
        displayProgressLayout();
        // The three requests run independently, so their callbacks may arrive in any order.
        LoadData();
    }


    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // If the dark status bar theme cannot be applied, a semi-transparent black status bar
        // colour is set instead.
        boolean res = StatusBarUtil.setStatusBarDarkTheme(this, true);
        if (!res) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // The layouts go into the containers from BaseGen before any findViewById below, which
        // needs them attached.
        topBarLayout.addView(LayoutInflater.from(this).inflate(R.layout.subscrib_channel_list_top_bar, null));
        bodyLayout.addView(LayoutInflater.from(this).inflate(R.layout.subscrib_index, null));
        bottomBarLayout.setVisibility(View.GONE);

        subscribeMainLayout = (LinearLayout) findViewById(R.id.subscribe_main_layout);
        userGridView = (DragGridView) findViewById(R.id.userGridView);

        backBtn = (ImageView) findViewById(R.id.back_btn);
        submitBtn = (TextView) findViewById(R.id.submit_btn);
        submitBtn.setText("确定");

        titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("订阅");

    }

    private void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyUserSubscrib();
            }
        });
    }

    private void LoadData() {
        LoadClientColumnClassData();
        LoadClientColumnData();
        LoadClientUserColumnData();
    }

    /**
     * 从网络获取微新闻栏目分类
     */
    private void LoadClientColumnClassData() {
        ColumnClientData.getInstance().getColumnClass(this, new MasterCallback<ColumnClassResponse>() {
            @Override
            public void success(ColumnClassResponse response) {
                clientColumnClassCollections = response.getColumnClassList();
                finishLoad(0);
            }

            @Override
            public void error(ApiException apiError) {
                loadFailed();
            }
        });
    }

    /**
     * 从网络获取微新闻所有栏目
     */
    private void LoadClientColumnData() {
        ColumnClientData.getInstance().getColumnData(this, new MasterCallback<ColumnResponse>() {
            @Override
            public void success(ColumnResponse response) {
                clientColumnCollections = response.getColumnList();
                finishLoad(1);
            }

            @Override
            public void error(ApiException apiError) {
                loadFailed();
            }
        });
    }

    /**
     * 从网络获取用户订阅的微新闻栏目
     */
    private void LoadClientUserColumnData() {
        // The subscription request is made with the account and password held by UserInfoManager.
        ColumnClientData.getInstance().getUserColumnData(this,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<SubscribeUserColumnResponse>() {
                    @Override
                    public void success(SubscribeUserColumnResponse response) {
                        clientUserColumnCollections = response.getSubscribeUserColumns();
                        finishLoad(2);
                    }

                    @Override
                    public void error(ApiException apiError) {
                        loadFailed();
                    }
                });
    }

    /**
     * Each failing request calls this, hiding the progress view and closing the screen.
     */
    private void loadFailed() {
        hiddenProgressLayout();
        new ToastUtil(this, "网络错误，请重试");
        finish();
    }

    @Override
    public void allFinishLoad() {
        initChannelData();
        hiddenProgressLayout();
    }

    /**
     * Splits every column into fixed, subscribed, default or class lists, builds the top grid from
     * them and adds a header, grid and divider per class.
     */
    private void initChannelData() {

        // Without classes there is no grid to place unsubscribed channels in, so the screen
        // closes.
        if (clientColumnClassCollections == null || clientColumnClassCollections.size() == 0) {
            new ToastUtil(this, "网络错误，请重试");
            finish();
            return;
        }
        if (clientUserColumnCollections == null)
            clientUserColumnCollections = new ArrayList<SubscribeUserColumn>();

        for (int i = 0; i < clientColumnClassCollections.size(); i++) {
            int classId = clientColumnClassCollections.get(i).getColumnClassId();
            String className = clientColumnClassCollections.get(i).getColumnClassName();
            // A repeated class id keeps its first name and list.
            if (otherGridColumnCollectionsList.indexOfKey(classId) < 0) {
                ArrayList<SubscribItem> tmpArr = new ArrayList<SubscribItem>();
                classIdNameMap.put(classId, className);
                otherGridColumnCollectionsList.put(classId, tmpArr);
            }
        }

        // Example: fixed column 1 goes to the top list; column 7, subscribed, goes to the user
        // list; column 9, marked default, goes to the default list only when the user has no
        // subscriptions at all, otherwise into the list of its class; a column whose class id is
        // not among the loaded classes is dropped.
        int tmpCount = clientColumnCollections.size();
        LOOP_I:
        for (int i = 0; i < tmpCount; i++) {
            SubscribItem subscribItem = new SubscribItem();
            subscribItem.clone(clientColumnCollections.get(i));
            if (clientColumnCollections.get(i).getIsFixed() > 0) {//顶部固定频道
                topChannelItemList.add(subscribItem);
            } else {
                //判断是否用户订阅了的
                if (clientUserColumnCollections != null) {
                    for (int j = 0; j < clientUserColumnCollections.size(); j++) {
                        if (clientColumnCollections.get(i).getClientColumnId() == clientUserColumnCollections.get(j).getColumnId()) {//用户订阅了的
                            userSubscribItemList.add(subscribItem);
                            // Jumping to the next column keeps a subscribed column out of the
                            // default and class lists, so it appears once.
                            continue LOOP_I;
                        }
                    }
                }
                //判断用户有没有订阅任何频道
                if (clientUserColumnCollections.size() < 1 && clientColumnCollections.get(i).getIsDefault() > 0) {
                    defaultChannelItemList.add(subscribItem);
                } else {
                    //判断是否是其它频道
                    int classId = clientColumnCollections.get(i).getClientColumnClassId();
                    if (otherGridColumnCollectionsList.indexOfKey(classId) >= 0) {
                        otherGridColumnCollectionsList.get(classId).add(subscribItem);
                    }
                }
            }
        }

        // Rebuilds the subscribed items in the order the server listed them; e.g. server order [5,
        // 3] with found items [3, 5] gives [5, 3].
        for (int i = 0; i < clientUserColumnCollections.size(); i++) {
            for (int j = 0; j < userSubscribItemList.size(); j++) {
                if (clientUserColumnCollections.get(i).getColumnId() == userSubscribItemList.get(j).getClientColumnId()) {//用户订阅了的
                    userSubscribItemOrderList.add(userSubscribItemList.get(j));
                }
            }
        }
        // The top grid always starts with the fixed channels; defaults stand in only when no
        // subscribed item was matched.
        if (userSubscribItemOrderList.size() > 0) {
            topBarSubscribItemList.addAll(topChannelItemList);
            topBarSubscribItemList.addAll(userSubscribItemOrderList);
        } else {
            topBarSubscribItemList.addAll(topChannelItemList);
            topBarSubscribItemList.addAll(defaultChannelItemList);
        }

        userAdapter = new DragAdapter(this, topBarSubscribItemList);
        userGridView.setAdapter(userAdapter);
        userGridView.setOnItemClickListener(this);

        // SparseArray keeps keys ascending, so walking indices backwards adds the class sections
        // in descending class id order.
        for (int i = otherGridColumnCollectionsList.size() - 1; i >= 0; i--) {
            int classId = otherGridColumnCollectionsList.keyAt(i);
            ArrayList<SubscribItem> otherGridColumnCollections = otherGridColumnCollectionsList.get(classId);

            String className = classIdNameMap.get(classId);
            subscribeMainLayout.addView(createSubscribClassTv(className));
            // The class id is encoded in this tag and parsed back from it in onItemClick.
            OtherGridView otherGridView = createOtherGridView("otherGridView_" + classId);
            DragAdapter otherGridAdapter = new DragAdapter(this, otherGridColumnCollections);
            otherGridView.setAdapter(otherGridAdapter);
            otherGridView.setOnItemClickListener(this);
            otherGridViewList.put(classId, otherGridView);
            otherAdapterList.put(classId, otherGridAdapter);
            subscribeMainLayout.addView(otherGridView);
            subscribeMainLayout.addView(createSubscribClassSeperateLine());
        }
    }

    /**
     * Example: top grid ids [1, 4, 8] with 1 fixed gives "4|8"; with only fixed items the string
     * stays empty.
     */
    private void ModifyUserSubscrib() {
        String ids = "";
        // 固定频道不提交，只提交用户订阅的频道
        LOOP_I:
        for (int i = 0; i < topBarSubscribItemList.size(); i++) {
            int id = topBarSubscribItemList.get(i).getClientColumnId();
            for (int j = 0; j < topChannelItemList.size(); j++) {
                if (id == topChannelItemList.get(j).getClientColumnId()) {
                    continue LOOP_I;
                }
            }
            ids += id + "|";
        }
        // Drops the trailing separator added after the last id.
        if (ids.length() > 0)
            ids = ids.substring(0, ids.length() - 1);

        ColumnClientData.getInstance().modifyUserSubscribeColumn(this,
                ids,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<CodeResponse>() {
                    @Override
                    public void success(CodeResponse codeResponse) {
                        // On success the current top-grid order is stored as the client column
                        // list and event 300 is posted before the screen closes.
                        new ToastUtil(SubscribIndexGen.this, "修改成功");
                        ArrayList<ColumnBean> columnBeanArrayList = new ArrayList<ColumnBean>();
                        columnBeanArrayList.addAll(topBarSubscribItemList);
                        ColumnManager.getInstance().setClientColumnList(columnBeanArrayList);
                        EventBus.getDefault().post(new StringEvent(300));
                        finish();
                    }

                    @Override
                    public void error(ApiException apiError) {
                    }
                });
        // Shown right after the request is issued, before any reply.
        new ToastUtil(SubscribIndexGen.this, "数据处理中，请稍候...");
    }


    /**
     * Section header text for one class: 13dp bold dark grey, with dp margins converted to pixels.
     */
    private TextView createSubscribClassTv(String className) {
        TextView textView = new TextView(this);
        textView.setText(className);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = FormatObject.DipToPx(this, 14);
        layoutParams.leftMargin = FormatObject.DipToPx(this, 10);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(Color.parseColor("#ff2e2e2e"));
        return textView;
    }

    /**
     * Builds a four-column grid for one class; the tag is what onItemClick uses to tell class
     * grids apart from the top grid.
     */
    private OtherGridView createOtherGridView(String tag) {
        OtherGridView otherGridView = new OtherGridView(this, null);
        otherGridView.setTag(tag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = FormatObject.DipToPx(this, 14);
        layoutParams.rightMargin = FormatObject.DipToPx(this, 14);
        otherGridView.setLayoutParams(layoutParams);
        otherGridView.setGravity(Gravity.CENTER);
        otherGridView.setHorizontalSpacing(FormatObject.DipToPx(this, 14));
        otherGridView.setVerticalSpacing(FormatObject.DipToPx(this, 14));
        otherGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        otherGridView.setNumColumns(4);
        otherGridView.setVerticalScrollBarEnabled(true);
        otherGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        return otherGridView;
    }

    /**
     * A 0.5dp grey divider placed after each class grid.
     */
    private View createSubscribClassSeperateLine() {
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#ffcdcdcd"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                FormatObject.DipToPx(this, 0.5f));
        layoutParams.topMargin = FormatObject.DipToPx(this, 14);
        layoutParams.bottomMargin = FormatObject.DipToPx(this, 14);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    /**
     * Dispatches on the parent's tag: a tap in the top grid unsubscribes the channel into its
     * class grid, a tap in a class grid subscribes it at the end of the top grid.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (isMove) {
            return;
        }

        String parentTag = parent.getTag().toString();
        if (parentTag.equals("userGridView")) {
            // A bitmap snapshot of the tapped cell becomes the ghost view that is animated across
            // the screen.
            final ImageView moveImageView = getView(view);
            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
            // Only cells whose text view is enabled can be moved out of the top grid.
            if (newTextView.isEnabled() && moveImageView != null) {
                DragAdapter adapter = ((DragAdapter) parent.getAdapter());
                int userScribCount = adapter.getUserScribCount();
                // Removal is refused when the adapter's count is 3 or less, so at least three
                // subscriptions remain.
                if (userScribCount <= 3) {
                    new ToastUtil(this, "除固定栏目以外订阅的频道数不能少于三个");
                    return;
                }
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);
                final SubscribItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);//获取点击的频道内容
                final int classId = channel.getClientColumnClassId();
                // Class ids below -1, or without a loaded class grid, are not moved.
                if (classId < -1 || otherAdapterList.get(classId) == null) {
                    return;
                }
                // The item is added to the target grid first, hidden, so a cell exists there to
                // serve as the animation's end point; visibility is restored when the animation
                // ends.
                otherAdapterList.get(classId).setVisible(false);
                //首先在另一added上添加
                otherAdapterList.get(classId).addItem(channel);
                // The 50 ms delay lets the grid lay out the added item before its window position
                // is read.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            int[] endLocation = new int[2];
                            OtherGridView endGridView = otherGridViewList.get(classId);
                            // The last visible child of the target grid is taken as the end point,
                            // which is where the added item should appear.
                            View endView = endGridView.getChildAt(endGridView.getLastVisiblePosition());
                            endView.getLocationInWindow(endLocation);// 获取终点的坐标
                            UserGridAnim(moveImageView, startLocation, endLocation, channel, classId);
                            // The item is only marked here; userAdapter.remove() in the animation
                            // end handler takes it out.
                            userAdapter.setRemove(position);
                        } catch (Exception localException) {
                        }
                    }
                }, 50L);
            }
        } else if (parentTag.startsWith("otherGridView_")) {
            // E.g. the tag "otherGridView_12" gives class id 12.
            final int classId = Integer.parseInt(parentTag.replace("otherGridView_", ""));
            final ImageView moveImageView = getView(view);
            if (moveImageView != null) {
                TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);
                final SubscribItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
                // The channel is appended to the top grid, hidden until the animation ends, and
                // its last visible cell becomes the end point.
                userAdapter.setVisible(false);
                // 添加到最后一个
                userAdapter.addItem(channel);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            int[] endLocation = new int[2];
                            DragGridView endGridView = userGridView;
                            View endView = endGridView.getChildAt(endGridView.getLastVisiblePosition());
                            endView.getLocationInWindow(endLocation);// 获取终点的坐标

                            OtherGridAnim(moveImageView, startLocation, endLocation, channel, classId);
                            // Marked for removal now; the class adapter's remove() runs in the
                            // animation end handler.
                            otherAdapterList.get(classId).setRemove(position);

                        } catch (Exception localException) {
                        }
                    }
                }, 50L);
            }
        }

    }


    /**
     * 移动动画
     */
    private void UserGridAnim(final View moveView, int[] startLocation,
                              int[] endLocation, final SubscribItem clickChannel, final int classId) {
        int[] initLocation = new int[2];
        // 获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        // 得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        // The ghost's margins come from initLocation; the TranslateAnimation values are offsets
        // from that laid-out position.
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0],
                startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        // 动画集
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The ghost does not stay at the end position; it is removed from its container in
        // onAnimationEnd.
        moveAnimationSet.setFillAfter(false);
        // 动画集添加移动动画
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the ghost, then revealing the target adapter, avoids showing the item
                // twice.
                moveViewGroup.removeView(mMoveView);
                otherAdapterList.get(classId).setVisible(true);
                otherAdapterList.get(classId).notifyDataSetChanged();

                userAdapter.remove();

                isMove = false;
            }

        });
    }

    /**
     * Mirror of UserGridAnim: moves the ghost into the top grid, then reveals the top grid and
     * removes the marked item from the class grid.
     */
    private void OtherGridAnim(final View moveView, int[] startLocation,
                               int[] endLocation, final SubscribItem clickChannel, final int classId) {
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //得到要移动的VIEW,并放入对应的容器中
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        //创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        moveAnimation.setDuration(300L);//动画时间
        //动画集
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        //动画集添加移动动画
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);
                userAdapter.setVisible(true);
                userAdapter.notifyDataSetChanged();
                otherAdapterList.get(classId).remove();
                isMove = false;
            }
        });
    }

    /**
     * 获取移动的VIEW，放入对应ViewGroup布局容器
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建移动的ITEM对应的ViewGroup布局容器
     */
    private ViewGroup getMoveViewGroup() {
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * 获取点击的Item的对应View，
     */
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }


}
