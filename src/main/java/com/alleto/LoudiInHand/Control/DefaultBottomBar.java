/*
 * Custom five-tab bottom navigation bar meant to be declared in XML. The attribute constructor
 * inflates the tab layout into the bar, caches each tab's container, icon and label, and makes a
 * tap on a tab call selectTab with its zero-based index. selectTab first resets every tab to its
 * gray state through clearChoice, then highlights the chosen tab according to the stored skin
 * type, and finally reports the index to the registered tab listener.
 */
package com.alleto.LoudiInHand.Control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

public class DefaultBottomBar extends LinearLayout {

    private OnTouchEventCenterListener onTouchEventCenterListener;
    private OnClickCenterListener onClickCenterListener;
    /**
     * Receives the index from every selectTab call, whether it comes from a tap or from code; when
     * null, a selection only changes the look.
     */
    private OnSelectBottomTabListener listener;

    private LinearLayout bottomTabBarLayout;
    private ImageView iv1,iv2,iv3,iv4,iv5;
    private TextView tv1,tv2,tv3,tv4,tv5;
    private RelativeLayout item1,item2,item3,item4,item5;
    
    /**
     * Set only by the attribute constructor; selectTab reads the skin preference through it.
     */
    private Context _context;
    
    
    /**
     * This constructor inflates nothing and looks up no views, so the tab fields stay null and
     * selectTab or clearChoice would throw; the bar works only when built through the attribute
     * constructor, as XML inflation does.
     */
    public DefaultBottomBar(Context context) {
        super(context);
    }

    public DefaultBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        _context=context;
        
        // Inflated with this bar as the attached parent, so the findViewById calls that follow
        // search the tab layout's children.
        LayoutInflater.from(context).inflate(R.layout.default_bottom_bar,this);
        
        initViews();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        bottomTabBarLayout = findViewById(R.id.bottom_tab_bar_layout);
        
        item1=findViewById(R.id.item_1);
        item2=findViewById(R.id.item_2);
        item3=findViewById(R.id.item_3);
        item4=findViewById(R.id.item_4);
        item5=findViewById(R.id.item_5);

        iv1=findViewById(R.id.item_1_iv);
        iv2=findViewById(R.id.item_2_iv);
        iv3=findViewById(R.id.item_3_iv);
        iv4=findViewById(R.id.item_4_iv);
        iv5=findViewById(R.id.item_5_iv);

        tv1=findViewById(R.id.item_1_tv);
        tv2=findViewById(R.id.item_2_tv);
        tv3=findViewById(R.id.item_3_tv);
        tv4=findViewById(R.id.item_4_tv);
        tv5=findViewById(R.id.item_5_tv);
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        // Tabs map left to right onto indexes 0 to 4, the values the tab listener receives.
        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);

            }
        });
        item3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(2);

            }
        });
        item4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(3);

            }
        });
        item5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(4);
            }
        });
        
    }

    /**
     * clearChoice must run first so that exactly one tab ends up highlighted. When the saved
     * skin_type preference is 2, only the label turns black and the icon keeps its gray image;
     * otherwise both switch to the red variant, so index 2 gives the red video icon and #FF3D00
     * text. An index outside 0 to 4 matches no case and leaves every tab gray, yet is still passed
     * to the listener.
     */
    public void selectTab(int index){
        clearChoice();
        if(SprfUtil.getInt(_context,"skin_type",0)==2){
            switch (index){
            case 0:
                tv1.setTextColor(Color.parseColor("#000000"));
                break;
            case 1:
                tv2.setTextColor(Color.parseColor("#000000"));
                break;
            case 2:
                tv3.setTextColor(Color.parseColor("#000000"));
                break;
            case 3:
                tv4.setTextColor(Color.parseColor("#000000"));
                break;
            case 4:
                tv5.setTextColor(Color.parseColor("#000000"));
                break;
            }
        }else{
            switch (index){
                case 0:
                    iv1.setImageResource(R.mipmap.default_bottom_xw_red);
                    tv1.setTextColor(Color.parseColor("#FF3D00"));
                    break;
                case 1:
                    iv2.setImageResource(R.mipmap.default_bottom_qx_red);
                    tv2.setTextColor(Color.parseColor("#FF3D00"));
                    break;
                case 2:
                    iv3.setImageResource(R.mipmap.default_bottom_video_red);
                    tv3.setTextColor(Color.parseColor("#FF3D00"));
                    break;
                case 3:
                    iv4.setImageResource(R.mipmap.default_bottom_interaction_red);
                    tv4.setTextColor(Color.parseColor("#FF3D00"));
                    break;
                case 4:
                    iv5.setImageResource(R.mipmap.default_bottom_my_red);
                    tv5.setTextColor(Color.parseColor("#FF3D00"));
                    break;
            }
        }
        if(listener != null){
            listener.OnSelectBottomTabClick(index);
        }
    }

    /**
     * 设置中间按钮的单击事件监听器
     */
    public void setOnClickCenterListener(OnClickCenterListener onClickCenterListener) {
        this.onClickCenterListener = onClickCenterListener;
    }

    public void setOnTouchEventCenterListener(
            OnTouchEventCenterListener onTouchEventCenterListener) {
        this.onTouchEventCenterListener = onTouchEventCenterListener;
    }

    /**
     * 设置底部按钮选中事件监听器
     */
    public void setOnSelectBottomTabListener(OnSelectBottomTabListener listener) {
        this.listener = listener;

    }


    /**
     * 底部按钮选中事件的接口回调
     */
    public interface OnSelectBottomTabListener {
        void OnSelectBottomTabClick(int index);
    }

    /**
     * 中间按钮点击事件的接口
     */
    public interface OnClickCenterListener {
        void OnClickCenterClick(View view);
    }

    /**
     * 中间按钮触摸事件的接口
     */
    public interface OnTouchEventCenterListener {
        void OnTouchEventCenterClick(View view, MotionEvent motionEvent);
    }

    /**
     * 根据类的完全限定名启动对应的Activity
     */
    private void startActivityByClassName(String className) {
        Intent intent = new Intent();
        intent.setClassName("com.alleto.LoudiInHand", className);
        _context.startActivity(intent);
    }
    
    /**
     * Returns all five tabs to their gray icons and #999999 labels; being public, it lets callers
     * clear the selection without notifying the listener.
     */
    public void clearChoice(){
        iv1.setImageResource(R.mipmap.default_bottom_xw_gray);
        iv2.setImageResource(R.mipmap.default_bottom_qx_gray);
        iv3.setImageResource(R.mipmap.default_bottom_video_gray);
        iv4.setImageResource(R.mipmap.default_bottom_interaction_gray);
        iv5.setImageResource(R.mipmap.default_bottom_my_gray);

        tv1.setTextColor(Color.parseColor("#999999"));
        tv2.setTextColor(Color.parseColor("#999999"));
        tv3.setTextColor(Color.parseColor("#999999"));
        tv4.setTextColor(Color.parseColor("#999999"));
        tv5.setTextColor(Color.parseColor("#999999"));
    }
}
