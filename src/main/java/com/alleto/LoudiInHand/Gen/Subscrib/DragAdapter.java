/*
 * Adapter for a reorderable grid of subscription channels. It keeps the caller's channel list and
 * edits it in place through addItem, exchange and remove, each of which marks the list as changed
 * and refreshes the view. getView shows each channel name, disables fixed channels, and blanks the
 * cell for the drop target after a move, a hidden last item or a position marked for removal,
 * driven by flags set through the public setters.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alleto.LoudiInHand.R;

import java.util.List;

/**
 * 栏目适配器
 *
 */
public class DragAdapter extends BaseAdapter {
    private static final String TAG = "DragAdapter";
    /** 是否显示底部的ITEM */
    private boolean isItemShow = false;
    private Context context;
    /** 是否隐藏最后一个Item */
    boolean isVisible = true;
    /** 要删除的position */
    public int remove_position = -1;
    /** 正在拖拽的position */
    private int holdPosition;
    /** 频道列表 */
    public List<SubscribItem> channelList;
    private TextView item_text;
    /** 是否改变 */
    private boolean isChanged = false;
    /** 列表是否发生改变 */
    private boolean isListChanged = false;

    public DragAdapter(Context context, List<SubscribItem> channelList)
    {
        this.context = context;
        this.channelList = channelList;
    }

    /*
    获取客户端的用户订阅数目。
     */
    public int getUserScribCount() {


        if (channelList != null) {

            int userScribCount = 0;
            for (int i = 0; i < channelList.size(); i++) {

                // Only channels whose isFixed is below 1 count as user subscriptions; fixed flags
                // [1,0,0,1] give 2.
                if (channelList.get(i).getIsFixed() < 1) {
                    userScribCount = userScribCount + 1;
                }
            }
            return userScribCount;
        } else {
            return 0;
        }
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public SubscribItem getItem(int position) {
        // Returns null for a null or empty list; an out-of-range position on a non-empty list
        // still throws from List.get.
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // from a previous render.
        View view = LayoutInflater.from(context).inflate(R.layout.subscrib_index_item, null);
        item_text = (TextView) view.findViewById(R.id.text_item);
        SubscribItem channel = getItem(position);
        item_text.setText(channel.getClientColumnName());

        if (channelList.get(position).getIsFixed() > 0) {
            item_text.setEnabled(false);
        }
         // After exchange only the next render of the drop position is blanked and selected, since
         // isChanged is cleared right here; while isItemShow is true that cell keeps its text.
         if (isChanged && (position == holdPosition) && !isItemShow) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            isChanged = false;
        }
        // With isVisible false the last cell is drawn blank; a list of 8 blanks position 7.
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
        }
        if (remove_position == position) {
            item_text.setText("");
        }
        return view;
    }

    /** 添加频道列表 */
    public void addItem(SubscribItem channel) {
        channelList.add(channel);
        isListChanged = true;
        notifyDataSetChanged();
    }

    /** 拖动变更频道排序 */
    public void exchange(int dragPostion, int dropPostion) {
        holdPosition = dropPostion;
        SubscribItem dragItem = getItem(dragPostion);
        Log.d("DragAdapter", "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
        // Example on [A,B,C,D,E]: moving 1 to 3 inserts B at 4 then removes index 1, giving
        // [A,C,D,B,E]; moving 3 to 1 inserts D at 1 then removes index 4, giving [A,D,B,C,E]. The
        // offsets account for the insert shifting later items.
        if (dragPostion < dropPostion) {
            channelList.add(dropPostion + 1, dragItem);
            channelList.remove(dragPostion);
        } else {
            channelList.add(dropPostion, dragItem);
            channelList.remove(dragPostion + 1);
        }
        isChanged = true;
        isListChanged = true;
        notifyDataSetChanged();
    }

    /** 获取频道列表 */
    public List<SubscribItem> getChannnelLst() {
        return channelList;
    }

    /** 设置删除的position */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /** 删除频道列表 */
    public void remove() {
        // Requires a prior setRemove with a valid index; at -1 List.remove throws
        // IndexOutOfBoundsException.
        channelList.remove(remove_position);
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    /** 设置频道列表 */
    public void setListDate(List<SubscribItem> list)
    {
        // Swaps the list reference without notifying or marking isListChanged, so callers must
        // refresh the view themselves.
        channelList = list;
    }

    /** 获取是否可见 */
    public boolean isVisible()
    {
        return isVisible;
    }

    /** 是否数据发生改变 */
    public boolean isListChanged() {
        // Set by addItem, exchange and remove and never cleared in this class.
        return isListChanged;
    }

    /** 设置可见 */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }


    public void setShowDropItem(boolean show)
    {
        isItemShow = show;
    }
}
