/*
 * Shows news items as rows with a title, a swipeable image pager and a publication date, and opens
 * the news detail screen when either the row or its pager is tapped. Rows are inflated fresh on
 * each call and read from the adapter's own list, which `setData` replaces before refreshing.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.ClickableViewPager;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.domain.News;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;
import com.evvirel.suitevent.ui.activities.NewsDetailActivity;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<News> {

    private List<News> _items;
    private LayoutInflater _inflater;

    public NewsListAdapter(Context context, List<News> objects) {
        super(context, 0, objects);
        _items = objects;
        _inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return _items.size();
    }

    @Override
    public News getItem(int position) {
        return _items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final News news = _items.get(position);

        // Built before the null check so it is attached at the end to whatever view is returned,
        // including a passed-in `convertView` when the item is null.
        View.OnClickListener clickItem = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(NewsDetailActivity.newIntent(getContext(), news));
            }
        };

        if (news != null) {
            convertView = _inflater.inflate(R.layout.li_news, null);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView date = (TextView) convertView.findViewById(R.id.date);
            ClickableViewPager mViewPager = (ClickableViewPager) convertView.findViewById(R.id.image);
            if (title != null)
                TextViewUtils.setStringOrGone(title, StringUtils.getString(news.getTitle()));
            if (mViewPager != null) {
                // Each row gets a new slider adapter over the item's image URLs, and the pager
                // gets its own click listener that opens the same detail screen as the row
                // listener.
                ImageSliderAdapter adapter = new ImageSliderAdapter(getContext(), news.getImagesURLList());
                mViewPager.setAdapter(adapter);
                mViewPager.setOnViewPagerClickListener(new ClickableViewPager.OnClickListener() {
                    @Override
                    public void onViewPagerClick(ViewPager v) {
                        getContext().startActivity(NewsDetailActivity.newIntent(getContext(), news));
                    }
                });
            }
            if (date != null) {
                String dateString = null;
                // Without a publish date, a null string goes through `StringUtils.getString`
                // before display.
                if (news.getPublishedAt() != null) {
                    dateString = SuitEventDateFormat.longDate(getContext(), news.getPublishedAt());
                }
                TextViewUtils.setStringOrGone(date, StringUtils.getString(dateString));
            }
        }
        // The row-wide click listener is set last so it covers the whole returned view.
        convertView.setOnClickListener(clickItem);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setData(List<News> data) {
        this._items = data;
        notifyDataSetChanged();
    }
}
