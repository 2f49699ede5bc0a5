/*
 * Lists push messages with title, HTML description and sent time. Read messages show in regular
 * grey text and unread ones in medium-weight darker text. `getItemWithID` finds a message by a
 * numeric id compared against its string id. Rows are inflated fresh on each call and read from
 * the adapter's own list, which `setData` replaces before refreshing.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.PushMessage;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;

import java.util.Iterator;
import java.util.List;

public class PushMessagesListAdapter extends ArrayAdapter<PushMessage> {

    /**
     * Both typefaces are created once per adapter and reused for every row.
     */
    Typeface regularTF = Typeface.create("sans-serif-regular", Typeface.NORMAL);
    Typeface mediumTF = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    private List<PushMessage> _items;
    private LayoutInflater _inflater;

    public PushMessagesListAdapter(Context context, List<PushMessage> objects) {
        super(context, 0, objects);
        _items = objects;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public PushMessage getItem(int position) {
        return _items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Compares the decimal string of the id with each message id, for example 42 matches "42";
     * returns the first match or null when none match, and each message id must be non-null since
     * `equals` is called on it.
     */
    public PushMessage getItemWithID(int id) {
        Iterator<PushMessage> it = _items.iterator();
        while (it.hasNext()) {
            PushMessage pushMessage = it.next();
            if (pushMessage.getPushMessageId().equals(String.valueOf(id))) {
                return pushMessage;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PushMessage pushMessage = _items.get(position);

        if (pushMessage != null) {
            convertView = _inflater.inflate(R.layout.li_push_message, null);


            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView date = (TextView) convertView.findViewById(R.id.date);
            TextView description = (TextView) convertView.findViewById(R.id.description);

            if (title != null)
                TextViewUtils.setStringOrGone(title, StringUtils.getString(pushMessage.getTitle()));
            if (description != null)
                TextViewUtils.setStringOrGone(description, Html.fromHtml(StringUtils.getString(pushMessage.getDescription())));

            if (date != null) {
                String dateString = null;
                if (pushMessage.getSentAt() != null) {
                    // Uses the same date-and-time format as program activities; with no sent time,
                    // a null string goes through `StringUtils.getString` before display.
                    dateString = SuitEventDateFormat.programActivityData(getContext(), pushMessage.getSentAt());
                }
                TextViewUtils.setStringOrGone(date, StringUtils.getString(dateString));
            }

            // `isRead` yields a `Boolean`, so the null check comes before unboxing and a null
            // value counts as unread; `title` and `date` are used here without null checks, so the
            // layout must contain both.
            if (pushMessage.isRead() != null && pushMessage.isRead()) {
                title.setTypeface(regularTF);
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_readed));
                date.setTypeface(regularTF);
                date.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_readed));
            } else {
                title.setTypeface(mediumTF);
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                date.setTypeface(mediumTF);
                date.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_darkest_one));
            }

        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setData(List<PushMessage> data) {
        this._items = data;
        notifyDataSetChanged();
    }
}
