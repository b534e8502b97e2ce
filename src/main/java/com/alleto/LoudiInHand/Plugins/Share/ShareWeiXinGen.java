/*
 * Builds a media message from the share arguments off the main thread and sends it through the
 * Tencent mm SDK, as a timeline post or as a chat message. The constructor copies the arguments
 * and stores the copy on AppApplication. doInBackground registers the API and calls
 * GetWXMediaMessage, which chooses a webpage, image or text message and makes thumbnails with
 * getBitmapBytesForWX. onPostExecute sends the request and dismisses the progress dialog. The
 * IWXAPI field is written in doInBackground and read in onPostExecute, so the two must run in that
 * order.
 */
package com.alleto.LoudiInHand.Plugins.Share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alleto.LoudiInHand.AppApplication;
import com.alleto.LoudiInHand.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * 分享到微信和微信朋友圈类
 */
class ShareWeiXinGen extends AsyncTask<Object, Object, WXMediaMessage> 
{
	private static String appId = "YOUR_WEIXIN_APP_ID";
	private IWXAPI iWXAPI;
    private boolean isTimeline = true;
	private Context _context;
	private WeakReference<ShareActivityBuilder> shareActivityBuilder;
	private Bundle shareBudle;
	
	ShareWeiXinGen(Context paramContext, Bundle paramBundle, ShareActivityBuilder shareBuilder, boolean isTimeline)
	{
		this._context = paramContext.getApplicationContext();
		this.shareBudle = new Bundle(paramBundle);
		((AppApplication)this._context).setCurrentWeiXinShareBundle(shareBudle);
		this.shareActivityBuilder = new WeakReference<ShareActivityBuilder>(shareBuilder);
		this.isTimeline = isTimeline;
	}

	@Override
	protected WXMediaMessage doInBackground(Object... params)
	{
        // AsyncTask makes this field write visible to onPostExecute, which reads it on the main
        // thread.
        iWXAPI = WXAPIFactory.createWXAPI(_context, appId, true);  
        iWXAPI.registerApp(appId);
        String share_title = shareBudle.getString("share_title");
        String share_pic = shareBudle.getString("share_pic");
        String share_content = shareBudle.getString("share_content");
        String share_url = shareBudle.getString("share_url");
        return GetWXMediaMessage(_context, share_title,
        		share_pic,
        		share_content,
        		share_url);
	}
	
	@Override
	protected void onPostExecute(WXMediaMessage result)
	{
		super.onPostExecute(result);
    	SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = result;
        // 1: 朋友圈, 0: 会话
        req.scene = this.isTimeline ? 1 : 0;  
        iWXAPI.sendReq(req);
		ShareActivityBuilder shareBuilder = shareActivityBuilder.get();
		if(shareBuilder != null)
		{
			// The request is only handed to the SDK; the progress dialog closes without waiting
			// for any reply.
			shareBuilder.dismissAllowingStateLoss();
		}
	}
	
