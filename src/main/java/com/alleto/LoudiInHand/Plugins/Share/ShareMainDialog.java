/*
 * Bottom-sheet dialog that lists share targets in a grid and, on a tap, opens ShareActivityBuilder
 * with the chosen target label. The grid rows come from two parallel arrays, and onItemClick
 * switches on the grid position, so the arrays and the switch cases must keep the same order.
 * Targets that need an installed Tencent app are checked with IsExist first. A failed check shows
 * a toast and leaves this dialog open. On success, the fragment's own argument bundle, now
 * carrying "type", goes to the builder, and the host activity dismisses this dialog.
 */
package com.alleto.LoudiInHand.Plugins.Share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享选择列表
 * 
 */
public class ShareMainDialog extends DialogFragment implements AdapterView.OnItemClickListener
{
	private FragmentActivity _fragmentActivity;
	private LinearLayout layout;
	private View rootView;
	/**
	 * Icons indexed in step with text; both arrays hold seven entries, matching switch cases 0 to
	 * 6.
	 */
	private int[] image = { R.drawable.share_sina_icon, R.drawable.share_weixin_icon,
			R.drawable.share_weixin_timeline_icon, R.drawable.share_qqfriends_icon,
			R.drawable.share_qzone_icon, R.drawable.share_message_icon,
			R.drawable.share_email_icon };
	private String[] text = { "新浪微博", "微信", "微信朋友圈", "QQ好友", "QQ空间", "短信", "邮箱" };
	
	/** 分享标题 */
	private String share_title = "";
	/** 分享具体内容 */
	private String share_content = "";
	/** 分享图片 */
	private String share_pic = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setStyle must run before the dialog is created, which is why it is called here.
		this.setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareDialogStyle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_fragmentActivity = getActivity();
		rootView = inflater.inflate(R.layout.share_list, container);
		initViews();
		return rootView;
	}
	
	private void initViews()
	{
		layout = (LinearLayout)rootView.findViewById(R.id.share_layout);
		// Clicks on the panel itself are consumed by a hint toast instead of closing the dialog.
		layout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Toast.makeText(_fragmentActivity, "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
			}
		});
		GridView gv_select = (GridView) rootView.findViewById(R.id.select_grid);
		//生成dataList
		ArrayList<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		// One map per target, keyed "image" and "text" to match the SimpleAdapter's from-keys,
		// which bind them to R.id.icon and R.id.text.
		for (int i = 0; i < text.length; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", image[i]);
			map.put("text", text[i]);
			dataList.add(map);
		}
		// 生成适配器的Item和动态数组对应的元素
		SimpleAdapter simpleAdapter = new SimpleAdapter(_fragmentActivity, dataList,

				R.layout.share_list_item, new String[] { "image", "text" },

				new int[] { R.id.icon, R.id.text });
		// 添加并且显示
		gv_select.setOnItemClickListener(this);
		gv_select.setAdapter(simpleAdapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// getDialog() only returns a dialog once it exists, so the window is adjusted here and not
		// in onCreate.
		Window window = getDialog().getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.ShareDialogAnimation);
		window.getAttributes();
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and is
		// as tall as its content.
		window.setLayout(-1, -2);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// type stays empty unless a target is accepted. reString holds the toast shown instead,
		// and a non-empty reString is what blocks opening the builder.
		String type = "";
		String reString = "";
		Bundle args = getArguments();
		switch (paramInt)
		{
			case 0:{
				type = "新浪微博";
				break;
			}
			case 1:{
				// Positions 1 and 2 both require the package com.tencent.mm, and positions 3 and 4
				// require com.tencent.mobileqq. Positions 0, 5 and 6 need no check.
				if(IsExist(_fragmentActivity, "com.tencent.mm"))
				{
					type = "微信";
				}
				else
				{
					reString = "您还没有安装微信";
				}
				break;
			}
			case 2:{
				if(IsExist(_fragmentActivity, "com.tencent.mm"))
				{
					type = "微信朋友圈";
				}
				else
				{
					reString = "您还没有安装微信";
				}
				break;
			}
			case 3:{
				if(IsExist(_fragmentActivity, "com.tencent.mobileqq"))
				{
					type = "QQ好友";
				}
				else
				{
					reString = "您还没有安装QQ";
				}
				break;
			}
			case 4:{
				if(IsExist(_fragmentActivity, "com.tencent.mobileqq"))
				{
					type = "QQ空间";
				}
				else
				{
					reString = "您还没有安装QQ";
				}
				break;
			}
			case 5:{
				type = "短信";
				break;
			}
			case 6:{
				type = "邮箱";
				break;
			}
			default:
			{
				reString = "请选择您要分享到的目标";
				break;
			}
		}
		if(TextUtils.isEmpty(reString))
		{
			// Writes into this fragment's own argument bundle, which the builder then shares. The
			// tasks copy it before adding their own keys.
			args.putString("type", type);
			ShareActivityBuilder builder = new ShareActivityBuilder();
			builder.setArguments(args);
			// The following line requires the host activity to be a BaseGen for the cast. It asks
			// that activity to dismiss the fragment tagged shareMainDialog.
			builder.show(_fragmentActivity.getSupportFragmentManager(), "share");
			((BaseGen)_fragmentActivity).dismissDialogFragmentByTag("shareMainDialog");
		}
		else
		{
			Toast.makeText(_fragmentActivity, reString, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 判断是否有应用程序存在
	 */
	public static boolean IsExist(Context paramContext, String paramString)
	{
		try
		{
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// the catch turns that into false.
			PackageInfo packageInfo = paramContext.getPackageManager().getPackageInfo(paramString, 0);
			if(packageInfo != null)
			{
				return true;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		return false;
	}
}
