/*
 * Builds one grid cell per activity in the given collection. Each cell shows the activity's title
 * and, when a picture path exists, its title picture loaded through GlideWrapper.
 */
package com.alleto.LoudiInHand.Gen.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import sense.support.v1.DataProvider.Activity.Activity;
import sense.support.v1.DataProvider.Activity.ActivityCollections;

/**
 * 已结束活动的网格适配器
 * Item i of the grid is activity i of the collection.
 */
public class ActivityOfEndGridViewAdapter implements SimpleGridView.SimpleGridAdapterInterFace {
    private Context _context;
    private int _resource;
    /**
     * Not copied: the adapter reads this collection directly on every getCount and getView call.
     */
    private ActivityCollections _activityCollections;

    public ActivityOfEndGridViewAdapter(Context context, int resource, ActivityCollections activityCollections) {
        this._context = context;
        this._resource = resource;
        this._activityCollections = activityCollections;
    }

    @Override
    public int getCount() {
        return _activityCollections.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh cell is inflated for every position. attachToRoot
        // false leaves adding the cell to the grid.
        View view = LayoutInflater.from(_context).inflate(_resource, parent, false);
        Activity activity = _activityCollections.get(position);

        TextView tvTitle = (TextView) view.findViewById(R.id.news_title);
        tvTitle.setText(activity.getActivityTitle());

        ImageView ivTitlePic = (ImageView) view.findViewById(R.id.news_title_pic_1);
        String picPath = activity.getTitlePic1UploadFileMobilePath();
        // Entries without a picture path skip image loading.
        if (picPath != null && !picPath.equals("")) {
            if (!picPath.contains("http://") && !picPath.contains("https://")) {
                picPath = _context.getString(R.string.config_site_url) + picPath;
            }
            GlideWrapper.load(_context, picPath, ivTitlePic);
        }
        return view;
    }
}
