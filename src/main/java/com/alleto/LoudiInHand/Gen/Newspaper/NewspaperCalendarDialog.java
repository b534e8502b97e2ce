/*
 * Shows a calendar in a dialog pinned to the bottom of the screen and passes the date the user
 * picks to a listener. onCreate sets the dialog style, onCreateView inflates the layout and builds
 * a MyCalendarDayClass inside the calendar container, and onActivityCreated then sizes and places
 * the dialog window. The chosen Calendar is handed to the listener set through
 * setOnSelectDateListener, and the close button dismisses the dialog.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.Plugins.Calendar.MyCalendarDayClass;
import com.alleto.LoudiInHand.R;

import java.util.Calendar;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 用于弹出日期选择窗口
 * */
public class NewspaperCalendarDialog extends DialogFragment {
	private FragmentActivity _context;
	private View rootView;

	private TextView closeBtn;
	private LinearLayout rootLayout;//根视图
	private LinearLayout calendarLayout;//日历布局

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化对话框样式
		setStyle(DialogFragment.STYLE_NORMAL, R.style.NewspaperCalendarDialogStyle);

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so _context is already set for the dip conversion below.
		Window window = getDialog().getWindow();
		window.setWindowAnimations(R.style.NewspaperCalendarDialogAnimation);//弹出动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置对话框的宽度
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置对话框的高度
		wl.gravity = Gravity.BOTTOM;//设内容框在底部
		// Raises the dialog 50 dp above the bottom edge, since the window's gravity is BOTTOM.
		wl.y = FormatObject.DipToPx(_context,50);//设置距离底部的高度
		window.setAttributes(wl);//应用窗口属性

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored here because onActivityCreated and ShowView both use it for display and dip
		// measurements.
		_context = this.getActivity();
		rootView = inflater.inflate(R.layout.newspaper_calendar, container);
		//使用软件绘制层
		if (Build.VERSION.SDK_INT > 10){
    		rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    	}
		// initView must come first, because initListener uses the close button it finds.
		initView();
		initListener();
		initParamData();
		ShowView();
		return rootView;
	}
	/**初始化View**/
	private void initView(){
		//获取视图
		closeBtn = (TextView)rootView.findViewById(R.id.closeBtn);
		rootLayout = (LinearLayout)rootView.findViewById(R.id.root_layout);
		calendarLayout = (LinearLayout)rootView.findViewById(R.id.calendar_layout);

	}
	/**初始化事件处理**/
	private void initListener(){
		//关闭
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}
	private void ShowView() {
		int displayWidth = FormatObject.GetDisplayWidth(_context);
		int margin = FormatObject.DipToPx(_context,20);
		// Splits the display width, minus a 20 dp margin, into seven equal day cells. Example:
		// 1080 px wide at 3 px per dp gives (1080 - 60) / 7 = 145 px, with integer division
		// dropping the remainder.
		int itemWidth = (displayWidth - margin)/7;
		MyCalendarDayClass myCalendarDayClass = new MyCalendarDayClass(_context,itemWidth,calendarLayout);
		myCalendarDayClass.setOnSelectDateListener(new MyCalendarDayClass.OnSelectDateListener() {
			@Override
			public void onSelectDateClick(Calendar calendar) {
				// With no listener set, the picked date is ignored.
				if(onSelectDateListener != null){
					onSelectDateListener.onSelectDateClick(calendar);
				}
			}
		});
	}

	/**
	 * 初始化参数
	 * */
	private void initParamData(){
	}


	//自定义监听回调接口，用于选择日期
	private NewspaperCalendarDialog.OnSelectDateListener onSelectDateListener;
	public interface OnSelectDateListener{
		void onSelectDateClick(Calendar calendar);//日期被选中的事件
	}

	/**
	 * Must be set before the user picks a date, since the value is read only at the moment of
	 * selection.
	 */
	public void setOnSelectDateListener(NewspaperCalendarDialog.OnSelectDateListener onSelectDateListener) {
		this.onSelectDateListener = onSelectDateListener;
	}
}
