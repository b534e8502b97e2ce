/*
 * Background step for sharing through the Tencent SDK. The SDK instance is created in the
 * constructor on the calling thread, and doInBackground does nothing. onPostExecute fills a
 * private copy of the share arguments with the SDK's keys, starts the share and closes the
 * progress dialog. The isQQZone flag picks shareToQzone or shareToQQ, and qqShareListener acts
 * only on a completed share.
 */
package com.alleto.LoudiInHand.Plugins.Share;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 分享到QQ和QQ空间类
 */
class ShareQQGen extends AsyncTask<Object, Object, Boolean>
{
	private static String appId = "YOUR_QQ_APP_ID";
	private Context _context;
	/**
	 * Kept because the SDK share calls take an Activity; _context is the application context.
	 */
	private Activity _activity;
    private Tencent mTencent;
    private boolean isQQZone;
    
	private WeakReference<ShareActivityBuilder> shareActivityBuilder;
	private Bundle shareBundle;
	
	ShareQQGen(Activity paramActivity, Bundle paramBundle, ShareActivityBuilder shareBuilder, boolean isQQZone)
	{
		this._activity = paramActivity;
		this._context = paramActivity.getApplicationContext();
		// Copy of the fragment arguments, so the keys added later do not change the bundle that
		// ShareMainDialog handed over.
		this.shareBundle = new Bundle(paramBundle);
		this.shareActivityBuilder = new WeakReference<ShareActivityBuilder>(shareBuilder);
		this.isQQZone = isQQZone;
		mTencent = Tencent.createInstance(appId, _context);
	}

	@Override
	protected Boolean doInBackground(Object... paramVarArgs)
	{
		//这里可以做预处理
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		if(this.isQQZone)
		{
			shareToQQzone();
		}
		else
		{
			shareToQQ();
		}
		ShareActivityBuilder shareBuilder = shareActivityBuilder.get();
		if(shareBuilder != null)
		{
			// Dismissal happens right after the share call returns, not when qqShareListener
			// fires.
			shareBuilder.dismissAllowingStateLoss();
		}
	}
	
	private void shareToQQzone()
	{
		// Copies share_title, share_content, share_url and share_pic under the SDK key names. The
		// zone share takes the image as a string list under imageUrl, while shareToQQ puts a
		// single string there.
		shareBundle.putInt("req_type", 1);
		shareBundle.putString("title", shareBundle.getString("share_title"));
		shareBundle.putString("summary", shareBundle.getString("share_content"));
		shareBundle.putString("targetUrl", shareBundle.getString("share_url"));
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(shareBundle.getString("share_pic"));
		shareBundle.putStringArrayList("imageUrl", imageUrls);
		shareBundle.putInt("cflag", 1);
		mTencent.shareToQzone(_activity, shareBundle, qqShareListener);
	}
	
    public void shareToQQ()
    {
    	shareBundle.putInt("req_type", 1);
    	shareBundle.putString("title", shareBundle.getString("share_title"));
    	shareBundle.putString("summary", shareBundle.getString("share_content"));
    	shareBundle.putString("targetUrl", shareBundle.getString("share_url"));
    	shareBundle.putString("imageUrl", shareBundle.getString("share_pic"));
        mTencent.shareToQQ(_activity, shareBundle, qqShareListener);
    }
    
    IUiListener qqShareListener = new IUiListener() 
    {
        @Override
        public void onCancel()
        {
        }
        
        @Override
        public void onComplete(Object response)
        {
        	// On success, passes the application context and the filled share bundle to
        	// UserSharedClass.Create. Cancel and error are ignored.
        	new UserSharedClass(_context, shareBundle).Create();
        }

		@Override
		public void onError(UiError error)
		{
		}
    };

}
