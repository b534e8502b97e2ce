/*
 * Adapts a list of user activities to list rows, each showing the activity title and its first
 * title picture. getView delegates to LoadData. LoadData inflates the row layout only when no
 * recycled view is passed in, and otherwise reuses the holder stored in the view's tag.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityBean;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

/**
 * 会员活动列表适配器
 *
 */
public class UserActivityListAdapter extends ArrayAdapter<UserActivityBean> {

    // 定义变量
    private Context _context;
    private int _resource;
    private ArrayList<UserActivityBean> _userActivityCollections;
    /**
     * Set from outside through setFlagBusy and read by LoadData when it loads the picture.
     */
    private boolean mBusy = false;

    // 生命周期
    public UserActivityListAdapter(Context context, int resource,
                                   ArrayList<UserActivityBean> userActivityCollection) {
        super(context, resource, userActivityCollection);
        // 赋值本地变量
        this._context = context;
        this._resource = resource;
        this._userActivityCollections = userActivityCollection;
    }

    // 自定义函数

    /**
     * 设置标记
     *
     * @param flag true / false
     */
    public void setFlagBusy(boolean flag) {
        mBusy = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return LoadData(position, convertView, parent);
    }

    /**
     * 加载列表项
     */
    private View LoadData(int position, View convertView, ViewGroup parent) {
        // 变量定义
        View view;
        viewHolder holder;
        // 判断视图控件是否为空。为空则初始化视图控件
        if (convertView == null) {
            // 初始化视图
            view = LayoutInflater.from(_context).inflate(_resource, parent, false);
            // 初始化ViewHolder
            holder = new viewHolder();
            // 获取视图控件
            holder.tvUserActivityTitle = (TextView) view.findViewById(R.id.user_activity_title);
            holder.ivUserActivityTitlePic = (ImageView) view.findViewById(R.id.user_activity_title_pic_1);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (viewHolder) view.getTag();
        }
        // 获取控件内容。为控件赋值
        final UserActivityBean userActivityBean = _userActivityCollections.get(position);
        holder.tvUserActivityTitle.setText(userActivityBean.getActivityTitle());
        String url = _userActivityCollections.get(position).getTitlePic1UploadFileMobilePath();
        // With no picture path the image is cleared before returning, so a recycled row does not
        // keep the previous item's picture.
        if (url == null || url.equals("")) {
            holder.ivUserActivityTitlePic.setImageDrawable(null);
            return view;
        }
        //image
        if (!url.contains("http://") && !url.contains("https://")) {
            url = _context.getString(R.string.config_site_url) + url;
        }
        if (!mBusy) {//非繁忙状态
            GlideWrapper.load(_context, url, holder.ivUserActivityTitlePic);
        } else {//滑动
            GlideWrapper.load(_context, url, holder.ivUserActivityTitlePic);
        }
        // 返回视图控件
        return view;
    }

    // 声明 viewHolder 类
    static class viewHolder {
        TextView tvUserActivityTitle;
        ImageView ivUserActivityTitlePic;
    }
}
