/*
 * Binds news items into horizontal RecyclerView cards that show a picture, headline, channel name,
 * a relative or month-day time and a view count. Each bind applies a shared greyscale filter to
 * the picture when the stored "skin_type" is 2. It loads a rounded or a plain image according to
 * the isRoundImg flag. It also attaches a click that opens the in-app article by id, or an
 * external web view for items that carry a direct URL.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;
import com.alleto.LoudiInHand.util.SprfUtil;

import java.util.ArrayList;
import java.util.Date;

import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 横向新闻列表适配器
 */

public class HorizontalDocumentNewsAdapter extends RecyclerView.Adapter<HorizontalDocumentNewsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DocumentNewsBean> documentNewslist;
    /**
     * Each constructor builds this once from a colour matrix with saturation 0, which renders any
     * image grey, and every row reuses the same filter instance.
     */
    private ColorMatrixColorFilter grayColorFilter;
    /**
     * Defaults to true and is overridden by the three-argument constructor; it is unboxed on every
     * bind, so it must not be set to null.
     */
    private Boolean isRoundImg = true;

    HorizontalDocumentNewsAdapter(Context context, ArrayList<DocumentNewsBean> documentNewslist) {
        this.context = context;
        this.documentNewslist = documentNewslist;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayColorFilter = new ColorMatrixColorFilter(cm);
    }

    HorizontalDocumentNewsAdapter(Context context, ArrayList<DocumentNewsBean> documentNewslist, Boolean isRoundImg) {
        this.isRoundImg = isRoundImg;
        this.context = context;
        this.documentNewslist = documentNewslist;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        grayColorFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public HorizontalDocumentNewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_document_news_list_item, parent, false);

        return new HorizontalDocumentNewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalDocumentNewsAdapter.ViewHolder holder, int position) {
        final DocumentNewsBean documentNews = documentNewslist.get(position);

        // Every card after the first gets a 16-pixel left margin as a gap. The cast requires
        // ll_horizontal to be the item root, so its params come from the RecyclerView.
        if (position > 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.ll_horizontal.getLayoutParams();
            params.leftMargin = 16;
            holder.ll_horizontal.setLayoutParams(params);
        }

        // The else branch clears the filter because holders are recycled; without it, a grey
        // picture from an earlier bind would carry over.
        if(SprfUtil.getInt(context,"skin_type",0) == 2){
            // 一句话搞定图片变灰
            holder.iv_pic.setColorFilter(grayColorFilter);
        } else {
            holder.iv_pic.setColorFilter(null);
        }
        holder.tv_title.setText(documentNews.getDocumentNewsTitle());


        if (isRoundImg) {
            // The image address is the config_site_url string resource followed by the item's
            // stored mobile path.
            GlideWrapper.loadRoundImg(context, context.getString(R.string.config_site_url) + documentNews.getTitlePic1UploadFileMobilePath(), holder.iv_pic, 0);
        } else {
            GlideWrapper.load(context, context.getString(R.string.config_site_url) + documentNews.getTitlePic1UploadFileMobilePath(), holder.iv_pic);
        }

        holder.tv_source.setText(documentNews.getChannelName());

        Date showFullDate = documentNews.getShowFullDate();
        // Items under 120 minutes old show a count, e.g. 45 minutes gives "45分钟前"; at 120 minutes
        // or more the date is formatted with the "MM-dd" pattern.
        int minutes = DateTimeHelper.MinutesBetween(showFullDate, new Date(System.currentTimeMillis()));
        String date;
        if (minutes < 120) {
            date = minutes + "分钟前";
        } else {
            date = DateTimeHelper.FormatToString(showFullDate, "MM-dd");
        }
        holder.tv_time.setText(date);

        holder.tv_watch.setText(documentNews.getHit() + "观看");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtil.isNull accepts the direct URL, DocumentNewsDetailGen opens with
                // "tableId"; otherwise OutWebViewGen gets the title and link as "name" and "url".
                if (StringUtil.isNull(documentNews.getDirectUrl())) {
                    Intent intent = new Intent(context, DocumentNewsDetailGen.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tableId", documentNews.getDocumentNewsId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, OutWebViewGen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", documentNews.getDocumentNewsTitle());
                    bundle.putString("url", documentNews.getDirectUrl());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must exist.
        return documentNewslist.size();
    }

    /**
     * Looks up the card's child views once per holder, so binds do not repeat the findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_horizontal;
        private ImageView iv_pic;
        private TextView tv_title;
        private TextView tv_source;
        private TextView tv_time;
        private TextView tv_watch;

        public ViewHolder(View view) {
            super(view);
            this.ll_horizontal = (LinearLayout) view.findViewById(R.id.ll_horizontal);
            this.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_source = (TextView) view.findViewById(R.id.tv_source);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_watch = (TextView) view.findViewById(R.id.tv_watch);
        }
    }
}
