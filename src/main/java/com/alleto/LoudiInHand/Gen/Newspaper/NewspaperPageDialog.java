/*
 * Bottom-anchored dialog that lists the current newspaper's pages in a grid and reports the tapped
 * page by index. onCreate sets the style, and onCreateView finds the views, attaches listeners and
 * fills the grid. Then onActivityCreated resizes the window once the dialog exists. Page data is
 * read from the application object when the view is built, so the grid reflects whatever pages are
 * current at that moment.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

/**
 * 用于弹出版面选择窗口
 * 版面列表取自AppApplication中当前数字报的版面
 * */
public class NewspaperPageDialog extends DialogFragment {
	private FragmentActivity _context;
	private View rootView;

	private TextView closeBtn;
	private GridView pageGridView;//版面列表
	private ArrayList<NewspaperPageBean> newspaperPageCollections;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化对话框样式
		setStyle(DialogFragment.STYLE_NORMAL, R.style.NewspaperPageDialogStyle);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog window exists only after the dialog has been created, so width, height and
		// gravity are adjusted here rather than in onCreate; the panel spans the full width, sits
		// at the bottom and is as tall as its content.
		Window window = getDialog().getWindow();
		window.setWindowAnimations(R.style.NewspaperPageDialogAnimation);//弹出动画
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.BOTTOM;//设内容框在底部
		window.setAttributes(wl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_context = this.getActivity();
		rootView = inflater.inflate(R.layout.newspaper_page_list, container);
		// Order matters: the views must be found before listeners are attached to them and before
		// the adapter is set.
		initView();
		initListener();
		ShowView();
		return rootView;
	}

	/**初始化View**/
	private void initView(){
		closeBtn = (TextView)rootView.findViewById(R.id.closeBtn);
		pageGridView = (GridView)rootView.findViewById(R.id.newspaper_page_grid_view);
	}

	/**初始化事件处理**/
	private void initListener(){
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		// position is the page's index in the list, which is also its ViewPager item.
		pageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selecting a page never dismisses the dialog; with no listener registered, taps
				// on pages are ignored.
				if(onSelectPageListener != null){
					onSelectPageListener.onSelectPageClick(position);
				}
			}
		});
	}

	private void ShowView() {
		newspaperPageCollections = ((AppApplication)_context.getApplicationContext()).getCurrentNewspaperPageCollections();
		ArrayList<String> pageNames = new ArrayList<String>();
		// A null page collection leaves the name list empty, so the grid shows no cells instead of
		// failing.
		if (newspaperPageCollections != null) {
			for (NewspaperPageBean newspaperPage : newspaperPageCollections) {
				// Each label is the page number, a space, then the page name, so page number 3
				// named X shows as "3 X".
				pageNames.add(newspaperPage.getNewspaperPageNo() + " " + newspaperPage.getNewspaperPageName());
			}
		}
		pageGridView.setAdapter(new ArrayAdapter<String>(_context, R.layout.newspaper_page_list_item, R.id.newspaper_page_name, pageNames));
	}

	//自定义监听回调接口，用于选择版面
	private OnSelectPageListener onSelectPageListener;
	public interface OnSelectPageListener{
		void onSelectPageClick(int page_id);//版面被选中的事件
	}

	public void setOnSelectPageListener(OnSelectPageListener onSelectPageListener) {
		this.onSelectPageListener = onSelectPageListener;
	}
}
