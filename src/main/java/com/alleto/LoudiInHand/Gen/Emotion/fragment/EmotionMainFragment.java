/*
 * Shows the classic emotion set as an eight-column grid whose cells are each an eighth of the
 * screen width. Taps edit whatever TextView was bound with bindToContentView. An emotion cell
 * inserts its code point at the cursor, and the last cell deletes the code point before it.
 */
package com.alleto.LoudiInHand.Gen.Emotion.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alleto.LoudiInHand.Gen.Emotion.adapter.EmotionGridViewAdapter;
import com.alleto.LoudiInHand.Gen.Emotion.utils.EmotionUtils;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

/**
 * 表情面板:经典表情的网格,点表情插入到绑定的输入框,最后一格删除一个字符
 */
public class EmotionMainFragment extends Fragment {
    /**
     * Used both as the column count and to size cells. On a 1080-pixel-wide screen, each cell is
     * 1080 / 8 = 135 pixels.
     */
    private static final int COLUMNS = 8;
    private TextView contentView;

    public static Fragment newInstance(Class<?> clazz, Bundle args) {
        Fragment fragment = null;
        try {
            // The class needs a public no-argument constructor. On any failure the stack trace is
            // printed and null is returned.
            fragment = (Fragment) clazz.newInstance();
            fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * 绑定表情要插入的输入框
     */
    public void bindToContentView(TextView contentView) {
        // Taps do nothing until this is called, and also do nothing if the bound view has no
        // editable text.
        this.contentView = contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.emotion_fragment_main_emotion, container, false);
        // Grid position i maps to name i of this list, taken in the map's key order, and that name
        // is looked up again on click.
        final ArrayList<String> emotionNames = new ArrayList<>(EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE).keySet());
        int itemWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new EmotionGridViewAdapter(getActivity(), emotionNames, itemWidth, EmotionUtils.EMOTION_CLASSIC_TYPE));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getEditableText returns null for a non-editable TextView, and instanceof is
                // false for null, so this one check covers both cases.
                if (contentView == null || !(contentView.getEditableText() instanceof Editable)) {
                    return;
                }
                Editable editable = contentView.getEditableText();
                // getSelectionStart gives -1 when there is no selection. Clamping to 0 then
                // inserts at the start.
                int cursor = Math.max(contentView.getSelectionStart(), 0);
                if (position == parent.getCount() - 1) {
                    // 删除光标前的一个字符(表情可能占两个char)
                    if (cursor > 0) {
                        // Steps back one code point, so an emoji stored as a surrogate pair is
                        // removed whole. With the cursor at 5 and a pair at 3 and 4, chars 3 up to
                        // 5 are deleted.
                        editable.delete(Character.offsetByCodePoints(editable, cursor, -1), cursor);
                    }
                } else {
                    int codePoint = EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, emotionNames.get(position));
                    // Character.toChars gives one char for a BMP code point and two for a
                    // supplementary one.
                    editable.insert(cursor, new String(Character.toChars(codePoint)));
                }
            }
        });
        rootView.addView(gridView);
        return rootView;
    }
}
