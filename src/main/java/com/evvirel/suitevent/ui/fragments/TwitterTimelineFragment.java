/*
 * Shows a tweet timeline as a list and adds a menu action that opens the tweet composer. onCreate
 * reads the "twitterUser" and "twitterTweet" settings for the stored event id; each one replaces
 * its default only when it is non-empty. A value containing "@" selects that user's timeline, and
 * any other value is run as a search query. The tweet menu item is shown, tinted with the app's
 * dynamic tint colour when one is set, and opens the composer prefilled with the configured text.
 */
package com.evvirel.suitevent.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.Utils;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

public class TwitterTimelineFragment extends ListFragment {

    /**
     * This source is used when no twitterUser is configured. Because it contains "@", it selects a
     * user timeline.
     */
    private String twitterScreenName = "@ExampleOrganizer";
    /**
     * The composer's starting text stays empty unless twitterTweet is configured.
     */
    private String tweetContent = "";


    public static TwitterTimelineFragment newInstance() {
        return new TwitterTimelineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The configuration is looked up for the event id held in shared preferences.
        EventConfigUtils eventConfigUtils = new EventConfigUtils(getContext(), new SharedPreferencesManager(getContext()).getEventId());
        if (!TextUtils.isEmpty(eventConfigUtils.getParam("twitterUser"))) {
            twitterScreenName = eventConfigUtils.getParam("twitterUser");
        }

        if (!TextUtils.isEmpty(eventConfigUtils.getParam("twitterTweet"))) {
            tweetContent = eventConfigUtils.getParam("twitterTweet");
        }

        TweetTimelineListAdapter adapter = null;
        // An "@" anywhere in the value picks the user branch. For example, "@Name" becomes a user
        // timeline for "@Name", while "#tag" becomes a search for "#tag".
        if (twitterScreenName.contains("@")) {
            //show tweets from user
            final UserTimeline userTimeline = new UserTimeline.Builder()
                    .screenName(twitterScreenName)
                    .build();

            adapter = new TweetTimelineListAdapter.Builder(getActivity())
                    .setTimeline(userTimeline)
                    .build();
        } else {
            //search tweets by query
            final SearchTimeline searchTimeline = new SearchTimeline.Builder()
                    .query(twitterScreenName)
                    .build();

            adapter = new TweetTimelineListAdapter.Builder(getActivity())
                    .setTimeline(searchTimeline)
                    .build();
        }
        // The adapter is set before the view exists; ListFragment holds it and attaches it once
        // the list view is created.
        setListAdapter(adapter);

        // Without this call onCreateOptionsMenu is never invoked, and the tweet button would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ListFragment looks for a ListView with the id android.R.id.list in this custom layout.
        return inflater.inflate(R.layout.twitter_timeline, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.general_menu, menu);

        MenuItem btnTweet = menu.findItem(R.id.btn_menu_tweet);
        // The item is made visible explicitly, so its visibility in the menu resource does not
        // hide it here.
        btnTweet.setVisible(true);
        setMenuItemColor(btnTweet);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toret;
        switch (item.getItemId()) {
            case R.id.btn_menu_tweet:
                TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
                        .text(tweetContent);
                builder.show();
                toret = true;
                break;
            default:
                // Any item other than the tweet button is passed on to the superclass.
                toret = super.onOptionsItemSelected(item);
                break;
        }
        return toret;
    }


    /**
     * The tint is applied only when both a dynamic colour and its tint value exist; otherwise the
     * icon keeps its own colour.
     */
    private void setMenuItemColor(final MenuItem item) {
        DcColor dcColor = DynamicColors.getInstance().getColor();
        if (dcColor != null) {
            Integer tintColor = dcColor.getTintColor();
            if (tintColor != null) {
                Utils.setTint(item.getIcon(), tintColor);
            }
        }
    }
}
