/*
 * Shows a progress dialog while one background task runs for the chosen share target, and that
 * task then reports back to this fragment. onActivityCreated reads the "type" argument that
 * ShareMainDialog set and picks ShareSMSGen, ShareEmailGen, ShareWeiXinGen or ShareQQGen. Each
 * task holds this fragment only through a WeakReference. When it finishes, it either calls
 * SendToSMS or SendToEmail here or dismisses this fragment itself. Dismissing the dialog cancels
 * the task, so closing it early stops the pending send step.
 */
package com.alleto.LoudiInHand.Plugins.Share;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;

import androidx.fragment.app.DialogFragment;

import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ShareActivityBuilder extends DialogFragment
{
	/**
	 * Task started in onActivityCreated and kept so that onDismiss can cancel it. It stays null
	 * when the type matches no branch.
	 */
	private AsyncTask shareAsyncTask;
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		String type = null;
		if(args != null)
		{
			type = args.getString("type");
		}
		// Each label matches one that ShareMainDialog sets. The boolean passed to the Tencent
		// tasks selects the second label of each pair. A null or unmatched type starts no task and
		// leaves only the progress dialog showing.
		if("短信".equals(type))
		{
			shareAsyncTask = new ShareSMSGen(getActivity(), getArguments(), this);
		}
		else if("邮箱".equals(type))
		{
			shareAsyncTask = new ShareEmailGen(getActivity(), getArguments(), this);
		}
		else if("微信".equals(type))
		{
			shareAsyncTask = new ShareWeiXinGen(getActivity(), getArguments(), this,false);
		}
		else if("微信朋友圈".equals(type))
		{
			shareAsyncTask = new ShareWeiXinGen(getActivity(), getArguments(), this,true);
		}
		else if("QQ好友".equals(type))
		{
			shareAsyncTask = new ShareQQGen(getActivity(), getArguments(), this,false);
		}
		else if("QQ空间".equals(type))
		{
			shareAsyncTask = new ShareQQGen(getActivity(), getArguments(), this,true);
		}
		if(shareAsyncTask != null)
		{
			// The thread-pool executor lets this task run alongside other AsyncTasks instead of
			// queuing behind them on the default serial executor.
			shareAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Called from ShareSMSGen.onPostExecute on the main thread, and the map is ignored. It opens
	 * an SMS composer with share_content prefilled. It then closes the progress dialog even when
	 * the arguments are missing.
	 */
	public void SendToSMS(Map<String, Object> paramMap)
	{
		Bundle args = getArguments();
		if(args != null)
		{
			String content = args.getString("share_content");
			Uri smsToUri = Uri.parse("smsto:");
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			sendIntent.putExtra("sms_body", content);
			startActivity(sendIntent);
		}
		this.dismissAllowingStateLoss();
	}
	
	public void SendToEmail(Map<String, Object> paramMap)
	{
		Bundle args = getArguments();
		if(args != null)
		{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, args.getString("share_title"));
			// share_content is parsed as HTML, so the mail body carries styled text instead of raw
			// tags.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, android.text.Html.fromHtml(args.getString("share_content")));
			startActivity(GetAllEmailsIntent(emailIntent, "请选择Email客户端软件:"));
		}
		this.dismissAllowingStateLoss();
	}
	
	/**
	 * 弹出简单客户端软件选择框
	 */
	public Intent GetAllEmailsIntent(Intent intent, CharSequence title)
	{  
	    Stack<Intent> targetedShareIntents = new Stack<Intent>();  
	    //查询所有支持发邮件的软件  
	    Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts("mailto","info@domain.com", null));  
	    // Mail apps are found by resolving a mailto SENDTO intent. Each match gets its own copy of
	    // the caller's ACTION_SEND intent, pinned to that app's package.
	    List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(emailIntent, 0);  
	    if(!resInfo.isEmpty()){  
	        for(ResolveInfo resolveInfo : resInfo){  
	            Intent targeted = new Intent(intent);  
	            //把支持信息的软件相应的包名设置进入  
	            targeted.setPackage(resolveInfo.activityInfo.packageName);  
	            targetedShareIntents.add(targeted);  
	        }  
	        //把chooser intent的初始intent设置为第一个，弹出发邮件的软件窗口  
	        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), title);  
	        //把其他应用设置成Parcelable数组放入chooserIntent中  
	        chooserIntent.putExtra(android.content.Intent.EXTRA_INITIAL_INTENTS,targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));  
	        // Example: three mail apps give a chooser built on the first copy, with the other two
	        // passed as initial intents.
	        return chooserIntent;  
	    }  
	    // When no mail client resolves, this falls back to a plain chooser over the unrestricted
	    // intent.
	    return Intent.createChooser(intent, title);  
	} 
	
	/**
	 * 创建进度对话框
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Only a spinner with a wait message; the actual work runs in the task started in
		// onActivityCreated.
		ProgressDialog proDialog = new ProgressDialog(getActivity());
		proDialog.setMessage("请稍侯...");
		return proDialog;
	}
	
	/**
	 * 对话框关闭
	 */
	@Override
	public void onDismiss(DialogInterface dlg)
	{
		super.onDismiss(dlg);
		if(shareAsyncTask != null)
		{
			// cancel(true) interrupts a running doInBackground and stops onPostExecute from being
			// called, so the send step is skipped. When the dismissal comes from the send methods
			// themselves, the task has already finished and this has no effect.
			shareAsyncTask.cancel(true);
		}
	}
}
