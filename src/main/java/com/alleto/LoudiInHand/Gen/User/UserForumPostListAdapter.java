/*
 * Adapter that turns each ForumTopicBean in the list it is given into a row with a title, a
 * date-only post time, the poster's name, a content view and an avatar slot. Rows are recycled
 * through a ViewHolder kept in the view's tag, so child lookups run once per inflated view. The
 * list passed in is the same object the owning screen later clears and refills, so
 * notifyDataSetChanged on this adapter is enough to show new data.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Control.ImageGetterAsync;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class UserForumPostListAdapter extends ArrayAdapter<ForumTopicBean> {

    /**
     * Caches a row's child views. One holder is built per inflated row and reused each time
     * ListView hands that row back as convertView.
     */
    static class ViewHolder {
        TextView tvTitle;
        ImageView ivTitlePic;
        TextView tvUserName;
        TextView tvTime;
        TextView tvContent;
    }

    private ImageGetterAsync imageGetterAsync;

    /**
     * The same list object given to the superclass, which derives the row count from it, so
     * get(position) here stays in range for the rows ListView asks for.
     */
    private ArrayList<ForumTopicBean> _forumTopicCollections;
    private FragmentActivity _context;
    private int _resource;
    private boolean mBusy = false;

    /**
     * The resource must be a layout containing the ids title, time, title_pic_1, user_name and
     * content. Otherwise the holder fields come back null and the setText calls fail.
     */
    public UserForumPostListAdapter(FragmentActivity context, int resource, ArrayList<ForumTopicBean> objects) {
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
        // A null convertView means no recycled row is available, so a new one is inflated with
        // attachToRoot false and ListView attaches it itself.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(_context);

            convertView = layoutInflater.inflate(this._resource, parent, false);

            holder = new ViewHolder();

            holder.tvTitle = (TextView)convertView.findViewById(R.id.title);
            holder.tvTime = (TextView)convertView.findViewById(R.id.time);
            holder.ivTitlePic = (ImageView)convertView.findViewById(R.id.title_pic_1);
            holder.tvUserName = (TextView)convertView.findViewById(R.id.user_name);
            holder.tvContent = (TextView)convertView.findViewById(R.id.content);

            // Storing the holder in the tag is what lets the else branch skip every findViewById
            // on recycled rows.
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
        // Formats the stored time string with the pattern yyyy-MM-dd, so only the calendar day is
        // shown on the row.
        holder.tvTime.setText(DateTimeHelper.FormatToString(strPostTime, "yyyy-MM-dd"));

        // 发表人昵称
        holder.tvUserName.setText(objectForumTopic.getUserName());

        // 内容
        imageGetterAsync = new ImageGetterAsync(this._context, this._context.getString(R.string.config_site_url), holder.tvContent);
        holder.tvContent.setText(Html.fromHtml("", imageGetterAsync, null));

        String strAvatarUploadFilePath = _forumTopicCollections.get(position).getAvatarUploadFilePath();

        // 头像
        if (strAvatarUploadFilePath != null && !strAvatarUploadFilePath.equals("")) {
            if (!strAvatarUploadFilePath.contains("http://") && !strAvatarUploadFilePath.contains("https://")) {
                String strConfigSiteUrl = this._context.getString(R.string.config_site_url);
                strAvatarUploadFilePath = strConfigSiteUrl + strAvatarUploadFilePath;
            }
        } else {
            // A null or empty avatar path shows the bundled default avatar.
            holder.ivTitlePic.setImageResource(R.drawable.user_center_av);
        }

        return convertView;

    }

}
