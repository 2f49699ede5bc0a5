/*
 * Lists event participants with name, HTML-rendered description and image, and filters them by
 * search text. Two lists are kept. `_itemsOriginal` is the full list given to the constructor and
 * is scanned on each filter pass. `_items` is what the rows show and is replaced by each filter
 * result or by `setData`. Because filtering always starts from `_itemsOriginal`, a shorter query
 * after a longer one brings rows back. `setData` changes only `_items`, so a later filter still
 * searches the constructor's list.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.FilterableListAdapter;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.EventParticipant;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsListAdapter extends ArrayAdapter<EventParticipant> implements FilterableListAdapter, Filterable {

    /**
     * Rows currently displayed; starts as the very same list object as `_itemsOriginal`.
     */
    private List<EventParticipant> _items;

    /**
     * Full participant list that every filter pass searches.
     */
    private List<EventParticipant> _itemsOriginal;

    private LayoutInflater _inflater;

    public ParticipantsListAdapter(Context context, List<EventParticipant> objects) {
        super(context, 0, objects);
        _itemsOriginal = objects;
        _items = _itemsOriginal;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public EventParticipant getItem(int position) {
        return _items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventParticipant item = _items.get(position);
        if (item != null) {
            convertView = _inflater.inflate(R.layout.li_participant, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView description = (TextView) convertView.findViewById(R.id.description);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);

            if (title != null)
                TextViewUtils.setStringOrGone(title, StringUtils.getString(item.getParticipant().getName()));
            if (description != null)
                TextViewUtils.setStringOrGone(description, Html.fromHtml(StringUtils.getString(item.getParticipant().getDescription())));
            if (image != null) {
                ImageLoader.listItemLoad(image, item.getParticipant().getImageURL());
            }
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * A new `Filter` is made on each call; Android runs `performFiltering` on a worker thread and
     * `publishResults` on the UI thread.
     */
    @Override
    public Filter getFilter() {
        Filter listFilter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because `performFiltering` always stores an `ArrayList` of
                // participants in `values`.
                _items = (List<EventParticipant>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<EventParticipant> FilteredArrayParticipants = new ArrayList<EventParticipant>();
                // The constraint must be non-null since `toString` is called on it; a query "Des"
                // becomes "des" and matches by substring in the helper.
                String filterString = constraint.toString().toLowerCase();

                // Order of the original list is kept in the result, and an empty query keeps every
                // participant since every string contains "".
                for (int i = 0; i < _itemsOriginal.size(); i++) {
                    EventParticipant participant = _itemsOriginal.get(i);
                    if (participantContainsTextSearched(filterString, participant)) {
                        FilteredArrayParticipants.add(participant);
                    }
                }

                results.count = FilteredArrayParticipants.size();
                results.values = FilteredArrayParticipants;
                // Logs the whole result list at error level on every filter pass.
                Log.e("VALUES", results.values.toString());
                return results;
            }
        };
        return listFilter;
    }

    /**
     * This is a case-insensitive substring match on name or description. For example, "des"
     * matches "Designer". A missing name or description counts as empty.
     */
    private boolean participantContainsTextSearched(CharSequence prefix, EventParticipant participant) {
        return StringUtils.getString(participant.getParticipant().getName()).toLowerCase().contains(prefix.toString().toLowerCase()) || StringUtils.getString(participant.getParticipant().getDescription()).toLowerCase().contains(prefix.toString().toLowerCase());
    }

    public void setData(List<EventParticipant> data) {
        this._items = data;
        notifyDataSetChanged();
    }
}
