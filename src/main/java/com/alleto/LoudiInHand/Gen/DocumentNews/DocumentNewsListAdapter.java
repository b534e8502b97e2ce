/*
 * Binds a list of DocumentNewsBean items to list rows. Each row shows the title, a publish time
 * written either as minutes ago or as month-day, and a title picture loaded through GlideWrapper.
 * Rows are recycled through a ViewHolder kept in the view tag. Rows are read by position from the
 * list given to the constructor, so a caller that changes that list and then calls
 * notifyDataSetChanged sees its changes.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;
import java.util.Date;

public class DocumentNewsListAdapter extends ArrayAdapter<DocumentNewsBean> {

	private Context _context;
	private int _resource;
	private ArrayList<DocumentNewsBean> _documentNewsCollections;
	/**
	 * Set from outside through setFlagBusy; LoadData reads it before loading a picture.
	 */
	private boolean mBusy = false;//滚动标志
	public DocumentNewsListAdapter(Context context, int textViewResourceId, ArrayList<DocumentNewsBean> objects) {
		super(context, textViewResourceId, objects);
		this._context = context;
		this._resource = textViewResourceId;
		this._documentNewsCollections = objects;
	}

	public void setFlagBusy(boolean busy) {
		mBusy = busy;
	}

	static class ViewHolder {
		TextView tvNewsTitle;
		TextView tvNewsTime;
		ImageView ivNewsTitlePic;
	}

	@Override
	public View getView(int position, View convertView,
						ViewGroup parent) {
		return LoadData(position, convertView, parent);
	}

	private View LoadData(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its three views are cached in a ViewHolder kept as the tag; recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(_resource, parent, false);
			holder = new ViewHolder();

			holder.tvNewsTitle = (TextView) convertView.findViewById(R.id.news_title);
			holder.tvNewsTime = (TextView) convertView.findViewById(R.id.news_time);
			holder.ivNewsTitlePic = (ImageView) convertView.findViewById(R.id.news_title_pic_1);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		DocumentNewsBean documentNewsObject = this._documentNewsCollections.get(position);
		holder.tvNewsTitle.setText(documentNewsObject.getDocumentNewsTitle());

		Date showFullDate = this._documentNewsCollections.get(position).getShowFullDate();//发布时间展示
		Date currentDate = new Date(System.currentTimeMillis());//当前时间
		// Under 120 minutes the row shows the count followed by 分钟前 (minutes ago), so 45 gives
		// "45分钟前"; from 120 on it shows the publish date as MM-dd.
		int minutesBetween = DateTimeHelper.MinutesBetween(showFullDate, currentDate);
		if(minutesBetween < 120){
			holder.tvNewsTime.setText(minutesBetween+"分钟前");
		}else{
			holder.tvNewsTime.setText(DateTimeHelper.FormatToString(showFullDate,"MM-dd"));
		}

		String titlePic1UploadFileMobilePath = this._documentNewsCollections.get(position).getTitlePic1UploadFileMobilePath();
		// A null or empty path clears the image view, so a recycled row does not keep the
		// picture it showed before.
		if(titlePic1UploadFileMobilePath != null && !titlePic1UploadFileMobilePath.equals("")){
			// A path with neither scheme anywhere in it is treated as relative and prefixed with
			// the config_site_url string, so "/upload/a.jpg" becomes that site URL plus
			// "/upload/a.jpg".
			if(!titlePic1UploadFileMobilePath.contains("http://") && !titlePic1UploadFileMobilePath.contains("https://")){
				titlePic1UploadFileMobilePath = _context.getString(R.string.config_site_url) + titlePic1UploadFileMobilePath;
			}
			if(!mBusy){
				GlideWrapper.load(_context, titlePic1UploadFileMobilePath, holder.ivNewsTitlePic);
			}else{
				GlideWrapper.load(_context,titlePic1UploadFileMobilePath,holder.ivNewsTitlePic);
			}
		}else{
			holder.ivNewsTitlePic.setImageDrawable(null);
		}
		return convertView;
	}
}
