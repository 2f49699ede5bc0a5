/*
 * Feeds a sticky-header list of ActSession rows grouped by day, where each session's day comes
 * from getRealActivityDay using the threshold hour given at construction. Two lists are kept:
 * _allItems holds every session and _items holds the rows currently shown. filterData narrows
 * _items to one day and turns the headers off, while setData and removeItem rebuild both lists.
 * Row views come from ActViewBuilder with the favourite listener attached, and header text and
 * header ids come from SuitEventDateFormat.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.listeners.OnFavouriteChangeListener;
import com.evvirel.suitevent.ui.ActViewBuilder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter for an advanced event list, with header and favourite set as listener.
 */
public class ActsWithHeaderListAdapter extends ArrayAdapter<ActSession> implements StickyListHeadersAdapter {

    private List<ActSession> _items;
    /**
     * The full, unfiltered set. filterData always rebuilds _items from this list, never from the
     * current _items.
     */
    private List<ActSession> _allItems;
    private LayoutInflater _inflater;
    private OnFavouriteChangeListener _onFavouriteChangeListener;
    private String closeDayHour;
    /**
     * Set to false while a day filter is active. getHeaderId and getHeaderView then collapse every
     * header.
     */
    private boolean showHeaders = true;

    public ActsWithHeaderListAdapter(Context context, List<ActSession> items, String thresholdHour,
                                     OnFavouriteChangeListener onFavouriteChangeListener) {
        super(context, 0, items);
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passed to getRealActivityDay for each grouping and filtering decision, and to
        // ActViewBuilder for each row.
        this.closeDayHour = thresholdHour;
        _allItems = new ArrayList<>();
        _items = new ArrayList<>();
        // Both lists are copies, so later changes to the caller's list are not seen here.
        _allItems.addAll(items);
        _items.addAll(items);
        _onFavouriteChangeListener = onFavouriteChangeListener;
    }
    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public ActSession getItem(int position) {
        return _items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ActSession item = _items.get(position);
        view = ActViewBuilder.buildListItem(getContext(), _inflater, item, parent, closeDayHour, _onFavouriteChangeListener);
        view.setClickable(false); // We don't want that anything happens when we click on the layout, the only responsible is the heart button.
        return view;
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    public void removeItem(String sessionId) {
        // Scans from the end and removes only the first match found from that side, then rebuilds
        // through setData. Passing _allItems to setData works because setData copies from the old
        // list object before replacing the field. The rebuild also puts every session back into
        // the visible rows. Each session must have a non-null session and id, or the equals call
        // throws.
        for (int i = _allItems.size() - 1; i >= 0; i--) {
            if (_allItems.get(i).getSession().getSessionId().equals(sessionId)) {
                _allItems.remove(i);
                setData(_allItems);
                break;
            }
        }
    }

    public List<ActSession> getItems() {
        // Returns the live visible list, not a copy.
        return _items;
    }

    public void setData(List<ActSession> data) {
        _allItems = new ArrayList<>();
        _items = new ArrayList<>();
        _allItems.addAll(data);
        _items.addAll(data);
        notifyDataSetChanged();
    }

    public void filterData(DateTime filterDate) {
        _items = new ArrayList<>();
        if (filterDate != null) {
            showHeaders = false;
            for (ActSession item : _allItems) {
                // A session matches when its day header id equals the filter date's id, which is
                // the same id getHeaderId uses for grouping. Filtering by a date therefore keeps
                // exactly the sessions that would sit under that date's header.
                if (SuitEventDateFormat.programSectionsDataHeaderId(item.getRealActivityDay(closeDayHour)) == SuitEventDateFormat.programSectionsDataHeaderId(filterDate)) {
                    _items.add(item);
                }
            }
        } else {
            showHeaders = true;
            _items.addAll(_allItems);
        }
        notifyDataSetChanged();
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        if (showHeaders) {
            final ActSession item = _items.get(position);
            if (convertView == null) {
                // Recycled header views are reused only in this branch. The hidden branch below
                // always inflates a fresh view.
                convertView = _inflater.inflate(R.layout.li_header, null);
            }
            convertView.findViewById(R.id.layoutItem).setVisibility(View.VISIBLE);
            final TextView title = (TextView)convertView.findViewById(R.id.title);
            title.setText(SuitEventDateFormat.programSectionsData(getContext(), item.getRealActivityDay(closeDayHour)));
        } else {
            convertView = _inflater.inflate(R.layout.li_header, null);
            convertView.findViewById(R.id.layoutItem).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // When headers are on, rows with the same day id share one sticky header. When headers are
        // off, every row returns -1, so all rows fall into one group whose header content is
        // hidden.
        if (showHeaders) {
            DateTime item = _items.get(position).getRealActivityDay(closeDayHour);
            return SuitEventDateFormat.programSectionsDataHeaderId(item);
        }
        else return -1;

    }

}
