/*
 * Shows one title row per news item in a caller-supplied list. Tapping a title opens the news
 * detail screen, passing the item's id under the key "tableId". The adapter keeps the caller's
 * list reference, so the item count and bound rows follow that list at each call.
 */
package com.alleto.LoudiInHand.Gen.GovernmentAffairs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.alleto.LoudiInHand.Gen.DocumentNews.DocumentNewsDetailGen;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class LeaderDocumentNewsListAdapter extends RecyclerView.Adapter<LeaderDocumentNewsListAdapter.LeaderDocumentNewsListHolder> {

    private Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly on each call.
     */
    private ArrayList<DocumentNewsBean> documentNewsArrayList;

    public LeaderDocumentNewsListAdapter(Context context, ArrayList<DocumentNewsBean> documentNewsArrayList) {
        this.context = context;
        this.documentNewsArrayList = documentNewsArrayList;
    }

    @Override
    public LeaderDocumentNewsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.leader_document_news_item, parent, false);
        return new LeaderDocumentNewsListHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaderDocumentNewsListHolder holder, int position) {
        DocumentNewsBean documentNews = documentNewsArrayList.get(position);
        holder.tv_document_news_title.setText(documentNews.getDocumentNewsTitle());
        //为holder布局设置点击事件
        holder.tv_document_news_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, DocumentNewsDetailGen.class);     //前一个页面和最要跳转的页面
                Bundle bundle = new Bundle();                             //创建Bundle对象
                // The detail screen receives the news id under the "tableId" key.
                bundle.putInt("tableId", documentNews.getDocumentNewsId());     //装入参数
                intent.putExtras(bundle);
                // The screen is started from the context given to the constructor.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return documentNewsArrayList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    public class LeaderDocumentNewsListHolder extends RecyclerView.ViewHolder {
        //新闻标题
        private TextView tv_document_news_title;

        public LeaderDocumentNewsListHolder(View view) {
            super(view);
            // The title view is looked up once per holder, not on every bind.
            tv_document_news_title = view.findViewById(R.id.tv_document_news_title);
        }
    }

}
