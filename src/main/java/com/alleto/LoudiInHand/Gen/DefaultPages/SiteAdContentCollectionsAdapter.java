/*
 * Shows a list of site ads, each as a title and a rounded image (radius 10) loaded from
 * config_site_url plus the ad's picture path. Tapping an item opens OutWebViewGen with the ad's
 * title and direct URL. The adapter reads the list passed to its constructor, so the item count
 * follows that list's current size.
 */
package com.alleto.LoudiInHand.Gen.DefaultPages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class SiteAdContentCollectionsAdapter extends RecyclerView.Adapter<SiteAdContentCollectionsAdapter.SiteAdContentCollectionsViewHolder> {
    private Context context;
    private ArrayList<SiteAdContentBean> siteAdContents;

    public SiteAdContentCollectionsAdapter(Context context, ArrayList<SiteAdContentBean> siteAdContents){
        this.context=context;
        // The caller's list is kept by reference, so later changes to it need a notify call on
        // this adapter to show.
        this.siteAdContents=siteAdContents;
    }

    @Override
    public SiteAdContentCollectionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.site_ad_content_collections_item,parent,false);
        SiteAdContentCollectionsViewHolder adviewHolder=new SiteAdContentCollectionsViewHolder(v);
        return adviewHolder;
    }



    @Override
    public void onBindViewHolder(SiteAdContentCollectionsViewHolder holder, int position) {

        // Each bind reads the ad at the holder's current position, so recycled holders always show
        // and open their current item.
        final SiteAdContentBean siteAdContent = siteAdContents.get(position);
        holder.tv_site_ad_content_collections_item_name.setText(siteAdContent.getSiteAdContentTitle());

        // The site URL is prefixed to every picture path without checking whether it is already
        // absolute.
        String img_url = context.getString(R.string.config_site_url)+siteAdContent.getTitlePicUploadFilePath();
        GlideWrapper.loadRoundImg(context, img_url, holder.iv_site_ad_content_collections_item_img, 10);

        // The listener is replaced on every bind and captures this position's ad.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, OutWebViewGen.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", siteAdContent.getSiteAdContentTitle());
                // Opens the ad's direct URL, not its site ad URL.
                bundle.putString("url", siteAdContent.getDirectUrl());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return siteAdContents.size();
    }

    /**
     * Looks up the image and title views once per inflated row, so binding only sets their
     * content.
     */
    class SiteAdContentCollectionsViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_site_ad_content_collections_item_img;
        private TextView tv_site_ad_content_collections_item_name;

        public SiteAdContentCollectionsViewHolder(View itemView) {
            super(itemView);

            iv_site_ad_content_collections_item_img=(ImageView)itemView.findViewById(R.id.iv_site_ad_content_collections_item_img);
            tv_site_ad_content_collections_item_name=(TextView)itemView.findViewById(R.id.tv_site_ad_content_collections_item_name);
        }
    }
}
