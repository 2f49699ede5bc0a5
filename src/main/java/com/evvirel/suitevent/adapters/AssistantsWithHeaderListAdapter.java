/*
 * Turns a list of assistants into a flat alphabetical index. toItemList inserts a SectionItem
 * before each run of assistants whose names start with the same letter, so every list position
 * holds either a section or an AssistantItem. Section rows show the letter in the header layout,
 * and assistant rows show the full name and company. Because counts and positions include the
 * section rows, callers must check isSection before calling getItem.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.items.AssistantItem;
import com.evvirel.suitevent.adapters.items.Item;
import com.evvirel.suitevent.adapters.items.SectionItem;
import com.evvirel.suitevent.domain.Assistant;
import com.evvirel.suitevent.utils.DiacriticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for an assistants list, with header indexer.
 */
public class AssistantsWithHeaderListAdapter extends ArrayAdapter<Assistant> {


    /**
     * A mix of section and assistant entries, kept in display order.
     */
    private List<Item> _items;
    private LayoutInflater _inflater;

    public AssistantsWithHeaderListAdapter(Context context, List<Assistant> items) {
        super(context, 0, items);
        _items = toItemList(items);
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public Assistant getItem(int position) {
        // A section position has no Assistant behind it, so this throws IllegalAccessError instead
        // of returning one.
        if (isSection(position)) throw new IllegalAccessError("The item that you will be retrieve is a section");
        AssistantItem assistantItem = (AssistantItem)_items.get(position);
        return assistantItem.getAssistant();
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
            // A new view is inflated for every row; the recycled view argument is never reused.
            view = _inflater.inflate(R.layout.li_header, null);
            TextView txtName = (TextView) view.findViewById(R.id.title);
            if (txtName != null) {
                txtName.setText(StringUtils.getString(section.getTitle(getContext())));
            }
        } else if (item != null) {
            AssistantItem assistantItem = (AssistantItem) item;
            Assistant assistant = assistantItem.getAssistant();
            view = _inflater.inflate(R.layout.li_assistants, null);
            TextView txtName = (TextView) view.findViewById(R.id.name);
            TextView txtCompany = (TextView) view.findViewById(R.id.company);
            if (txtName != null) {
                txtName.setText(StringUtils.getString(assistant.getFullName()));
            }
            if (txtCompany != null) {
                TextViewUtils.setStringOrGone(txtCompany, StringUtils.getString(assistant.getCompanyName()));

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
    public void setData(List<Assistant> data) {
        _items = toItemList(data);
        notifyDataSetChanged();
    }

    private List<Item> toItemList(List<Assistant> items) {
        List<Item> itemList = new ArrayList<>();
        String previousStringLetter = null;
        // Only consecutive assistants share a section, so the input is expected to be sorted by
        // name. Letters are compared after uppercasing and ignoring case. Example: Ana, alba,
        // Bruno, Andrés gives section A, Ana, alba, section B, Bruno, then section A again,
        // Andrés.
        for (Assistant assistant : items) {
            String stringLetter = "";
            // A null or empty name gives an empty letter, which gets its own section like any
            // other letter.
            if (assistant.getFullName() != null && assistant.getFullName().length() >= 1) {
                stringLetter = assistant.getFullName().substring(0, 1);
            }
            stringLetter = DiacriticsUtil.removeAccents(stringLetter.toUpperCase());
            if ((previousStringLetter == null) || !previousStringLetter.equalsIgnoreCase(stringLetter)) {
                itemList.add(new SectionItem(stringLetter));
                previousStringLetter = stringLetter;
            }
            itemList.add(new AssistantItem(assistant));
        }
        return itemList;
    }
}
