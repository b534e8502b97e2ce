/*
 * Adapter that turns each ForumTopicBean into a row with its title, full post date and time, the
 * poster's name, read and reply counts, and an avatar. It reuses child views through a ViewHolder
 * stored in each row's tag. It holds the same list object the owning screen later refills in
 * place, so notifyDataSetChanged picks up new rows.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class UserForumTopicListAdapter extends ArrayAdapter<ForumTopicBean> {

    /**
     * Per-row cache of child views. It is created only when a row is inflated and fetched from the
     * tag on every later reuse.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvPostInfo;
        ImageView ivTitlePic;
        TextView tvUserName;
        TextView tvTime;
    }

    /**
     * The same list object given to the superclass, which uses it for the row count, so
     * get(position) stays in range.
     */
    private ArrayList<ForumTopicBean> _forumTopicCollections;
    private Context _context;
    private int _resource;
    private boolean mBusy = false;

    /**
     * The resource must contain the ids title, time, title_pic_1, user_name and post_info, or the
     * matching holder field is null and binding fails.
     */
    public UserForumTopicListAdapter(Context context, int resource, ArrayList<ForumTopicBean> objects) {
        super(context, resource, objects);

        this._context = context;
        this._resource = resource;
        this._forumTopicCollections = objects;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        return LoadData(position, convertView, parent);
    }

    private View LoadData(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // With no recycled row available, a new one is inflated with attachToRoot false, leaving
        // attachment to ListView.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(_context);
            convertView = layoutInflater.inflate(this._resource, parent, false);

            holder = new ViewHolder();

            holder.tvTitle = (TextView)convertView.findViewById(R.id.title);
            holder.tvTime = (TextView)convertView.findViewById(R.id.time);
            holder.ivTitlePic = (ImageView)convertView.findViewById(R.id.title_pic_1);
            holder.tvUserName = (TextView)convertView.findViewById(R.id.user_name);
            holder.tvPostInfo = (TextView)convertView.findViewById(R.id.post_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // 取得主题字段
        ForumTopicBean objectForumTopic = this._forumTopicCollections.get(position);

        // 标题
        holder.tvTitle.setText(objectForumTopic.getForumTopicTitle());

        // 发表时间
        String strPostTime = _forumTopicCollections.get(position).getPostTimeStr();
        // Formats the stored time string with the pattern yyyy-MM-dd HH:mm:ss, so the row shows
        // both the date and the time.
        holder.tvTime.setText(DateTimeHelper.FormatToString(strPostTime, "yyyy-MM-dd HH:mm:ss"));

        // 发表人昵称
        holder.tvUserName.setText(objectForumTopic.getUserName());

        // 点击数/回复数
        holder.tvPostInfo.setText("阅" + objectForumTopic.getHitCount() + "/回" + objectForumTopic.getReplyCount());

        // 头像
        String strAvatarUploadFilePath = _forumTopicCollections.get(position).getAvatarUploadFilePath();
        if (strAvatarUploadFilePath != null && !strAvatarUploadFilePath.equals("")) {
            if (!strAvatarUploadFilePath.contains("http://") && !strAvatarUploadFilePath.contains("https://")) {
                String strConfigSiteUrl = this._context.getString(R.string.config_site_url);
                strAvatarUploadFilePath = strConfigSiteUrl + strAvatarUploadFilePath;
            }
            // GlideWrapper loads the resolved URL into the avatar view. Together with the else
            // branch, every row sets its avatar view.
            GlideWrapper.load(_context, strAvatarUploadFilePath, holder.ivTitlePic);
        } else {
            // A null or empty avatar path falls back to the bundled default avatar.
            holder.ivTitlePic.setImageResource(R.drawable.user_center_av);
        }

        return convertView;
    }

}
