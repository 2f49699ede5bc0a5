/*
 * Builds an event's menu screen as a grid of square buttons, three per row, from a config that a
 * loader supplies, and opens a different screen for each button type. onActivityCreated asks for
 * storage permission and starts loader 0. onLoadFinished keeps the event, the other act types and
 * the menu config, then calls setDataToView to rebuild the rows, colours and images. onResume
 * triggers a background update when the stored update time is more than an hour old, and that
 * update restarts the same loader so the grid is rebuilt from fresh data. A missing config shows a
 * dialog whose buttons either restart synchronisation or close the app.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.dynamic_colors.Utils;
import com.evvirel.android_utils.dynamic_colors.widgets.DcImageView;
import com.evvirel.android_utils.dynamic_colors.widgets.DcTextView;
import com.evvirel.android_utils.widgets.SquareLayout;
import com.evvirel.android_utils.widgets.VerticalTextView;
import com.evvirel.suitevent.AppApplication;
import com.evvirel.suitevent.CrashReports;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.adapters.ProgramFragmentPagerAdapter;
import com.evvirel.suitevent.db.SuitEventEventUpdateManager;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventMenuConfig;
import com.evvirel.suitevent.domain.EventMenuItem;
import com.evvirel.suitevent.loaders.EventMenuLoader;
import com.evvirel.suitevent.permissions.PermissionRequester;
import com.evvirel.suitevent.permissions.PermissionRequesterFactory;
import com.evvirel.suitevent.ui.DialogBuilder;
import com.evvirel.suitevent.ui.activities.ActsListActivity;
import com.evvirel.suitevent.ui.activities.AssistantsListActivity;
import com.evvirel.suitevent.ui.activities.EventMenuActivity;
import com.evvirel.suitevent.ui.activities.EventSplashActivity;
import com.evvirel.suitevent.ui.activities.InformationActivity;
import com.evvirel.suitevent.ui.activities.MainLocationActivity;
import com.evvirel.suitevent.ui.activities.MyAgendaActsListActivity;
import com.evvirel.suitevent.ui.activities.NewsListActivity;
import com.evvirel.suitevent.ui.activities.ProgramTabsActivity;
import com.evvirel.suitevent.ui.activities.PushMessagesListActivity;
import com.evvirel.suitevent.ui.activities.SponsorsListActivity;
import com.evvirel.suitevent.ui.activities.TwitterTimelineActivity;
import com.evvirel.suitevent.ui.activities.WebViewActivity;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class EventMenuFragment extends EventLoaderFragment implements LoaderManager.LoaderCallbacks<EventMenuLoader.EventMenuLoaderResult> ,
        DialogInterface.OnClickListener{
    private static final String TAG = "EventMenuFragment";
    /**
     * Argument key under which newInstance stores the logo URL and getEventLogo reads it back.
     */
    private static final String PARAM__EVENT_IMAGE_URL = "event-image-url";

    @Bind(R.id.imgBackground)
    ImageView imgBackground;
    @Bind(R.id.imgMask)
    ImageView imgMask;
    @Bind(R.id.header_image)
    ImageView _headerImage;
    @Bind(R.id.txtMenu)
    VerticalTextView txtMenu;
    @Bind(R.id.layoutRows)
    LinearLayout layoutRows;
    @Bind(R.id.eventMenuLoadingProgressBar)
    ProgressBar loadingProgressBar;
    @Bind(R.id.eventMenuLoadingText)
    TextView loadingText;
    @Bind(R.id.layoutLoading)
    RelativeLayout layoutLoading;
    @Bind(R.id.svButtons)
    ScrollView svButtons;

    private LayoutInflater layoutInflater;
    private Event _event;
    /**
     * Set on each load finish to a copy of the loader's list, or to an empty list when the loader
     * has none, so it is null only before the first load.
     */
    private ArrayList<ActType> _otherActTypes;
    /**
     * Stays null when the loader gives no config; setDataToView then shows the failed-update
     * dialog instead of the grid.
     */
    private EventMenuConfig eventMenuConfig;

    /**
     * Creates the fragment through arguments rather than fields, so the URL is kept when the
     * system recreates the fragment.
     */
    public static EventMenuFragment newInstance(String eventSmallLogoUrl) {
        EventMenuFragment fragment = new EventMenuFragment();
        Bundle args = new Bundle();
        args.putString(PARAM__EVENT_IMAGE_URL, eventSmallLogoUrl);
        fragment.setArguments(args);
        return fragment;

    }
    public EventMenuFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, view);
        layoutInflater = inflater;

        // txtMenu, whose click goes back through the host activity, is shown only when the app is
        // set up for several events.
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(getContext());
        if (sharedPreferencesManager.getAppMultievent())
            txtMenu.setVisibility(View.VISIBLE);
        else
            txtMenu.setVisibility(View.GONE);

        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Request permissions
        PermissionRequester storagePermissionRequester
                = PermissionRequesterFactory.buildExternalStorage(getActivity(), PermissionRequesterFactory.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
        storagePermissionRequester.checkAndRequestPermission();

        // Loader id 0 is the same id that checkUpdateNecessary restarts after an update, so both
        // paths deliver to onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
    }


    @Override
    public Loader<EventMenuLoader.EventMenuLoaderResult> onCreateLoader(int id, Bundle args) {
        return new EventMenuLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<EventMenuLoader.EventMenuLoaderResult> loader, EventMenuLoader.EventMenuLoaderResult data) {
        // The loader can deliver after the fragment is detached; touching views or the context
        // then is skipped.
        if (isAdded()) {
            if (data != null && data.getEvent() != null) {
                _event = data.getEvent();
                // Copying into a new list means later changes to the loader's list don't reach the
                // list handed to ActsListActivity.
                if (data.getOtherActTypes() == null)
                    _otherActTypes = new ArrayList<>();
                else
                    _otherActTypes = new ArrayList<>(data.getOtherActTypes());
                eventMenuConfig = data.getEventMenuConfig();
                setDataToView();
                // Uses showContent while the fragment is resumed and showContentNoAnimation
                // otherwise, so a result that arrives before resume is shown without an animation.
                if (isResumed()) {
                    showContent();
                }else
                    showContentNoAnimation();
            } else
                showError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen after an hour or more also starts a new
        // update.
        checkUpdateNecessary();
    }

    @Override
    public void onLoaderReset(Loader<EventMenuLoader.EventMenuLoaderResult> loader) {
    }

    /**
     * Hides the buttons behind the loading view, runs the event update off the main thread, then
     * stores the current time and restarts loader 0; the rebuilt grid from setDataToView makes the
     * buttons visible again.
     */
    private void checkUpdateNecessary(){
        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(getContext());
        DateTime lastUpdate = sharedPreferencesManager.getLastUpdateDate();
        // Example: a last update at 10:00 plus one hour is 11:00; at 11:30 that lies before now,
        // so the update runs, while at 10:45 it does not.
        if (lastUpdate.plusHours(1).isBeforeNow()) {
            layoutLoading.setVisibility(View.VISIBLE);
            svButtons.setVisibility(View.GONE);
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SuitEventEventUpdateManager suitEventUpdateManager = new SuitEventEventUpdateManager(getContext(), getEventId());
                    suitEventUpdateManager.update();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // The task can finish after the fragment is detached, when getContext and
                    // getLoaderManager are not usable, so the time stamp and the reload are
                    // skipped then.
                    if (isAdded()) {
                        super.onPostExecute(aVoid);
                        SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(getContext());
                        sharedPreferencesManager.setLastUpdateDate(new DateTime());
                        getLoaderManager().restartLoader(0, null, EventMenuFragment.this);
                    }
                }
            };
            task.execute();
        }
    }

    /**
     * Rebuilds the grid from scratch: buttons go into a row layout until it holds three, then the
     * row is added to layoutRows. pos is the column of the next button and row the index of the
     * row being filled; both feed the border colouring in setViewColor.
     */
    private void setDataToView() {
        LinearLayout layout = null;
        int pos = 0;
        int row = 0;

        // Clears the rows from an earlier load, because each reload after an update calls this
        // method again.
        layoutRows.removeAllViews();
        // Computed once, so every button in this pass gets the same square size.
        int desiredWidth = getDesiredButtonWidth();



        if(eventMenuConfig!=null){
            setLoadingColors();
            defaultUrlImageLoad(eventMenuConfig.getLogoUrl(), _headerImage, R.mipmap.head_suitevent,false);
            for(final EventMenuItem buttonInfo: eventMenuConfig.getEventMenuItems()) {
                // A new row layout is created only when the first button of a row is about to be
                // placed, after the previous row was added and set to null.
                if (layout == null) {
                    layout = (LinearLayout) layoutInflater.inflate(R.layout.view_layout_row, layoutRows, false);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                View newButton = layoutInflater.inflate(R.layout.layout_button_item, layoutRows, false);
                // Width and height are both a third of the screen width, so the buttons are square
                // and three of them fill a row.
                newButton.setLayoutParams(new LinearLayout.LayoutParams(desiredWidth, desiredWidth));

                DcTextView txtButtonTitle = (DcTextView) newButton.findViewById(R.id.txtButtonTitle);
                DcImageView imgIcon = (DcImageView) newButton.findViewById(R.id.imgArticles);
                if (!TextUtils.isEmpty(buttonInfo.getTitle()))
                    txtButtonTitle.setText(buttonInfo.getTitle().toUpperCase());



                // 0 means no icon is loaded and imgIcon keeps its layout image, as for an item
                // without an icon URL. The resource chosen below is only the fallback shown if the
                // URL fails to load.
                int icon = 0;
                // Inactive items get no button and take no grid slot, so the next active item
                // takes their column.
                if(buttonInfo.getActive()) {
                    // An item type not listed here still gets a coloured button with its title,
                    // but no click listener and no icon load.
                    switch (buttonInfo.getItemType()) {
                        case "NEWS":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_news;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openNews(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "ASSISTANTS":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_assistants;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openAssistants(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "INFORMATION":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_information;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openInformation(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "LOCATIONS":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_localizations;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openLocations();
                                }
                            });
                            break;
                        case "MESSAGES":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_messages;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPushMessages(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "MY_AGENDA":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_myagenda;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openMyAgenda(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "SPEAKERS":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_participants;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openParticipants();
                                }
                            });
                            break;
                        case "PROGRAM":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_program;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openGeneralActs();
                                }
                            });
                            break;
                        case "OTHER_ACTIVITIES":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_social_program;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openOtherActs(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "SPONSORS":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_sponsors;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openSponsors(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "TWITTER":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_twitter;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openTwitter(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "MAIN_LOCATION":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_main_location;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openMainLocation(buttonInfo.getTitle());
                                }
                            });
                            break;
                        case "WEB_VIEWS":
                            if (!TextUtils.isEmpty(buttonInfo.getIconUrl()))
                                icon = R.mipmap.ic_menu_icon_doc;
                            newButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Web view items carry their own URL, which is passed with the
                                    // title to the web view screen.
                                    startActivity(WebViewActivity.newIntent(getContext(), buttonInfo.getTitle(), buttonInfo.getWebViewUrl()));
                                }
                            });
                            break;
                        default:
                            break;
                    }
                    // The icon is loaded with tinting on, so both the downloaded image and the
                    // fallback take the configured icon colour.
                    if(icon!=0) defaultUrlImageLoad(buttonInfo.getIconUrl(), imgIcon, icon, true);
                    // Example: the third button of the first row has pos 2 and row 0, so its
                    // bottom and top lines are coloured but not its right line.
                    setViewColor(newButton, pos, row);
                    setViewColor(txtButtonTitle);


                    if (newButton != null) {
                        layout.addView(newButton);
                        pos++;
                    }

                }

                // After the third button, the finished row goes into layoutRows and counting
                // starts over in a new row. Example: seven active items give two full rows and a
                // third with one button.
                if (pos == 3) {
                    layoutRows.addView(layout);
                    layout = null;
                    pos = 0;
                    row++;
                }

            }
            // Fill the last row with invisible placeholders
            if (pos > 0) {
                // Example: a last row with one button gets two placeholders. INVISIBLE still takes
                // layout space, unlike GONE, which keeps the last row's buttons in their columns.
                for (; pos != 3; pos++) {
                    View newButton = layoutInflater.inflate(R.layout.layout_button_item, layoutRows, false);
                    newButton.setVisibility(View.INVISIBLE);
                    layout.addView(newButton);
                }
            }

            // The mask colour changes only when the config gives a valid one; the 0.6 alpha applies
            // either way.
            if(DcColor.isValidColor(eventMenuConfig.getTransparentColor())){
                int c = DcColor.parseColor(eventMenuConfig.getTransparentColor());
                imgMask.setBackgroundColor(c);
            }
            imgMask.setAlpha((float)0.6);
            // Uses the bundled background image when the config gives no URL or the download
            // fails.
            defaultUrlImageLoad(eventMenuConfig.getBgImageUrl(),imgBackground,R.mipmap.bg_suitevent,false);
        }
        else{
            // This fragment is both the owner and the click listener of the dialog, so its buttons
            // arrive in onClick(DialogInterface, int).
            DialogBuilder.failedUpdate(getActivity(), this, this).show();
        }

        // Adds the last, padded partial row. When the items ended on a full row, followed by
        // inactive items only, no button is left to add.
        if (pos > 0)

            layoutRows.addView(layout);

        //Refresh view
        layoutRows.invalidate();
        // Runs for the null-config case too, so the loading view that checkUpdateNecessary may
        // have shown is hidden either way.
        svButtons.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive and negative buttons act; any other button value does nothing.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                retrySynchronization();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                closeApp();
                break;
        }
    }

    /**
     * A failure while reaching the application, such as a detached fragment or a host application
     * of another type, is reported and the kill is skipped.
     */
    private void closeApp() {
        AppApplication context = null;
        try{
            context = (AppApplication) getActivity().getApplication();
        }catch (Throwable e){
            CrashReports.e(TAG, e);
        }
        if(context!=null)
            context.killApp();
    }

    private void retrySynchronization() {
        // Hands the same event id to the splash screen and finishes this activity, so the menu is
        // rebuilt from a new start.
        Intent intent = EventSplashActivity.newIntent(getContext(), getEventId());
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Example: a screen 1080 pixels wide gives buttons of 360 by 360 pixels; integer division
     * drops any remainder.
     */
    private int getDesiredButtonWidth(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (displayMetrics.widthPixels/3);
    }
    /**
     * With an empty URL the fallback drawable is set at once; otherwise the image loads
     * asynchronously and the listener sets the bitmap, or the fallback on failure. When isButton
     * is true the container is tinted after each outcome, so callers passing true must pass a
     * DcImageView.
     */
    private void defaultUrlImageLoad(String strUrl, Object _imageContainer, int defaultImageResourceId,boolean isButton) {
        if (!TextUtils.isEmpty(strUrl)) {
            final Object _container =  _imageContainer;
            final int defaultResourceId = defaultImageResourceId;
            String imageUri = strUrl;
            ImageLoader.getInstance().loadImage(imageUri, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ((ImageView)_container).setImageDrawable(ContextCompat.getDrawable(((ImageView)_container).getContext(),defaultResourceId));
                    if(isButton)
                        setViewColor((DcImageView) _container);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ((ImageView)_container).setImageBitmap(loadedImage);
                    if(isButton)
                        setViewColor((DcImageView) _container);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // A cancelled load starts the same load again with the same arguments, so the
                    // container gets either the image or the fallback from the later attempt.
                    defaultUrlImageLoad(strUrl, _container, defaultResourceId, isButton);
                    if(isButton)
                        setViewColor((DcImageView) _container);
                }
            });
        } else {
            ((ImageView)_imageContainer).setImageDrawable(ContextCompat.getDrawable(getContext(),defaultImageResourceId));
            if(isButton)
                setViewColor((DcImageView) _imageContainer);
        }
    }

    private void setLoadingColors() {
        // An invalid or missing icon colour leaves the progress bar and text in their layout
        // colours.
        Integer colorInt = DcColor.isValidColor(eventMenuConfig.getIconColor()) ? DcColor.parseColor(eventMenuConfig.getIconColor()) : null;
        if (colorInt != null) {
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);
            loadingText.setTextColor(colorInt);
        }
    }

    /**
     * The column and row defaults matter only for SquareLayout borders; text and image views
     * ignore them.
     */
    private void setViewColor(View v) {
        setViewColor(v, 1, 0);
    }
    /**
     * Colours a view by type: TextView text, ImageView drawable tint, or the border lines of a
     * SquareLayout button. An empty or invalid icon colour leaves the view unchanged.
     */
    private void setViewColor(View v, int column, int row) {
        if (!TextUtils.isEmpty(eventMenuConfig.getIconColor())) {
            Integer colorInt = DcColor.isValidColor(eventMenuConfig.getIconColor()) ? DcColor.parseColor(eventMenuConfig.getIconColor()) : null;
            if (colorInt != null)
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(colorInt);
                } else if (v instanceof DcImageView || v instanceof ImageView) {
                    // Tints the drawable currently set, so this must run after the image or
                    // fallback is in place, as defaultUrlImageLoad does.
                    Utils.setTint(((ImageView) v).getDrawable(), colorInt);
                }else if(v instanceof SquareLayout) {
                    // Every button colours its bottom line; only first-row buttons colour their
                    // top line, and only columns 0 and 1 colour their right line, so shared edges
                    // are drawn once.
                    RelativeLayout topLine = (RelativeLayout) v.findViewById(R.id.topLine);
                    RelativeLayout BottomLine = (RelativeLayout) v.findViewById(R.id.BottomLine);
                    RelativeLayout sideLine = (RelativeLayout) v.findViewById(R.id.rightLine);
                    BottomLine.setBackgroundColor(colorInt);
                    if(row==0)
                        topLine.setBackgroundColor(colorInt);
                    if(column!=2)
                        sideLine.setBackgroundColor(colorInt);
                }
        }
    }

    public String getEventLogo() {
        Bundle args = getArguments();
        // Returns null when the fragment was created without arguments or without this key.
        return args != null ? args.getString(PARAM__EVENT_IMAGE_URL, null) : null;
    }

    @OnClick(R.id.txtMenu)
    public void setOnClickTxtMenu() {
        // Requires the host to be an EventMenuActivity, or the cast throws a ClassCastException.
        EventMenuActivity menuActivity = (EventMenuActivity) getActivity();
        menuActivity.onBackPressed();
    }

    public void openGeneralActs() {
        // _event is set in onLoadFinished before setDataToView creates the buttons, so it is set
        // whenever this runs from a button; with no main act type the click does nothing.
        if (_event.getMainActType() != null)
            startActivity(ProgramTabsActivity.newIntent(getContext(), _event.getMainActType(), ProgramFragmentPagerAdapter.Tab.ACTS));


    }

    public void openParticipants() {
        if (_event.getMainActType() != null)
            startActivity(ProgramTabsActivity.newIntent(getContext(), _event.getMainActType(), ProgramFragmentPagerAdapter.Tab.PARTICIPANTS));
    }

    public void openLocations() {
        if (_event.getMainActType() != null)
            startActivity(ProgramTabsActivity.newIntent(getContext(), _event.getMainActType(), ProgramFragmentPagerAdapter.Tab.LOCATIONS));
    }

    public void openMyAgenda(String eventName) {
        Intent intent = MyAgendaActsListActivity.newIntent(getContext());
        startActivity(intent);
    }

    public void openMainLocation(String eventName) {
        Intent intent = MainLocationActivity.newIntent(getContext());
        startActivity(intent);
    }

    public void openPushMessages(String eventName) {
        Intent intent = PushMessagesListActivity.newIntent(getContext());
        startActivity(intent);
    }

    public void openOtherActs(String eventName) {
        // Opens the acts list for the act types kept from the last load, which may be an empty
        // list.
        if (_otherActTypes != null) {
            Intent intent = ActsListActivity.newIntent(getContext(), _otherActTypes);
            startActivity(intent);
        }
    }

    public void openSponsors(String eventName) {
        Intent intent = SponsorsListActivity.newIntent(getContext());
        startActivity(intent);
    }

    public void openNews(String eventName) {
        Intent intent = NewsListActivity.newIntent(getContext());
        startActivity(intent);
    }

    public void openInformation(String eventName) {
        Intent intent = InformationActivity.newIntent(getContext());
        startActivity(intent);
    }


    public void openAssistants(String eventName) {
        Intent intent = AssistantsListActivity.newIntent(getContext());
        startActivity(intent);
    }

    public void openTwitter(String eventName) {
        Intent intent = new Intent(getContext(), TwitterTimelineActivity.class);
        startActivity(intent);
    }
}
