/*
 * Supplies SimpleGridView with one cell per ColumnBean, in list order. Every call inflates a fresh
 * view rather than reusing convertView, and cells whose name is blank keep the layout's default
 * background.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.R;

import java.util.List;

/**
 * 区县订阅页的网格适配器：每格是一个 LinearLayout，第一个子控件是栏目名称，
 * 名称同时作为 tag，SubscribListGen 用它找回已选的格子。
 */
public class SubscribChannelListAdapter implements SimpleGridView.SimpleGridAdapterInterFace {
    private Context _context;
    private int _resource;
    private List<ColumnBean> _columnList;

    public SubscribChannelListAdapter(Context context, int resource, List<ColumnBean> columnList) {
        _context = context;
        _resource = resource;
        _columnList = columnList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return _columnList == null ? 0 : _columnList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with a null parent, so the root layout parameters from the resource are not
        // applied here.
        View poi = LayoutInflater.from(_context).inflate(_resource, null);
        TextView tvName = (TextView) poi.findViewById(R.id.text_item);
        String name = _columnList.get(position).getClientColumnName();
        tvName.setText(name);
        // The name doubles as the tag, so two columns with the same name share one tag value.
        tvName.setTag(name);
        // 补位的空格子不画边框
        if (!TextUtils.isEmpty(name)) {
            tvName.setBackgroundResource(R.drawable.subscrib_list_item_text_unselect);
        }
        return poi;
    }
}
