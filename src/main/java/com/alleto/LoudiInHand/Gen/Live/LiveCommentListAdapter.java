/*
 * Shows a short preview of comments. Each row has the comment text, the author's name or a
 * fallback label, and the creation date as yyyy-MM-dd. The list is kept as given and must not be
 * null, since getItemCount reads its size.
 */
package com.alleto.LoudiInHand.Gen.Live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class LiveCommentListAdapter extends RecyclerView.Adapter<LiveCommentListAdapter.VideoHolder> {

    private ArrayList<CommentBean> commentCollections;

    //还需要一个上下文才能完成对View的操作
    private Context context;

    /**
     * Package-private, so only code in this package can build it.
     */
    LiveCommentListAdapter(Context context, ArrayList<CommentBean> CommentCollections) {
        this.context = context;
        this.commentCollections = CommentCollections;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
        return new VideoHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {

        final CommentBean commentBean = commentCollections.get(position);

        holder.tvCommentContent.setText(commentBean.getContent());
        // A null or empty user name falls back to the fixed label "网友", so a row never shows a
        // blank name.
        if(commentBean.getUserName() == null || commentBean.getUserName().equals("")){
            holder.tvUserName.setText("网友");
        }else {
            holder.tvUserName.setText(commentBean.getUserName());
        }
        // Date only, with no time of day; this reads the same bean as commentBean.
        String s = DateTimeHelper.FormatToString(commentCollections.get(position).getCreateDate(),"yyyy-MM-dd");
        holder.tvCommentTime.setText(s);

    }

    /**
     * 返回数据的数量
     */
    @Override
    public int getItemCount() {
        // At most three rows: a short preview of the comments.
        return Math.min(3, commentCollections.size());
    }

    /**
     * Looks up the three text views of comment_list_item once at creation.
     */
    class VideoHolder extends RecyclerView.ViewHolder {

        TextView tvCommentContent;
        TextView tvCommentTime;
        TextView tvUserName;

        VideoHolder(View itemView) {
            super(itemView);

            tvCommentContent = itemView.findViewById(R.id.comment_content);
            tvCommentTime = itemView.findViewById(R.id.comment_time);
            tvUserName = itemView.findViewById(R.id.user_name);

        }
    }

}
