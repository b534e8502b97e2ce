/*
 * Lists live entries. Each row shows a 16:9 cover image, the title, the display date and time, the
 * hit, like and comment counts, and a video player view whose state hides or shows the title.
 * Tapping a row opens LiveDetailGen with the document news id, or OutWebViewGen with the title and
 * link when the entry has a direct URL. The like icon, shown only for entries that allow likes,
 * reports its row position to a listener the owner sets through setLiveCollectionListener. A null
 * list given to the constructor becomes an empty one, which shows no rows.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Gen.OutWebViewGen;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.VideoHolder> {

    /**
     * Never null after construction; its size is the row count.
     */
    private ArrayList<DocumentNewsBean> documentNewsCollections;
    private Context context;
    private int channelId;

    /**
     * Optional; like taps do nothing while no listener is set.
     */
    private LiveCollectionClick liveCollectionClick;

    public LiveAdapter(ArrayList<DocumentNewsBean> documentNewsCollection, Context context, int channelId) {

        if (documentNewsCollection == null)
            this.documentNewsCollections = new ArrayList<>();
        else
            this.documentNewsCollections = documentNewsCollection;

        this.context = context;
        this.channelId = channelId;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.live_item, parent, false);
        return new VideoHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {

        // Captured for the like listener; it is the position at the time this row was bound.
        final int tempPosition = position;

        final DocumentNewsBean documentNews = documentNewsCollections.get(position);
        // The third title picture path serves as the cover image URL.
        String videoUrl = documentNews.getTitlePic3UploadFilePath();
        holder.title.setText(documentNews.getDocumentNewsTitle());
        // The date in yyyy-MM-dd form, a space, then hour and minute joined by a colon as they
        // come, without padding, so hour 9 and minute 5 show as 9:5.
        String s = DateTimeHelper.FormatToString(documentNews.getShowDate(),"yyyy-MM-dd") + " " + documentNews.getShowHour() + ":" +  documentNews.getShowMinute();
        holder.time.setText(s);
        // The hit count is shown with the "观看" prefix; tv_recommend_look, beside the like icon,
        // shows the like count.
        holder.tv_live_list_hot.setText("观看" + documentNews.getHit());
        holder.tv_recommend_look.setText(String.valueOf(documentNews.getAgreeCount()));
        holder.tv_recommend_comment.setText(String.valueOf(documentNews.getCommentCount()));

        // Cross-fades from the placeholder to the loaded image: the placeholder is white while
        // loading, and a static logo is shown on failure.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)
                        .build();


        RequestOptions options = new RequestOptions()
                .placeholder(android.R.color.white)
                .error(R.drawable.loading_static_logo_2_1);

        // Glide ties the request to the target view, so rebinding a recycled holder replaces that
        // view's earlier load.
        Glide.with(context)
                .load(videoUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.with(factory))
                .into(holder.iv_live_item_img);

        // Only canAgree equal to 1 shows the like icon and its count; any other value hides both.
        if(documentNews.getCanAgree() == 1){
            holder.iv_live_like.setVisibility(View.VISIBLE);
            holder.tv_recommend_look.setVisibility(View.VISIBLE);
        }else {
            holder.iv_live_like.setVisibility(View.GONE);
            holder.tv_recommend_look.setVisibility(View.GONE);
        }

        holder.iv_live_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveCollectionClick != null){
                    liveCollectionClick.liveCollectionListener(v,tempPosition);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty direct URL opens the in-app live detail screen; any other value is
                // opened as a web page with the entry title as its name.
                if(documentNews.getDirectUrl().equals("")){
                    Intent intent = new Intent(context,
                            LiveDetailGen.class);
                    Bundle bundle = new Bundle();

                    /** 文稿新闻编号 */
                    bundle.putInt("tableId", documentNews.getDocumentNewsId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, OutWebViewGen.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",documentNews.getDocumentNewsTitle());
                    bundle.putString("url",documentNews.getDirectUrl());
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }

            }
        });

        // A state listener is added on each bind to keep the title overlay in step with the
        // player.
        holder.videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @SuppressLint("SwitchIntDef")
            @Override
            public void onPlayerStateChanged(int playerState) {
                // Only the idle state shows the title; any other value passed here hides it.
                switch (playerState) {
                    case VideoView.STATE_IDLE:
                        holder.title.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.title.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Only the paused state shows the title; any other play state, such as playing,
                // hides it.
                switch (playState) {
                    case VideoView.STATE_PAUSED:
                        holder.title.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.title.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 返回数据的数量
     */
    @Override
    public int getItemCount() {
        return documentNewsCollections.size();
    }

    /**
     * Looks up the row views and sizes the player, the title and the cover image to full screen
     * width and 16:9 height once at creation.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        private VideoView videoView;
        private TextView title;
        private TextView time;
        private TextView tv_live_list_hot;
        private TextView tv_recommend_look;
        private TextView tv_recommend_comment;
        private ImageView iv_live_like;
        private ImageView iv_live_item_img;

        VideoHolder(View itemView) {
            super(itemView);

            videoView = itemView.findViewById(R.id.video_player);
            // Example: a 1080 px wide screen gives 9*1080/16 = 9720/16 = 607.5, which integer
            // division cuts to 607, and the +1 makes 608 px.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, 9*width/16 +1));

            title = itemView.findViewById(R.id.tv_live_list_content);
            // The title overlay gets the same size as the player and the cover image.
            title.setLayoutParams(new FrameLayout.LayoutParams(width, 9*width/16 +1));
            time = itemView.findViewById(R.id.tv_live_list_time);
            tv_live_list_hot = itemView.findViewById(R.id.tv_live_list_hot);
            tv_recommend_look = itemView.findViewById(R.id.tv_recommend_look);
            tv_recommend_comment = itemView.findViewById(R.id.tv_recommend_comment);
            iv_live_like = itemView.findViewById(R.id.iv_live_like);
            iv_live_item_img = itemView.findViewById(R.id.iv_live_item_img);
            iv_live_item_img.setLayoutParams(new FrameLayout.LayoutParams(width, 9*width/16 +1));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reporting of like taps.
     */
    public void setLiveCollectionListener(LiveCollectionClick liveCollectionClick){
        this.liveCollectionClick = liveCollectionClick;
    }
    /**
     * Callback for like taps, given the tapped view and the row position at bind time.
     */
    public interface LiveCollectionClick{
        void liveCollectionListener(View v, int position);
    }
}
