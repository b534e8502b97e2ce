/*
 * Binds each forum topic in a caller-supplied list to a row view for a ListView, filling title,
 * post time, author, read and reply counts, and an avatar image. Row views are reused: a new row
 * is inflated only when no recycled view is offered, and its child views are cached in a
 * ViewHolder kept in the row's tag. The adapter keeps a reference to the caller's list and reads
 * it by position on every bind, so a caller that changes that list and then calls
 * notifyDataSetChanged sees the new rows.
 */
package com.alleto.LoudiInHand.Gen.Forum;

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

public class ForumTopicListAdapter extends ArrayAdapter<ForumTopicBean> {

    /**
     * The caller's own list object; getView reads the bound row from it by position.
     */
    private ArrayList<ForumTopicBean> _forumTopicCollections;
    /**
     * Layout inflated for each new row; it must contain the title, time, title_pic_1, user_name
     * and post_info views looked up below.
     */
    private int _resource;
    private Context _context;
    /**
     * Set through setFlagBusy and read when the avatar is loaded.
     */
    private boolean mBusy = false;

    public ForumTopicListAdapter(Context context, int resource,
                                 ArrayList<ForumTopicBean> forumTopicCollections) {
        super(context, resource, forumTopicCollections);
        this._context = context;
        this._resource = resource;
        this._forumTopicCollections = forumTopicCollections;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    /**
     * Android calls this for each visible row; all work is done in LoadData.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return LoadData(position, convertView, parent);
    }

    /**
     * 加载数据
     */
    private View LoadData(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // The holder is built only for a freshly inflated view, so findViewById runs once per row
        // view rather than on every scroll.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(_context).inflate(
                    _resource, parent, false);

            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.title);
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.time);
            holder.ivTitlePic = (ImageView) convertView
                    .findViewById(R.id.title_pic_1);
            holder.tvUserName = (TextView) convertView
                    .findViewById(R.id.user_name);
            holder.tvPostInfo = (TextView) convertView
                    .findViewById(R.id.post_info);

            convertView.setTag(holder);
        } else {
            // Every recycled view came from this method, so its tag always holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        ForumTopicBean forumTopicBean;
        forumTopicBean = _forumTopicCollections.get(position);
        holder.tvTitle.setText(forumTopicBean.getForumTopicTitle());

        // The pattern gives a 24-hour clock with seconds.
        String ForumTopicPostTime = DateTimeHelper.FormatToString(_forumTopicCollections.get(position).getPostTime(), "yyyy-MM-dd HH:mm:ss");
        holder.tvTime.setText(ForumTopicPostTime);
        holder.tvUserName.setText(forumTopicBean.getUserName());
        // A topic with hit count 12 and reply count 3 shows "阅12/回3".
        holder.tvPostInfo.setText("阅" + forumTopicBean.getHitCount() + "/回" + forumTopicBean.getReplyCount());

        // 载入头像图片
        String imgPath = _forumTopicCollections.get(position)
                .getAvatarUploadFilePath();
        // 如果没有图片，则显示默认头像
        if (imgPath == null || imgPath.equals("")) {
            // Setting the default image here also replaces any avatar left on a recycled row.
            holder.ivTitlePic
                    .setImageResource(R.drawable.user_center_av);
        } else {
            if(!imgPath.contains("http://") && !imgPath.contains("https://")){
                imgPath = _context.getString(R.string.config_site_url) + imgPath;
            }
            if (mBusy == false) {
                GlideWrapper.load(_context, imgPath, holder.ivTitlePic);
            } else {
                GlideWrapper.load(_context, imgPath, holder.ivTitlePic);
            }
        }
        return convertView;
    }

    // viewHolder类用于静态存放控件引用
    static class ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        ImageView ivTitlePic;
        TextView tvUserName;
        TextView tvPostInfo;
    }

}
