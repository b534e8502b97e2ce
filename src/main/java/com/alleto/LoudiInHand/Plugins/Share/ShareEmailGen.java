/*
 * Background step for email sharing: doInBackground does no work and returns an empty map, and
 * onPostExecute then calls SendToEmail on the ShareActivityBuilder that created it. The builder is
 * held through a WeakReference, so if that fragment has been collected the email step is silently
 * skipped.
 */
package com.alleto.LoudiInHand.Plugins.Share;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享到邮件类
 */
class ShareEmailGen extends AsyncTask<Object, Object, Map<String,Object>>
{
	private Context paramContext;
	private Bundle localBundle;
	private WeakReference<ShareActivityBuilder> shareActivityBuilder;
	
	ShareEmailGen(Context paramContext, Bundle paramBundle, ShareActivityBuilder shareBuilder)
	{
		this.paramContext = paramContext.getApplicationContext();
		this.localBundle = new Bundle(paramBundle);
		this.shareActivityBuilder = new WeakReference<ShareActivityBuilder>(shareBuilder);
	}

	@Override
	protected Map<String, Object> doInBackground(Object... params)
	{
		//这里可以做预处理
		final HashMap<String, Object> hashMap = new HashMap<String, Object>();
		return hashMap;
	}
	
	@Override
	protected void onPostExecute(Map<String, Object> result)
	{
		super.onPostExecute(result);
		if(this.shareActivityBuilder != null)
		{
			ShareActivityBuilder shareBuilder = shareActivityBuilder.get();
			if(shareBuilder != null)
			{
				// Runs on the main thread, which startActivity and dismissAllowingStateLoss inside
				// SendToEmail need.
				shareBuilder.SendToEmail(result);
			}
		}
	}

}
