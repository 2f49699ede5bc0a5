/*
 * A screen with tabs at positions 0, 1 and 2 (program, speakers, locations) whose pager adapter is
 * built from the act type in the launch intent. onCreate sets the action bar title, loads the
 * event configuration from the stored event id, and then gives each configured tab a custom
 * icon-and-label view. Icons come from an internal file cache or are fetched by URL with a default
 * drawable shown meanwhile. The selected tab is tinted with the dynamic master colour and the
 * others with the unselected colour. The options menu depends on the current page, and the
 * schedule button forwards a date that other code stores through setScheduleDate.
 */
package com.evvirel.suitevent.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.evvirel.android_utils.app.SearcheableListLoaderFragment;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.DynamicColors;
import com.evvirel.android_utils.dynamic_colors.Utils;
import com.evvirel.android_utils.dynamic_colors.widgets.DcTextView;
import com.evvirel.suitevent.InternalFileManager;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.adapters.ProgramFragmentPagerAdapter;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.EventMenuItem;
import com.evvirel.suitevent.ui.bases.TabsFragmentActivity;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.joda.time.DateTime;

public class ProgramTabsActivity extends TabsFragmentActivity {

    /**
     * Intent extra keys shared by newIntent, getFragmentAdapterInstance and onCreate; the act type
     * travels as a Parcelable and the tab as a Serializable.
     */
    private static final String PARAM_ACT_TYPE = "act-type";
    private static final String PARAM_SELECTED_TAB = "selected-tab";
    private static final String TAG = "ProgramTabsActivity";

    private EventConfigUtils utils;
    private ActType actType;
    /**
     * Stays null until setScheduleDate is called; only the schedule button reads it, and only
     * while page 0 is showing.
     */
    private DateTime dateTime;

    /**
     * Either argument may be null. A missing tab leaves the pager on its default page, and a
     * missing act type makes getFragmentAdapterInstance return null.
     */
    public static Intent newIntent(Context context, ActType actType, ProgramFragmentPagerAdapter.Tab selectedTab) {
        Intent intent = new Intent(context, ProgramTabsActivity.class);
        intent.putExtra(ProgramTabsActivity.PARAM_ACT_TYPE, actType);
        intent.putExtra(ProgramTabsActivity.PARAM_SELECTED_TAB, selectedTab);
        return intent;
    }

    @Override
    public PagerAdapter getFragmentAdapterInstance(Intent intent) {
        PagerAdapter adapter = null;
        // The act type is read again here rather than from the field, since the adapter is
        // requested through the intent parameter.
        ActType actType = intent.getParcelableExtra(ProgramTabsActivity.PARAM_ACT_TYPE);
        if (actType != null) {
            adapter = new ProgramFragmentPagerAdapter(getApplicationContext(), getSupportFragmentManager(), actType);
        }
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title can be set up to three times: this string as the fallback, then the act type's
        // name, then the configured title of the requested tab.
        String abTitle = getString(R.string.activities);
        actType = getIntent().getParcelableExtra(PARAM_ACT_TYPE);
        ProgramFragmentPagerAdapter.Tab tab = (ProgramFragmentPagerAdapter.Tab) getIntent().getSerializableExtra(PARAM_SELECTED_TAB);

        if (actType != null) {
            abTitle = actType.getName();
        }

        getSupportActionBar().setTitle(abTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.arrow_list));

        TabLayout tabLayout = getTabLayout();

        // utils must exist before customizeTabLayout, which does nothing while utils is null, and
        // before onCreateOptionsMenu, which dereferences it.
        SharedPreferencesManager preferencesManager = new SharedPreferencesManager(this);
        String idEvent = preferencesManager.getEventId();
        utils = new EventConfigUtils(this, idEvent);

        customizeTabLayout(tabLayout);

