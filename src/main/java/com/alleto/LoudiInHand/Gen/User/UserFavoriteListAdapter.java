/*
 * Binds favorite entries to ListView rows. It inflates the given row layout only when no recycled
 * view is offered, and keeps the title and picture views in a ViewHolder stored as the view's tag.
 * getView hands each row to LoadData. LoadData reads the entry at that position from the same list
 * the superclass was given, sets its title and, when the upload path is non-empty, passes the path
 * to GlideWrapper to fill the picture.
 */
package com.alleto.LoudiInHand.Gen.User;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class UserFavoriteListAdapter extends ArrayAdapter<FavoriteBean> {

    /**
     * This is the same list object passed to super, so the owner can change it in place and call
     * notifyDataSetChanged. Rows are read by index, so position must stay within its size.
     */
    private ArrayList<FavoriteBean> _userFavoriteCollections;
    private Context _context;
    private int _resource;
    private boolean mBusy = false;

    public UserFavoriteListAdapter(Context context, int resource, ArrayList<FavoriteBean> imageAndTexts) {
        super(context, resource, imageAndTexts);
        _context = context;
        _resource = resource;
        _userFavoriteCollections = imageAndTexts;
    }

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = LoadData(position, convertView, parent);
        return view;
    }

    /**
     * A recycled convertView must carry a ViewHolder tag, set by an earlier call of this method,
     * or the cast in the else branch fails.
     */
    private View LoadData(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(_resource, parent, false);
            holder = new ViewHolder();
            holder.tvUserFavoriteTitle = (TextView) convertView.findViewById(R.id.user_favorite_title);
            holder.ivUserFavoriteTitlePic = (ImageView) convertView.findViewById(R.id.user_favorite_title_pic_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FavoriteBean userFavorite = _userFavoriteCollections.get(position);

        //设置标题
        holder.tvUserFavoriteTitle.setText(userFavorite.getUserFavoriteTitle());

        //设置图片
        String strPath = _userFavoriteCollections.get(position).getUploadFilePath();
        // A null or empty path leaves the ImageView as it was, so a recycled row keeps whatever
        // picture it last showed.
        if (strPath != null && !strPath.equals("")) {
            if (!mBusy) {
                GlideWrapper.load(_context, strPath, holder.ivUserFavoriteTitlePic);
            } else {
                GlideWrapper.load(_context, strPath, holder.ivUserFavoriteTitlePic);
            }
        }

        return convertView;
    }

    /**
     * Views are looked up once at inflation, so rebinding a recycled row needs no findViewById
     * calls.
     */
    static class ViewHolder {
        TextView tvUserFavoriteTitle;
        TextView tvUserFavoriteTime;
        ImageView ivUserFavoriteTitlePic;
    }

}
