/*
 * Supplies the cells of an emoji grid: one text cell for each name in emotionNames, followed by a
 * final delete cell. EmotionUtils.getImgByName turns each name into a Unicode code point, using
 * the map chosen by emotion_map_type. Every cell is a square with itemWidth on each side.
 */
package com.alleto.LoudiInHand.Gen.Emotion.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleto.LoudiInHand.Gen.Emotion.utils.EmotionUtils;
import com.alleto.LoudiInHand.R;

import java.util.List;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 *
 * 表情的适配器--显示表情, 最后一格为删除按钮
 *
 */

public class EmotionGridViewAdapter extends BaseAdapter {
    private List<String> emotionNames;
    private Context context;
    private int itemWidth;
    private int emotion_map_type;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int emotion_map_type) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotion_map_type = emotion_map_type;
    }

    @Override
    public int getCount() {
        // The extra cell is the delete button; with 20 names the count is 21, and position 20
        // shows the delete icon.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // Valid only below emotionNames.size(); the delete position has no name, and List.get
        // throws there.
        return emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = new View(context);

        // Every call builds new views and ignores convertView; the last position returns the
        // delete cell before any name is read.
        if (position == getCount() - 1) {
            ImageView iv = new ImageView(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            layout.setGravity(Gravity.CENTER);// 设置内容位置为中心
            // The icon is itemWidth wide and 20dp tall, centred in the square cell and scaled to
            // fit.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, FormatObject.DipToPx(context, 20.0F));
            iv.setImageResource(R.drawable.emotion_delete);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout.addView(iv);
            return layout;
        }

        TextView textview = new TextView(context);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatObject.GetDimension(context, R.dimen.dp_20));
        textview.setGravity(Gravity.CENTER);// 设置内容位置为中心
        textview.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        String emotionName = emotionNames.get(position);
        // Character.toChars turns the code point into one char, or into a surrogate pair above
        // U+FFFF, and throws IllegalArgumentException for an invalid code point.
        textview.setText(String.valueOf(Character.toChars(EmotionUtils.getImgByName(emotion_map_type, emotionName)))); // 字符串
        return textview;
    }
}
