/*
 * Binds forum posts to list rows: title, date, author name, HTML content and avatar. getView
 * delegates to LoadData, which reuses row views through a ViewHolder stored in each view's tag.
 * Rows are read by position from the list given to the constructor, the same list passed to
 * ArrayAdapter. Content images are fetched through ImageGetterAsync, and avatars are loaded
 * through GlideWrapper or replaced by a placeholder.
 */
package com.alleto.LoudiInHand.Gen.Forum;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gallevio.sensesupport_android_v2.entity.forum.ForumPostBean;
import com.alleto.LoudiInHand.Control.ImageGetterAsync;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;

public class ForumPostListAdapter extends ArrayAdapter<ForumPostBean> {

    private FragmentActivity _context;
    private int _resource;
    private ArrayList<ForumPostBean> _forumPostCollections;
    private boolean mBusy = false;
    /**
     * Replaced on every bind, each time pointed at the TextView of the row being filled.
     */
    private ImageGetterAsync imageGetterAsync;

    public ForumPostListAdapter(FragmentActivity _context, int _resource, ArrayList<ForumPostBean> _forumPostCollections) {
        super(_context, _resource, _forumPostCollections);
        this._context = _context;
        this._resource = _resource;
        this._forumPostCollections = _forumPostCollections;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return LoadData(position, convertView,parent);
    }
    /**
     * r 导入数据
     */
    private View LoadData(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated only when none is recycled; a recycled row is expected to carry a
        // ViewHolder in its tag from this method.
        if(convertView==null){
            // Inflating against the parent without attaching applies the list's layout parameters
            // to the row root.
            convertView = LayoutInflater.from(_context).inflate(_resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.time);
            viewHolder.ivTitlePic = (ImageView) convertView.findViewById(R.id.title_pic_1);
            viewHolder.tvUserName = (TextView)convertView.findViewById(R.id.user_name);
            viewHolder.tvContent = (TextView)convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        ForumPostBean forumPostBean = _forumPostCollections.get(position);
        viewHolder.tvTitle.setText(forumPostBean.getForumPostTitle());

        // Formats the post time as year-month-day, for example 2-digit month and day separated by
        // dashes.
        String titleTime = DateTimeHelper.FormatToString(_forumPostCollections.get(position).getPostTime(), "yyyy-MM-dd");
        viewHolder.tvTime.setText(titleTime);
        viewHolder.tvUserName.setText(forumPostBean.getUserName());
        String siteUrl = _context.getString(R.string.config_site_url);
        // A new getter is made for every bind, using the site URL and this row's content TextView.
        imageGetterAsync = new ImageGetterAsync(_context,siteUrl,viewHolder.tvContent);
        viewHolder.tvContent.setText(Html.fromHtml(forumPostBean.getForumPostContent(),imageGetterAsync,null));
        String path = _forumPostCollections.get(position).getAvatarUploadFilePath();

        if (path != null && !path.equals("")) {
            String picUrl = "";
            if (!path.contains("http://") && !path.contains("https://")) {
                picUrl = _context.getString(R.string.config_site_url) + path;
            } else {
                picUrl = path;
            }
            GlideWrapper.load(_context,picUrl,viewHolder.ivTitlePic);
        } else {
            // The placeholder is set explicitly so that a recycled row does not keep the previous
            // post's avatar.
            viewHolder.ivTitlePic.setImageResource(R.drawable.user_center_av);
        }

        return convertView;
    }

    /**
     * Holds a row's child views so that findViewById runs only when the row is first inflated.
     */
    static class ViewHolder{
        TextView tvTitle;
        TextView tvTime;
        TextView tvUserName;
        TextView tvContent;
        ImageView ivTitlePic;
    }
}
