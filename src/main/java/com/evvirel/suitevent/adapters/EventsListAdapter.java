/*
 * Shows a list of Event rows and builds each row with EventViewBuilder.buildListItem. The data is
 * the list reference passed in or set through setData, not a copy. Edits made to that list appear
 * after notifyDataSetChanged.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.ui.EventViewBuilder;

import java.util.List;

/**
 * Adapter for an event list.
 */
public class EventsListAdapter extends ArrayAdapter<Event> {

    private List<Event> _items;
    private LayoutInflater _inflater;

    public EventsListAdapter(Context context, List<Event> items) {
        super(context, 0, items);
        _items = items;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public Event getItem(int position) {
        return _items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Event item = _items.get(position);
        // For a null entry the recycled view is returned as is, and it may be null.
        if (item != null) {
            view = EventViewBuilder.buildListItem(getContext(), _inflater, item, parent);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    public void setData(List<Event> data) {
        _items = data;
        notifyDataSetChanged();
    }
}
