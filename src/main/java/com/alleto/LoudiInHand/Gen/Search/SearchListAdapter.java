/*
 * Binds a list of search result beans to list rows, each showing the item's title and its show
 * date formatted with the pattern "yyyy-MM-dd". Rows are inflated from the resource id given to
 * the constructor and reused through a holder stored in the row's tag, so findViewById runs only
 * when a new row is inflated. Rows are read straight from the list passed to the constructor, so a
 * caller that mutates that list must call notifyDataSetChanged.
 */
package com.alleto.LoudiInHand.Gen.Search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.search.SearchOldBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.alleto.LoudiInHand.R;

import java.util.ArrayList;

public class SearchListAdapter extends ArrayAdapter<SearchOldBean>
{

    private Context _context;
    /**
     * Same list reference handed to the superclass; LoadData indexes into it directly by position.
     */
    private ArrayList<SearchOldBean> _searchCollections;
    private int _resource;
    private boolean mBusy = false;

    public void setFlagBusy(boolean flagBusy)
    {
        mBusy = flagBusy;
    }

    public SearchListAdapter(Context context, int textViewResourceId, ArrayList<SearchOldBean> objects)
    {
        super(context, textViewResourceId, objects);
        _context = context;
        _resource = textViewResourceId;
        _searchCollections = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        return LoadData(position, convertView, parent);

    }

    private View LoadData(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // 缓存convertView
        if (convertView == null)
        {
            // Passing the parent with attachToRoot false lets the row's layout params resolve
            // against the list without adding the row, which the ListView does itself.
            convertView = LayoutInflater.from(_context).inflate(_resource, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvSearchTitle = (TextView) convertView.findViewById(R.id.search_title);
            viewHolder.tvSearchTime = (TextView) convertView.findViewById(R.id.search_time);

            convertView.setTag(viewHolder); // 放到缓存里
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag(); // 从缓存里取出来
        }

        SearchOldBean search_item = _searchCollections.get(position);

        viewHolder.tvSearchTitle.setText(search_item.getTitle());
        String timeString = DateTimeHelper.FormatToString(_searchCollections.get(position).getShowDate(),"yyyy-MM-dd");
        viewHolder.tvSearchTime.setText(timeString);
        return convertView;
    }

    /**
     * Holds the two row TextViews so recycled rows skip findViewById; each instance lives in its
     * row view's tag.
     */
    static class ViewHolder
    {
        TextView tvSearchTitle;
        TextView tvSearchTime;

    }
}
