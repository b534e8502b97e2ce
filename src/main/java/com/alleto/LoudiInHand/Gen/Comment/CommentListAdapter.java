/*
 * Turns each CommentBean into a list row that shows its content, user name and creation date
 * formatted as yyyy-MM-dd. Rows reuse recycled views through a ViewHolder stored in the view tag.
 * They read from the same list the caller passed to the constructor, so the caller can change that
 * list in place and then call notifyDataSetChanged.
 */
package com.alleto.LoudiInHand.Gen.Comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class CommentListAdapter extends ArrayAdapter<CommentBean> {
    private Context _context;
    private int _resource;
    /**
     * The same list handed to ArrayAdapter, read by position in LoadData.
     */
    private ArrayList<CommentBean> _commentCollections;

    public CommentListAdapter(Context context, int resource, ArrayList<CommentBean> commentCollections) {
        super(context, resource, commentCollections);
        _context = context;
        _resource = resource;
        _commentCollections = commentCollections;

    }

    static class ViewHolder {
        TextView tvCommentContent;
        TextView tvCommentTime;
        TextView tvUserName;
    }

    private boolean mBusy = false;

    public void setFlagBusy(boolean isBusy) {
        this.mBusy = isBusy;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = LoadData(position, convertView, parent);
        return view;
    }

    private View LoadData(final int position, View convertView, final ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            // Inflated with the parent so it gets layout parameters, but not attached, because
            // ListView attaches rows itself.
            rowView = inflater.inflate(_resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvCommentContent = (TextView) rowView.findViewById(R.id.comment_content);
            viewHolder.tvCommentTime = (TextView) rowView.findViewById(R.id.comment_time);
            viewHolder.tvUserName = (TextView) rowView.findViewById(R.id.user_name);
            rowView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder, so the findViewById lookups run once per
            // inflated row rather than on every bind.
            viewHolder = (ViewHolder) rowView.getTag();
        }
        final CommentBean commentBean = _commentCollections.get(position);
        viewHolder.tvCommentContent.setText(commentBean.getContent());
        viewHolder.tvUserName.setText(commentBean.getUserName());
        String currentTime = DateTimeHelper.FormatToString(_commentCollections.get(position).getCreateDate(), "yyyy-MM-dd");
        viewHolder.tvCommentTime.setText(currentTime);
        return rowView;
    }
}
