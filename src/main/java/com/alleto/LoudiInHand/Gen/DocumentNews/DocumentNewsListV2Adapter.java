/*
 * Binds news items into a RecyclerView. Each row shows the title, a relative publish time and the
 * first title picture, and tapping a row opens the detail screen by news id. The adapter reads
 * documentNewsCollections directly, so its row count and contents follow that object.
 */
package com.alleto.LoudiInHand.Gen.DocumentNews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.Glide.GlideWrapper;
import com.alleto.LoudiInHand.R;

import java.util.Date;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import sense.support.v1.DataProvider.DocumentNews.DocumentNewsCollections;

public class DocumentNewsListV2Adapter  extends RecyclerView.Adapter<DocumentNewsListV2Adapter.DocumentNewsListHolder> {

    private DocumentNewsCollections documentNewsCollections;
    private Context context;


    public DocumentNewsListV2Adapter(Context context, DocumentNewsCollections documentNewsCollections) {
        this.context = context;
        this.documentNewsCollections = documentNewsCollections;
    }

    @Override
    public DocumentNewsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.document_news_list_v2_item,parent,false);
        return new DocumentNewsListHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentNewsListHolder holder, int position) {
        final DocumentNewsBean documentNews = documentNewsCollections.get(position);

        Date publishTimeDate = documentNews.getShowFullDate();
        // Under 120 minutes the age is shown as minutes followed by 分钟前, so 45 minutes gives
        // "45分钟前". At 120 minutes or more, the month and day are shown in MM-dd form.
        final String timeDiff = (DateTimeHelper.MinutesBetween(publishTimeDate, new Date(System.currentTimeMillis())) < 120)
                ? (DateTimeHelper.MinutesBetween(publishTimeDate,new Date(System.currentTimeMillis())) + "分钟前")
                : DateTimeHelper.FormatToString(publishTimeDate, "MM-dd");

        String pic1 = documentNews.getTitlePic1UploadFileMobilePath();
        String pic2= documentNews.getTitlePic2UploadFilePath();
        String pic3 = documentNews.getTitlePic3UploadFileMobilePath();
        holder.news_time.setText(timeDiff);
        holder.news_title.setText(documentNews.getDocumentNewsTitle());
        if(pic1!=null){
            // A path with no http or https scheme is taken as relative to config_site_url, so
            // "/upload/a.jpg" is prefixed with that site address.
            if(!pic1.contains("http://") && !pic1.contains("https://")){
                pic1 = this.context.getString(R.string.config_site_url)+pic1;
            }
            GlideWrapper.loadRoundImg(context,pic1,holder.news_title_pic_1,2);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous row's picture.
            holder.news_title_pic_1.setImageDrawable(null);
        }

        // Each bind sets a new listener that captures this row's item, so a reused holder opens
        // the right news.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,DocumentNewsDetailGen.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tableId",documentNews.getDocumentNewsId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared collection at call time, so changes made to it elsewhere show up here.
        return documentNewsCollections.size();
    }

    public class DocumentNewsListHolder extends RecyclerView.ViewHolder{

        private TextView news_title;
        private TextView news_time;
        private ImageView news_title_pic_1;

        /**
         * Looks up the three views once for each inflated row, so binding only sets their
         * contents.
         */
        public DocumentNewsListHolder(View itemView) {
            super(itemView);
            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_time = (TextView) itemView.findViewById(R.id.news_time);
            news_title_pic_1 = (ImageView) itemView.findViewById(R.id.news_title_pic_1);

        }
    }
}
