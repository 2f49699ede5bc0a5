/*
 * Builds one list row for an act session: it inflates the row layout, fills in the favourite star,
 * image, start time, title and HTML short description, and wires the star to toggle the favourite.
 * The star state is read from and written back to the shared Session object, so anything else
 * holding that Session sees the change. Toggling also starts FavouriteIntentService with the new
 * value and then calls the optional listener.
 */
package com.evvirel.suitevent.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvirel.suitevent.services.FavouriteIntentService;

import org.joda.time.DateTime;

public class ActViewBuilder {

    /**
     * Each child view except the star is looked up and null-checked, so layouts that omit one of
     * them still work. The parent argument is not used for inflation.
     */
    public static View buildListItem(final Context context, LayoutInflater inflater, final ActSession act, ViewGroup parent, String closeDayHour, OnFavouriteChangeListener onFavChange) {
        View view = inflater.inflate(R.layout.li_act, null);
        ImageView imgFav = (ImageView) view.findViewById(R.id.imgFav);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView description = (TextView) view.findViewById(R.id.description);

        // The star is drawn from the current favourite flag before the click handler is attached,
        // so the row first appears in the stored state.
        setStar(context, imgFav, act.getSession());
        setStarClick(context, imgFav, act.getSession(), onFavChange);

        if (image != null) {
            ImageLoader.listItemLoad(image, act.getAct().getImageURL());
        }
        if (time != null) {
            // dateStr stays null when the session has no start time. getString then supplies the
            // text, and setStringOrGone decides whether the time view is shown.
            String dateStr = null;
            if(act.getSession().getStartsAt() != null){
                DateTime date = act.getSession().getStartsAt();
                // With a non-empty closeDayHour, the date comes from getRealActivityDay instead of
                // the raw start time. A null or empty value keeps getStartsAt.
                if(!TextUtils.isEmpty(closeDayHour) )  {
                    date = act.getRealActivityDay(closeDayHour);
                }
                // Sessions flagged hideTime show only a medium date. All others use the program
                // activity format.
                if (act.getSession().getHideTime()) {
                    dateStr = SuitEventDateFormat.mediumDate(context, date);
                } else {
                    dateStr = SuitEventDateFormat.programActivityData(context, date);
                }
            }
            TextViewUtils.setStringOrGone(time, StringUtils.getString(dateStr));
        }
        if (title != null) {
            title.setText(StringUtils.getString(act.getAct().getTitle()));
        }
        if (description != null) {
            // The short description is parsed as HTML, so markup in it is rendered instead of
            // shown as text.
            description.setText(Html.fromHtml(StringUtils.getString(act.getAct().getShortDescription())));
        }
        return view;
    }
    private static void setStar(Context context, ImageView imgFav, Session item) {
        if (item.getFavourite()) {
            imgFav.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.star_list_checked));
        } else {
            imgFav.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.star_list_unchecked));
        }
    }
    private static void setStarClick(final Context context, final ImageView imgFav, final Session item, final OnFavouriteChangeListener onFavChange) {
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the redraw, the service intent and the listener
                // all see the new value.
                item.setFavourite(!item.getFavourite());
                setStar(context, imgFav, item);
                context.startService(FavouriteIntentService.makeIntent(context, item.getSessionId(), item.getFavourite()));
                if(onFavChange != null){
                    onFavChange.onFavChange(item);
                }
            }
        });
    }
}
