/*
 * Shows a list of locations. Each row is inflated from the location layout and filled with the
 * title, the address and an image. The data is the list reference given to the constructor or to
 * setData, not a copy, so the row count and contents follow that list.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.Location;

import java.util.List;

/**
 * Adapter for a location list.
 */
public class LocationsListAdapter extends ArrayAdapter<Location> {


    private List<Location> _items;
    private LayoutInflater _inflater;

    public LocationsListAdapter(Context context, List<Location> items) {
        super(context, 0, items);
        _items = items;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public Location getItem(int position) {
        return _items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Location item = _items.get(position);
        if (item != null) {
            // A new row is inflated on every call rather than reusing the recycled view. A null
            // location returns the recycled view untouched.
            view = _inflater.inflate(R.layout.li_location, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView address = (TextView) view.findViewById(R.id.address);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // Each view is filled only if the layout contains it, so a layout without one of them
            // still works. Title and address pass through StringUtils.getString before
            // TextViewUtils.setStringOrGone.
            if (title != null) TextViewUtils.setStringOrGone(title, StringUtils.getString(item.getTitle()));
            if (address != null) TextViewUtils.setStringOrGone(address, StringUtils.getString(item.getAddress()));
            // Image loading is handed to ImageLoader.listItemLoad with the location's image URL.
            if (image != null) ImageLoader.listItemLoad(image,item.getImageURL());
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    public void setData(List<Location> data) {
        // Swaps the reference and then notifies. getCount and getView read _items, so they follow
        // the new list at once.
        _items = data;
        notifyDataSetChanged();
    }
}