        // The pager jumps without animation. The title then comes from the configuration by
        // position: 0 gives PROGRAM, 1 gives SPEAKERS and 2 gives LOCATIONS, while any other
        // position keeps the title set earlier.
        if (tab != null) {
            getViewPager().setCurrentItem(tab.getPosition(), false);
            switch (tab.getPosition()) {
                case 0:
                    getSupportActionBar().setTitle(utils.getTitle("PROGRAM"));
                    break;
                case 1:
                    getSupportActionBar().setTitle(utils.getTitle("SPEAKERS"));
                    break;
                case 2:
                    getSupportActionBar().setTitle(utils.getTitle("LOCATIONS"));
                    break;
                default:
                    break;
            }
        }
    }

    private void customizeTabLayout(TabLayout tabLayout) {
        if (tabLayout != null && utils != null) {
            // The indicator bar is hidden because selection is shown by tinting the custom views
            // instead.
            tabLayout.setSelectedTabIndicatorHeight(0);

            // Each item whose type is LOCATIONS, SPEAKERS or PROGRAM sets the custom view of tab
            // 2, 1 or 0, and other types are ignored. If two items share a type, the later one's
            // view replaces the earlier one. A type with no item leaves its tab without a custom
            // view, which applyColors skips.
            for (EventMenuItem menuItem : utils.getMenuItems()) {

                switch (menuItem.getItemType()) {

                    case "LOCATIONS":
                        // The view is inflated with no parent, so it stays detached until
                        // setCustomView. Image callbacks that fire before then fall back on the
                        // selected state passed at creation.
                        View tabLocations = LayoutInflater.from(this).inflate(R.layout.li_tab, null);
                        tabLocations = generateTabLocations(tabLocations, menuItem, tabLayout.getTabAt(2).isSelected());
                        tabLayout.getTabAt(2).setCustomView(tabLocations);
                        break;

                    case "SPEAKERS":
                        View tabSpeakers = LayoutInflater.from(this).inflate(R.layout.li_tab, null);
                        tabSpeakers = generateTabSpeakers(tabSpeakers, menuItem, tabLayout.getTabAt(1).isSelected());
                        tabLayout.getTabAt(1).setCustomView(tabSpeakers);
                        break;

                    case "PROGRAM":
                        View tabProgram = LayoutInflater.from(this).inflate(R.layout.li_tab, null);
                        tabProgram = generateTabProgram(tabProgram, menuItem, tabLayout.getTabAt(0).isSelected());
                        tabLayout.getTabAt(0).setCustomView(tabProgram);
                        break;
                    default:
                        break;
                }

            }

            // Because onTabUnselected is empty, onTabSelected re-tints every tab through
            // applyColors, which is what removes the old tab's highlight. It also sets the title
            // from the tab's text and moves the pager.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    getSupportActionBar().setTitle(tab.getText());
                    getViewPager().setCurrentItem(tab.getPosition());
                    applyColors(tabLayout);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Rebuilding the menu re-evaluates onCreateOptionsMenu, where the search
                    // button's visibility depends on the current page.
                    ProgramTabsActivity.this.invalidateOptionsMenu();
                }
            });
        }
    }

    /**
     * The three generateTab methods differ only in the default drawable. With an empty icon URL no
     * load starts and no tint is applied here, so the icon stays as inflated until applyColors
     * tints it on a later selection.
     */
    private View generateTabLocations(View tabLocations, final EventMenuItem menuItem, boolean selected) {

        final ImageView icon = (ImageView) tabLocations.findViewById(R.id.imgTab);
        final DcTextView txtIcon = (DcTextView) tabLocations.findViewById(R.id.txtTab);
        if (!TextUtils.isEmpty(menuItem.getIconUrl())) {
            eventMenuItemImageLoad(menuItem, icon, txtIcon, R.mipmap.ic_localizations, selected);

        }
        txtIcon.setText(menuItem.getTitle());
        return tabLocations;
    }

    private View generateTabSpeakers(View tabSpeakers, EventMenuItem menuItem, boolean selected) {
        final ImageView icon = (ImageView) tabSpeakers.findViewById(R.id.imgTab);
        final DcTextView txtIcon = (DcTextView) tabSpeakers.findViewById(R.id.txtTab);
        if (!TextUtils.isEmpty(menuItem.getIconUrl())) {
            eventMenuItemImageLoad(menuItem, icon, txtIcon, R.mipmap.ic_participants, selected);
        }
        txtIcon.setText(menuItem.getTitle());
        return tabSpeakers;
    }

    private View generateTabProgram(View tabProgram, EventMenuItem menuItem, boolean selected) {
        final ImageView icon = (ImageView) tabProgram.findViewById(R.id.imgTab);
        final DcTextView txtIcon = (DcTextView) tabProgram.findViewById(R.id.txtTab);
        if (!TextUtils.isEmpty(menuItem.getIconUrl())) {
            eventMenuItemImageLoad(menuItem, icon, txtIcon, R.mipmap.ic_program, selected);
        }
        txtIcon.setText(menuItem.getTitle());
        return tabProgram;
    }


    /**
     * The lookup is keyed by the menu item id. A cached bitmap is used at once; otherwise the
     * image loader fetches the URL asynchronously. The default drawable is shown while loading and
     * after a failure, and a cancelled load restarts this whole method, cache check included. Each
     * path sets the drawable first and tints it second, because setViewColor tints whatever
     * drawable the view holds at that moment.
     */
    private void eventMenuItemImageLoad(final EventMenuItem eventMenuItem, final ImageView _imageContainer, final DcTextView _txtIcon, final int defaultDrawable, final boolean selected) {
        String url = eventMenuItem.getIconUrl();
        if (!TextUtils.isEmpty(url)) {
            String eventMenuItemId = String.valueOf(eventMenuItem.getId());
            InternalFileManager fileManager = new InternalFileManager(this);
            Bitmap image = fileManager.retrieveEventMenuItemImage(eventMenuItemId);
            if (image != null) {
                _imageContainer.setImageBitmap(fileManager.retrieveEventMenuItemImage(eventMenuItemId));
                setViewColor(_imageContainer, _txtIcon, isSelectedNow(_imageContainer, selected));
                Log.d(TAG, "Image " + eventMenuItem.getTitle() + " loaded from cache.");
            } else {
                // No target view is given, so the callbacks receive no view and set the image on
                // the captured ImageView themselves.
                ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        _imageContainer.setImageDrawable(ContextCompat.getDrawable(ProgramTabsActivity.this, defaultDrawable));
                        setViewColor(_imageContainer, _txtIcon, isSelectedNow(_imageContainer, selected));
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        _imageContainer.setImageDrawable(ContextCompat.getDrawable(ProgramTabsActivity.this, defaultDrawable));
                        setViewColor(_imageContainer, _txtIcon, isSelectedNow(_imageContainer, selected));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        _imageContainer.setImageBitmap(loadedImage);
                        setViewColor(_imageContainer, _txtIcon, isSelectedNow(_imageContainer, selected));
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // The retry may finish asynchronously, so the tint on the next line may be
                        // applied to the drawable still showing, and the retry's own callback
                        // tints again later.
                        eventMenuItemImageLoad(eventMenuItem, _imageContainer, _txtIcon, defaultDrawable, selected);
                        setViewColor(_imageContainer, _txtIcon, isSelectedNow(_imageContainer, selected));
                    }
                });
            }
        } else {
            _imageContainer.setImageDrawable(ContextCompat.getDrawable(this, defaultDrawable));
            // No isSelectedNow here, since this path runs synchronously during creation while the
            // view is still detached.
            setViewColor(_imageContainer, _txtIcon, selected);
            Log.d(TAG, "Image " + eventMenuItem.getTitle() + " url null, loaded default.");
        }
    }

    /**
     * A load can end, or be cancelled and start again, after the user has changed tabs. Once the
     * icon's view is in its tab, the tab passes it its current state; before that the state given
     * at creation holds.
     */
    private static boolean isSelectedNow(ImageView icon, boolean selectedAtCreation) {
        return ((View) icon.getParent()).getParent() != null ? icon.isSelected() : selectedAtCreation;
    }

    private void applyColors(TabLayout tabLayout) {
        // Expects exactly three tabs; one whose type has no menu item has no custom view to colour.
        for (int i = 0; i < 3; i++) {
            if (tabLayout.getTabAt(i).getCustomView() == null)
                continue;
            final ImageView icon = (ImageView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.imgTab);
            final DcTextView txtIcon = (DcTextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.txtTab);
            // The selected tab gets the master colour and every other tab with a custom view gets
            // the unselected colour.
            setViewColor(icon, txtIcon, tabLayout.getTabAt(i).isSelected());
        }
    }

    /**
     * When the configuration has no colour or no master colour, a selected view is left unchanged.
     * For example, a tab going from unselected to selected keeps the unselected tint.
     */
    private void setViewColor(ImageView _imageContainer, DcTextView _txtIcon, boolean selected) {
        if (selected) {
            DcColor color = DynamicColors.getInstance().getColor();
            if (color != null) {
                Integer colorInt = color.getMasterColor();
                if (colorInt != null) {
                    _txtIcon.setTextColor(colorInt);
                    Utils.setTint(_imageContainer.getDrawable(), colorInt);
                }
            }
        } else {
            final int unselectedColor = ContextCompat.getColor(this, R.color.app_unselected_tab);
            _txtIcon.setTextColor(unselectedColor);
            Utils.setTint(_imageContainer.getDrawable(), unselectedColor);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.general_menu, menu);
        MenuItem btnGoToAgenda = menu.findItem(R.id.btn_go_to_agenda);
        MenuItem btnOpenSearch = menu.findItem(R.id.btn_open_search);
        MenuItem btnGoToMenu = menu.findItem(R.id.btn_go_to_menu);
        MenuItem btnGoToSchedule = menu.findItem(R.id.btn_go_to_schedule);
        setMenuItemColor(btnGoToAgenda);
        setMenuItemColor(btnOpenSearch);
        setMenuItemColor(btnGoToMenu);
        setMenuItemColor(btnGoToSchedule);

        btnGoToSchedule.setVisible(true);
        btnGoToMenu.setVisible(true);

        if (utils.getIsActive("MY_AGENDA")){
            btnGoToAgenda.setVisible(true);
        }
        if (getViewPager().getCurrentItem() == 1) {
            btnOpenSearch.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemOk;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.btn_open_search:
                // The tag has the form that FragmentPagerAdapter gives its pages, pager id plus
                // position, which finds the fragment currently shown. On page 1 it is cast to
                // SearcheableListLoaderFragment.
                Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + getViewPager().getId() + ":" + getViewPager().getCurrentItem());
                if (getViewPager().getCurrentItem() == 1 && page != null) {
                    ((SearcheableListLoaderFragment) page).showSearch();
                }
                itemOk = true;
                break;
            case R.id.btn_go_to_schedule:
                // On page 0 the date last stored through setScheduleDate is passed on, and it may
                // be null; other pages open the scheduler with no date.
                if (getViewPager().getCurrentItem() == 0) {
                    startActivity(SchedulerActivity.newIntent(this, actType, dateTime));
                } else {
                    startActivity(SchedulerActivity.newIntent(this, actType, null));
                }
                itemOk = true;
                break;
            case R.id.btn_go_to_agenda:
                Intent intent = MyAgendaActsListActivity.newIntent(this);
                startActivity(intent);
                itemOk = true;
                break;
            case R.id.btn_go_to_menu:
                Intent activityIntent = new Intent(this, EventMenuActivity.class);
                // If the menu activity is already in the task, the activities above it are
                // finished and it receives this intent instead of a new instance being created.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(activityIntent);
                itemOk = true;
                break;
            default:
                itemOk = super.onOptionsItemSelected(item);
        }
        return itemOk;
    }

    /**
     * Menu icons use the configuration's tint colour, not the master colour used for the tabs, and
     * stay untinted when either is missing.
     */
    private void setMenuItemColor(MenuItem item) {
        DcColor color = DynamicColors.getInstance().getColor();
        if (color != null) {
            Integer colorInt = color.getTintColor();
            if (colorInt != null) {
                Utils.setTint(item.getIcon(), colorInt);
            }
        }
    }

    /**
     * This is public for callers outside the activity; the value is read only by the schedule
     * button while page 0 is showing.
     */
    public void setScheduleDate(DateTime date) {
        dateTime = date;
    }

}
