/*
 * Renders newspaper articles in a list, one row per article with its title and an optional first
 * picture. Rows are reused: each inflated row keeps a ViewHolder in its tag, so views are looked
 * up only once. Relative picture paths are prefixed with the share URL before GlideWrapper loads
 * them.
 */
package com.alleto.LoudiInHand.Gen.Newspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class NewspaperArticleListAdapter extends ArrayAdapter<NewspaperArticleBean> {
    private Context _context;
    private int _resource;
    private boolean mBusy = false;

    /**
     * The same list handed to super, so position indexes match what ArrayAdapter counts.
     */
    private ArrayList<NewspaperArticleBean> _newspaperArticleCollections = null;

    public NewspaperArticleListAdapter(Context context, int resource, ArrayList<NewspaperArticleBean> newspaperArticleCollections) {
        super(context, resource, newspaperArticleCollections);
        this._context = context;
        this._resource = resource;
        this._newspaperArticleCollections = newspaperArticleCollections;
    }

    /**
     * The flag is only read in LoadData, when each row's image is loaded.
     */
    public void setFlagBusy(boolean busy) {
        mBusy = busy;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return LoadData(position, convertView, parent);
    }

    private View LoadData(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // attachToRoot is false, so the parent's layout params apply while the list itself
            // adds the row.
            convertView = LayoutInflater.from(this._context).inflate(this._resource, parent, false);
            vh = new ViewHolder();

            vh.tvArticleTitle = (TextView) convertView.findViewById(R.id.article_title);
            vh.ivArticleTitlePic1 = (ImageView) convertView.findViewById(R.id.article_title_pic_1);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        NewspaperArticleBean newspaperArticle = this._newspaperArticleCollections.get(position);
        vh.tvArticleTitle.setText(newspaperArticle.getNewspaperArticleTitle());

        // A null or empty path hides the picture for this row.
        String titlePic1UploadFilePath = this._newspaperArticleCollections.get(position).getTitlePic1UploadFilePath();
        if (titlePic1UploadFilePath == null || titlePic1UploadFilePath.equals("")) {
            vh.ivArticleTitlePic1.setVisibility(View.GONE);
        } else {
            if (!titlePic1UploadFilePath.contains("http://") && !titlePic1UploadFilePath.contains("https://")) {
                titlePic1UploadFilePath = _context.getString(R.string.config_share_url) + titlePic1UploadFilePath;
            }
            // recycled rows may have hidden the image before
            vh.ivArticleTitlePic1.setVisibility(View.VISIBLE);
            if (mBusy == false) {
                GlideWrapper.load(_context, titlePic1UploadFilePath, vh.ivArticleTitlePic1);
            } else {
                GlideWrapper.load(_context, titlePic1UploadFilePath, vh.ivArticleTitlePic1);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        //标题
        public TextView tvArticleTitle;

        //文章第一张图片
        public ImageView ivArticleTitlePic1;
    }
}
