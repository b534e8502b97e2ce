/*
 * Turns each CommentBean into a list row showing its content, user name and creation date. Rows
 * are recycled through a ViewHolder kept in the view's tag. Each row is read by position from the
 * list passed to the constructor, so callers can change that list in place and call
 * notifyDataSetChanged.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class UserCommentListAdapter extends ArrayAdapter<CommentBean> {
	/**
	 * Caches the three TextViews of a row so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView tvCommentContent,tvCommentTime,tvUserName;
	}

	private Context _context;
	private int _resource;
	private ArrayList<CommentBean> _userCommentCollections = null;
	public UserCommentListAdapter(Context context, int resource,
			ArrayList<CommentBean> objects) {
		super(context, resource, objects);
		this._context = context;
		this._resource = resource;
		this._userCommentCollections = objects;
	}
	private boolean mBusy = false;
	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return LoadData(position, convertView, parent);
	}
	/**
	 * 加载数据
	 */
	private View LoadData(int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated from _resource
		// without attaching it to parent; the ListView does the attaching.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(_context);
			convertView = inflater.inflate(_resource, parent, false);
			holder = new ViewHolder();

			holder.tvCommentContent = (TextView) convertView
					.findViewById(R.id.comment_content);

			holder.tvCommentTime = (TextView) convertView.findViewById(R.id.comment_time);
			holder.tvUserName = (TextView) convertView.findViewById(R.id.user_name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentBean currentNews = _userCommentCollections.get(position);
		holder.tvCommentContent.setText(currentNews.getContent());
		holder.tvUserName.setText(currentNews.getUserName());

		// The yyyy-MM-dd pattern keeps only the calendar date of the comment and drops the time of
		// day.
		String dateStringOfCommentTime = DateTimeHelper.FormatToString(
				_userCommentCollections.get(position).getCreateDate(), "yyyy-MM-dd");

		holder.tvCommentTime.setText(dateStringOfCommentTime);
		return convertView;
	}
}