	public WXMediaMessage GetWXMediaMessage(Context context, final String title, final String picPath, final String description, final String webUrl)
	{
		WXMediaMessage localWXMediaMessage = new WXMediaMessage();
		// A non-empty share_url yields a webpage message with a title and description, and its
		// thumbnail comes from share_pic when given, else from the app icon. Without a URL,
		// share_pic makes an image message, and with neither the description is sent as plain
		// text.
		if(!TextUtils.isEmpty(webUrl)){
			WXWebpageObject webpageObject = new WXWebpageObject();
			webpageObject.webpageUrl = webUrl;
			localWXMediaMessage.mediaObject = webpageObject;
			localWXMediaMessage.title = title;
			localWXMediaMessage.description = description;
			if(!TextUtils.isEmpty(picPath))
			{
				localWXMediaMessage.thumbData = getBitmapBytesForWX(picPath, 50);
			}
			else
			{
				Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.app_icon)).getBitmap();
				localWXMediaMessage.thumbData = getBitmapBytes(bitmap);
			}
		}else{
			if (!TextUtils.isEmpty(picPath))
			{
				WXImageObject imageObject = new WXImageObject();
				// Paths starting with "http" are used as a remote image URL; anything else is
				// treated as a local file path.
				if(picPath.startsWith("http"))
				{
					imageObject.imageUrl = picPath;
					localWXMediaMessage.thumbData = getBitmapBytesForWX(picPath, 50);
				}
				else
				{
					if(!new File(picPath).exists())
					{
						// This runs in doInBackground, so the toast is shown from the main thread.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(_context, "文件不存在 path = " + picPath, Toast.LENGTH_LONG).show();
							}
						});
					}
					// The path is set even when the file is missing. The toast only informs the
					// user, and the thumbnail for a missing file comes back null.
					imageObject.imagePath = picPath;
					localWXMediaMessage.thumbData = getBitmapBytesForWX(picPath, 50);
				}
				localWXMediaMessage.mediaObject = imageObject;
			}
			else
			{
				WXTextObject textObject = new WXTextObject();
				textObject.text = description;
				localWXMediaMessage.mediaObject = textObject;
				localWXMediaMessage.description = description;
			}
		}
		return localWXMediaMessage;
	}
	
	/**
	 * 发送到微信的缩略图压缩
	 */
	private byte[] getBitmapBytesForWX(String path, int width)
	{
		try
		{
			byte[] result = null;
		    BitmapFactory.Options options = new BitmapFactory.Options(); 
		    // This pass only reads dimensions, so no pixel memory is allocated. For URLs, the
		    // image is downloaded once here and again for the real decode.
		    options.inJustDecodeBounds = true;
		    // 生成图片的尺寸 
		    if(path.startsWith("http"))
		    {
		    	BitmapFactory.decodeStream(new URL(path).openStream(), null, options);
			}
		    else
		    {
		        BitmapFactory.decodeFile(path, options);
			}
		    int maxPicWidth = Math.max(options.outWidth, options.outHeight);   
			// The ratio is taken from the longer side. A 1000x600 image with width 50 gives
			// 1000/50 = 20, and BitmapFactory rounds inSampleSize down to a power of two, so it
			// decodes at 1/16, about 62x37. An image whose longer side is at most width decodes at
			// full size.
			int ratios = 0;
			if (maxPicWidth > width)
			{
				ratios = maxPicWidth / width;
			}
			else
			{
				ratios = 1;
			}
		    BitmapFactory.Options decodeoptions = new BitmapFactory.Options();  
		    // 按比例缩小解码图片的尺寸
		    decodeoptions.inSampleSize = ratios;
		    Bitmap bitmap = null;
		    if(path.startsWith("http"))
		    {
		    	bitmap = BitmapFactory.decodeStream(new URL(path).openStream(), null, decodeoptions);
			}
		    else
		    {
		        bitmap = BitmapFactory.decodeFile(path, decodeoptions);
			}
			if (bitmap != null)
			{
				byte[] arrayOfByte = getBitmapBytes(bitmap);
				bitmap.recycle();
				result = arrayOfByte;
			}
			// A PNG over 32768 bytes is retried with width reduced by 10, which raises the integer
			// ratio (1000/40 = 25).
			if (result != null && result.length > 32768)
			{
				result = getBitmapBytesForWX(path, width-10);
			}
			return result;
		}
		catch (Exception localException)
		{
		}
		// Any failure to open, download or decode the image returns null, and the message then has
		// no thumbnail.
		return null;
	}
	
	public static byte[] getBitmapBytes(Bitmap bitmap)
	{
		if (bitmap == null)
			return null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect. The stream is in memory, so the
		// bytes are complete before close is called.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		byte[] arrayOfByte = outputStream.toByteArray();
		try
		{
			outputStream.close();
			return arrayOfByte;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return arrayOfByte;
	}
}
