/*
 * Binds a list of sessions to list rows, each showing a favourite star, the start time, and the
 * title, address and image of the session's location. Counts, lookups and row binding read the
 * adapter's own `_items` list rather than the superclass storage, so `setData` swaps that list and
 * then refreshes. Tapping a star flips the session's favourite flag, redraws the icon and reports
 * the session to the listener. `updateFav` applies a favourite change made elsewhere by matching
 * session ids, then refreshes.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.listeners.OnFavouriteChangeListener;

import java.util.Iterator;
import java.util.List;

public class LocationsSessionListAdapter extends ArrayAdapter<Session> {

    /**
     * Backing list for the count, item lookup and row binding; the constructor also hands it to
     * the superclass, but `setData` replaces only this reference.
     */
    private List<Session> _items;

    private LayoutInflater _inflater;
    /**
     * Receives the session after each star tap has toggled its favourite flag.
     */
    private OnFavouriteChangeListener _onFavouriteChangeListener;

    public LocationsSessionListAdapter(Context context, List<Session> objects, OnFavouriteChangeListener onFavouriteChangeListener) {
        super(context, 0, objects);
        _items = objects;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _onFavouriteChangeListener = onFavouriteChangeListener;
    }

    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public Session getItem(int position) {
        return _items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Session item = _items.get(position);
        // A new row is inflated on every call, so any recycled `convertView` is ignored; for a
        // null item the passed `convertView` is returned as it came.
        if (item != null) {
            convertView = _inflater.inflate(R.layout.li_act, null);

            ImageView imgFav = (ImageView) convertView.findViewById(R.id.imgFav);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView address = (TextView) convertView.findViewById(R.id.address);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);
            // The star view is used without a null check, unlike the text and image views, so the
            // `li_act` layout must contain `imgFav`.
            setStar(imgFav, item.getFavourite());
            setStarOnClick(imgFav, item);
            setDate(time, item);
            // Title, address and image all come from the session's location, not from the session
            // itself.
            if (title != null)
                TextViewUtils.setStringOrGone(title, StringUtils.getString(item.getLocation().getTitle()));
            if (address != null)
                TextViewUtils.setStringOrGone(address, StringUtils.getString(item.getLocation().getAddress()));
            if (image != null) {
                ImageLoader.listItemLoad(image, item.getLocation().getImageURL());
            }
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setData(List<Session> data) {
        this._items = data;
        notifyDataSetChanged();
    }

    /**
     * Sessions flagged to hide their time show only a medium date, and the rest use the program
     * activity format; with no start time, a null string goes through `StringUtils.getString`
     * before display.
     */
    private void setDate(TextView txtDate, Session act) {
        if (txtDate != null) {
            String date = null;
            if (act.getStartsAt() != null) {
                if (act.getHideTime()) {
                    date = SuitEventDateFormat.mediumDate(getContext(), act.getStartsAt());
                } else {
                    date = SuitEventDateFormat.programActivityData(getContext(), act.getStartsAt());
                }
            }
            TextViewUtils.setStringOrGone(txtDate, StringUtils.getString(date));
        }
    }

    private void setStar(ImageView imgFav, boolean value) {
        if (value) {
            imgFav.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.star_list_checked));
        } else {
            imgFav.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.star_list_unchecked));
        }
    }

    /**
     * The listener captures this row's session and star view, so a tap flips the flag on the
     * shared `Session` object held in `_items` and the change survives the row being rebuilt.
     */
    public void setStarOnClick(final ImageView imgFav, final Session item) {
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setFavourite(!item.getFavourite());
                setStar(imgFav, item.getFavourite());
                _onFavouriteChangeListener.onFavChange(item);
            }
        });
    }

    /**
     * Compares against the session id inside the given `ActSession`, updates only the first match,
     * and refreshes the list even when no session matched.
     */
    public void updateFav(ActSession actSession, boolean favValue) {
        Iterator<Session> it = _items.iterator();
        while (it.hasNext()) {
            Session act = it.next();
            if (act.getSessionId().equals(actSession.getSession().getSessionId())) {
                act.setFavourite(favValue);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
