/*
 * Builds a sponsor list grouped under headers named by each sponsor's type title. toItemList walks
 * the sponsors in order and inserts a SectionItem whenever the title changes, so the input is
 * expected to be ordered by type. getView renders section entries with the header layout and
 * sponsor entries with their image. As in the other index adapters, positions include section
 * rows, so isSection must be checked before getItem.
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
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.items.EventSponsorItem;
import com.evvirel.suitevent.adapters.items.Item;
import com.evvirel.suitevent.adapters.items.SectionItem;
import com.evvirel.suitevent.domain.EventSponsor;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for an event sponsors list, with header indexer.
 */
public class EventSponsorsWithHeaderListAdapter extends ArrayAdapter<EventSponsor> {


    private List<Item> _items;
    private LayoutInflater _inflater;

    public EventSponsorsWithHeaderListAdapter(Context context, List<EventSponsor> items) {
        super(context, 0, items);
        _items = toItemList(items);
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public EventSponsor getItem(int position) {
        // Throws for a section position, because no sponsor sits behind it.
        if (isSection(position)) throw new IllegalAccessError("The item that you will be retrieve is a section");
        EventSponsorItem eventSponsorItem = (EventSponsorItem)_items.get(position);
        return eventSponsorItem.getEventSponsor();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Item item = _items.get(position);
        if (item != null && item.isSection()) {
            SectionItem section = (SectionItem) item;
            view = _inflater.inflate(R.layout.li_header, null);
            TextView txtName = (TextView) view.findViewById(R.id.title);
            if (txtName != null) {
                txtName.setText(StringUtils.getString(section.getTitle(getContext())));
            }
        } else if (item != null) {
            EventSponsorItem eventSponsorItem = (EventSponsorItem) item;
            EventSponsor eventSponsor = eventSponsorItem.getEventSponsor();
            // A fresh row is inflated every time. The image is requested only when the entry has a
            // sponsor object.
            view = _inflater.inflate(R.layout.li_sponsors, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            if (image != null && eventSponsor.getSponsor() != null) {
                ImageLoader.defaultLoad(image,eventSponsor.getSponsor().getImageURL());
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    public boolean isSection(int position) {
        return _items.get(position).isSection();
    }
    public void setData(List<EventSponsor> data) {
        _items = toItemList(data);
        notifyDataSetChanged();
    }

    private List<Item> toItemList(List<EventSponsor> items) {
        List<Item> itemList = new ArrayList<>();
        String previousTitle = null;
        // Stays true through a leading run of sponsors that have no type at all; those sponsors
        // get no header.
        boolean skipNullTitleFirst = false;
        for (int i = 0; i < items.size(); i++) {
            EventSponsor eventSponsor = items.get(i);
            String title = null;
            // A non-blank type title becomes the section title and ends any leading skip run.
            if ((eventSponsor.getSponsorType() != null) && !StringUtils.isBlank(eventSponsor.getSponsorType().getTitle())) {
                title = eventSponsor.getSponsorType().getTitle();
                skipNullTitleFirst = false;
            } else {
                // Have in mind here the case when the first value is null but with init value we can check this case.
                // However in case we have a null value after other values it does not apply.
                if (eventSponsor.getSponsorType() == null && i==0) {
                    // Starts the skip run when the very first sponsor has no type.
                    skipNullTitleFirst = true;
                } else {
                    if (eventSponsor.getSponsorType() == null && skipNullTitleFirst) {
                        // The run continues only while each following sponsor also has no type. A
                        // null type after a titled sponsor, or a type with a blank title, ends it.
                        skipNullTitleFirst = true;
                    } else {
                        skipNullTitleFirst = false;
                    }
                }
                // Untitled sponsors outside the leading run are grouped under a section with an
                // empty title.
                title = "";
            }
            // Example: types [null, null, Gold, null] give no header for the first two sponsors,
            // then section Gold and its sponsor, then an empty-title section and the last sponsor.
            // A first sponsor whose type exists but has a blank title does get an empty-title
            // section, because the skip run needs a null type.
            if (((previousTitle == null) || !previousTitle.equalsIgnoreCase(title)) && !skipNullTitleFirst) {
                itemList.add(new SectionItem(title));
                previousTitle = title;
            }
            itemList.add(new EventSponsorItem(eventSponsor));
        }
        return itemList;
    }
}
