/*
 * Binds each ChannelAndDocumentBean to one leader_list_item row. A row has an optional rounded
 * title image, the channel name and description, and a nested vertical list of that channel's
 * document news built with LeaderDocumentNewsListAdapter. Tapping the intro area opens a
 * one-button CommonDialog titled with the channel name and showing its intro text. Tapping the
 * "more" area starts DocumentNewsListV2Gen with the channel id and name. The adapter keeps the
 * caller's list object itself, so the owner can clear and refill it and then call
 * notifyDataSetChanged to redraw the rows.
 */
package com.alleto.LoudiInHand.Gen.GovernmentAffairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.channel.ChannelAndDocumentBean;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsListV2Gen;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.Plugins.CommonDialog;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class LeaderListAdapter extends RecyclerView.Adapter<LeaderListAdapter.LeaderListHolder> {

    private Context context;
    /**
     * The owner's list; its size is the row count, and adapter positions index straight into it.
     */
    private ArrayList<ChannelAndDocumentBean> channelAndDocumentLists;

    public LeaderListAdapter(Context context, ArrayList<ChannelAndDocumentBean> channelAndDocumentListCollection)
    {
        this.context = context;
        this.channelAndDocumentLists = channelAndDocumentListCollection;
    }

    @NonNull
    @Override
    public LeaderListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.leader_list_item,parent,false);

        return new LeaderListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderListHolder holder, int position) {

        // Final so the click listeners below capture the bean of this exact row.
        final ChannelAndDocumentBean channelAndDocumentList = channelAndDocumentLists.get(position);

        String imgUrl = channelAndDocumentList.getTitlePic2UploadFilePath();
        // A null path clears the image; otherwise a recycled holder would keep the previous row's
        // picture.
        if(imgUrl!=null){
            GlideWrapper.loadRoundImg(context,imgUrl,holder.iv_icon,2);
        }else{
            holder.iv_icon.setImageDrawable(null);
        }
        holder.tv_ChannelName.setText(channelAndDocumentList.getChannelName());
        holder.tv_ChannelBrowserDescription.setText(channelAndDocumentList.getChannelBrowserDescription());
        // Listeners are set again on every bind, so a recycled holder always acts on the bean it
        // now shows.
        holder.rl_ChannelIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String channelIntro = channelAndDocumentList.getChannelIntro();

                final CommonDialog dialog = new CommonDialog(context);

                // Single-button mode: only the positive callback does anything, and it dismisses
                // the dialog; the negative callback is left empty.
                dialog.setMessage(channelIntro).setTitle(channelAndDocumentList.getChannelName()).setPositive("关闭")
                        .setSingle(true).setCheckBox(false)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                }).show();
            }
        });

        holder.ll_leader_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the adapter's Context; outside an Activity, Android needs
                // FLAG_ACTIVITY_NEW_TASK for this call.
                Intent intent = new Intent();
                intent.setClass(context, DocumentNewsListV2Gen.class);
                Bundle bundle = new Bundle();
                bundle.putInt("channel_id",channelAndDocumentList.getChannelId());
                bundle.putString("channel_name",channelAndDocumentList.getChannelName());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // A new layout manager and inner adapter are made on every bind, so a recycled row always
        // lists the news of the bean now bound to it, and the nested list is rebuilt each time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.rv_leader_document_news_list.setLayoutManager(layoutManager);

        LeaderDocumentNewsListAdapter adapter = new LeaderDocumentNewsListAdapter(context, channelAndDocumentList.getDocumentNewsList());
        holder.rv_leader_document_news_list.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return channelAndDocumentLists.size();
    }

    /**
     * Looks up the six row views once at creation so binding only sets their content.
     */
    public class LeaderListHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_ChannelName;
        private TextView tv_ChannelBrowserDescription;
        private RecyclerView rv_leader_document_news_list;
        private LinearLayout ll_leader_more;
        private LinearLayout rl_ChannelIntro;


        public LeaderListHolder(View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_ChannelName = itemView.findViewById(R.id.tv_ChannelName);
            tv_ChannelBrowserDescription = itemView.findViewById(R.id.tv_ChannelBrowserDescription);
            rv_leader_document_news_list = itemView.findViewById(R.id.rv_leader_document_news_list);
            ll_leader_more = itemView.findViewById(R.id.ll_leader_more);
            rl_ChannelIntro = itemView.findViewById(R.id.rl_ChannelIntro);

        }
    }
}
