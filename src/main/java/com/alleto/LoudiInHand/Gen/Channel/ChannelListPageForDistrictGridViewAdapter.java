/*
 * Feeds the district grid from the list-of-lists data, inflating one item layout per cell and
 * showing only the icon stored at index 2. Cells are recycled through a ViewHolder kept in each
 * view's tag, and each icon is sized from the screen width of the hosting BaseGen.
 */
package com.alleto.LoudiInHand.Gen.Channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alleto.LoudiInHand.Control.SimpleGridView;
import com.alleto.LoudiInHand.Gen.BaseGen;
import com.alleto.LoudiInHand.R;

import java.util.List;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

public class ChannelListPageForDistrictGridViewAdapter implements SimpleGridView.SimpleGridAdapterInterFace {
    private Context _context;
    private int _resource;
    private List<List> _linkGridList;

    public ChannelListPageForDistrictGridViewAdapter(Context context, int resource, List<List> linkGridList) {
        _context = context;
        _resource = resource;
        _linkGridList = linkGridList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return LoadData(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid.
        return _linkGridList == null ? 0 : _linkGridList.size();
    }

    /*Cache View Start*/
    static class ViewHolder {
        ImageView ivLink;
    }
    /*Cache View End*/

    private View LoadData(int position, View convertView, ViewGroup parent) {
        View poi = convertView;
        ViewHolder holder;

        if (poi == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            poi = inflater.inflate(_resource, null);

            holder = new ViewHolder();

            holder.ivLink = (ImageView) poi.findViewById(R.id.link_icon);

            /*!改变图片控件尺寸!*/
            ViewGroup.LayoutParams layoutParamsListItemImage = holder.ivLink.getLayoutParams();
            // The context has to be a BaseGen, since the cast reads its screen width.
            float screenWidth = ((BaseGen)_context).SCREEN_WIDTH;
            // Three square columns share the width left after 80 dp of spacing. For example, with
            // a 1080 px screen and DipToPx returning 240, each side is (1080 − 240) / 3 = 280 px.
            // Sizes are set only on inflation, so recycled cells keep them.
            layoutParamsListItemImage.width = (int) ((screenWidth - FormatObject.DipToPx(_context, 80.0F)) / 3.0F);
            layoutParamsListItemImage.height = (int) ((screenWidth - FormatObject.DipToPx(_context, 80.0F)) / 3.0F);

            poi.setTag(holder);
        } else {
            holder = (ViewHolder)poi.getTag();
        }

        List linkData = _linkGridList.get(position);

        // The resource id is read back through toString and Integer.valueOf, so entry 2 must print
        // as an int.
        holder.ivLink.setImageResource(Integer.valueOf(linkData.get(2).toString()));

        return poi;
    }
}
