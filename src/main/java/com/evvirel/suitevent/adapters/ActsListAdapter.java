/*
 * Shows a list of ActSession rows and builds each row through ActViewBuilder.buildListItem, with
 * no closing-hour threshold and no favourite listener. The adapter reads from the list reference
 * it was given, or the last one passed to setData, without copying it. Count, items and rows
 * therefore all follow that list.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.ui.ActViewBuilder;

import java.util.List;

/**
 * Adapter for an act list.
 */
public class ActsListAdapter extends ArrayAdapter<ActSession> {

    private List<ActSession> _items;
    private LayoutInflater _inflater;

    public ActsListAdapter(Context context, List<ActSession> items) {
        super(context, 0, items);
        _items = items;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ActSession item = _items.get(position);
        if (item != null) {
            // A null entry falls through and returns the recycled view unchanged, which may itself
            // be null.
            view = ActViewBuilder.buildListItem(getContext(), _inflater, item, parent, null, null);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    public void setData(List<ActSession> data) {
        _items = data;
        notifyDataSetChanged();
    }
}
