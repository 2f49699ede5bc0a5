/*
 * Supplies three program tabs, acts, participants and locations, to a `ViewPager`, creating each
 * tab's fragment and title on request. Tab positions and fallback string resources live in the
 * `Tab` enum. The constructor overwrites each tab's title with text from the event configuration
 * for the event id stored in shared preferences. `getPageTitle` uses that configured title when
 * non-empty and otherwise the resource string. Titles are stored on enum constants, so they are
 * shared by every adapter instance and hold whatever was set last.
 */
package com.evvirel.suitevent.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.ui.fragments.ActsListFragment;
import com.evvirel.suitevent.ui.fragments.LocationsListFragment;
import com.evvirel.suitevent.ui.fragments.ParticipantsListFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;

/**
 * Event pager adapter.
 */
public class ProgramFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context _context;
    /**
     * Passed only to the acts tab's fragment when it is created.
     */
    private ActType _actType;

    public ProgramFragmentPagerAdapter(Context context, FragmentManager fm, ActType actType) {
        super(fm);
        this._context = context;
        this._actType = actType;

        String eventId = new SharedPreferencesManager(context).getEventId();

        // Positions 0 to 2 are always valid here, so these lookups cannot return null; each tab's
        // title is read from the configuration under its own key.
        getTabByPosition(Tab.ACTS.getPosition()).setTitle(new EventConfigUtils(context, eventId).getTitle("PROGRAM"));
        getTabByPosition(Tab.PARTICIPANTS.getPosition()).setTitle(new EventConfigUtils(context, eventId).getTitle("SPEAKERS"));
        getTabByPosition(Tab.LOCATIONS.getPosition()).setTitle(new EventConfigUtils(context, eventId).getTitle("LOCATIONS"));
    }

    /**
     * Returns null instead of throwing for a position outside 0 to 2, after printing the stack
     * trace.
     */
    private Tab getTabByPosition(int position) {
        Tab ret = null;
        try {
            ret = Tab.fromPosition(position);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence ret = null;
        Tab tab = getTabByPosition(position);
        if (tab != null) {
            // For example, if the configuration gives an empty title for the participants tab, the
            // title falls back to `R.string.artists`.
            if (!TextUtils.isEmpty(tab.getTitle())) {
                ret = tab.getTitle();
            } else {
                ret = _context.getString(tab.getTitleRes());
            }
        }
        return ret;
    }

    @Override
    public Fragment getItem(int position) {
        Tab tab = getTabByPosition(position);
        Fragment ret = tab != null ? tab.getFragment(_actType) : null;
        return ret;
    }

    @Override
    public int getCount() {
        // The count equals the number of enum constants, so a new constant also needs a case in
        // `fromPosition` and `getFragment`, or its page gets a null fragment and title.
        return Tab.values().length;
    }

    public enum Tab {
        /**
         * Each constant's position must match its case label in `fromPosition`; titles start empty
         * until the adapter constructor sets them.
         */
        ACTS(0, R.string.program, ""), PARTICIPANTS(1, R.string.artists, ""), LOCATIONS(2, R.string.locations, "");

        private int position;
        private int titleRes;
        private String title;

        Tab(int position, int titleRes, String title) {
            this.position = position;
            this.titleRes = titleRes;
            this.title = title;
        }

        public static Tab fromPosition(int position) {
            Tab ret;
            switch (position) {
                case 0: {
                    ret = ACTS;
                    break;
                }
                case 1: {
                    ret = PARTICIPANTS;
                    break;
                }
                case 2: {
                    ret = LOCATIONS;
                    break;
                }
                default: {
                    throw new IllegalArgumentException("[" + position + "] is not an available position");
                }
            }
            return ret;
        }

        public int getPosition() {
            return position;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A new fragment is made on every call, and only the acts tab receives the act type.
         */
        public Fragment getFragment(ActType actType) {
            LoaderFragment fragment = null;
            switch (this) {
                case ACTS:
                    fragment = ActsListFragment.newInstance(actType);
                    break;
                case PARTICIPANTS:
                    fragment = ParticipantsListFragment.newInstance();
                    break;
                case LOCATIONS:
                    fragment = LocationsListFragment.newInstance();
                    break;
            }
            return fragment;
        }
    }

}
