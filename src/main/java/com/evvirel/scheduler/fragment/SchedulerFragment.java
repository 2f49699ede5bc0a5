/*
 * Renders a day-by-day schedule grid from a JSON bundle of days, venues and activities, with a row
 * of day headers, an hour ruler along the top, a venue ruler down the side and a two-way scrolling
 * grid of activity blocks. Arguments are parsed in onActivityCreated, which runs after
 * onCreateView has bound the views and stored the inflater that every builder method relies on.
 * Clicking a header rebuilds the ruler, the venue rows and the current-time marker for that day.
 * Scrolling the grid mirrors its offsets onto both rulers, and clicks on activities are forwarded
 * to the registered onScheduleItemClick.
 */
package com.evvirel.scheduler.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvirel.android_utils.widgets.Scheduler.CustomScrolls.TwoDScrollView;
import com.evvirel.android_utils.widgets.Scheduler.DividerView;
import com.evvirel.android_utils.widgets.Scheduler.ImageViewRounded;
import com.evvirel.scheduler.R;
import com.evvirel.scheduler.adapters.SectionItem;
import com.evvirel.scheduler.converters.Converters;
import com.evvirel.scheduler.domain.DayLocations;
import com.evvirel.scheduler.domain.LocationWithActivities;
import com.evvirel.scheduler.domain.ScheduleActs;
import com.evvirel.scheduler.domain.ScheduleDays;
import com.evvirel.scheduler.utils.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class SchedulerFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Bundle keys written by newInstance and read back in onActivityCreated.
     */
    private static final String PARAM_SELECTED_DATE = "selected-date";
    private static final String PARAM_CLOSE_DAY_HOUR = "close-day-hour";
    private static final String PARAM_EVENT_LIST_JSON = "event-list-json";
    private static final String PARAM_WIDTH_PER_MINUTE_IN_PX = "defined-width-per-minute-in-px";

    /**
     * Zone used by setNow to compare the current time against the day's range.
     */
    private static final String SERVER_TIME_ZONE = "Europe/Madrid";

    /**
     * Color resource ids resolved with ContextCompat each time a ruler or venue row is drawn.
     */
    private static int timeRuleColor = R.color.scheduler_timeRuleColor;
    private static int timeRuleTextColor = R.color.scheduler_timeRuleTextColor;
    private static int venueColorPair = R.color.scheduler_venueColorPair;
    private static int venueColorEven = R.color.scheduler_venueColorEven;
    private static int timerMarker = R.color.scheduler_timerMarker;

    /**
     * Defaults replaced in onActivityCreated; definedWidthPerMinute is the density-independent
     * width of one minute on the grid.
     */
    private String closeDayHour = "23:59";
    private String eventsJson = "";
    private int definedWidthPerMinute = 3;


    private ArrayList<DayLocations> arrayData;
    /**
     * Static, so the chosen day is shared by every instance of this fragment in the process.
     */
    private static DateTime selectedDate;


    private RelativeLayout layoutNowBar;
    private RelativeLayout layoutEmpty;
    private LinearLayout layoutTimeRule;
    private RelativeLayout layoutRelativeTimeRule;
    private HorizontalScrollView scrollTimeRule;
    private ScrollView scrollLocationRule;
    private LinearLayout layoutLocationRule;
    private LinearLayout linearVenues;
    private LinearLayout _headerListView;
    private List<SectionItem> sectionItems;
    private TwoDScrollView scrollVertSchedule;
    private String _actType;

    private onScheduleItemClick itemClick;

    /**
     * Packs the day to preselect, the schedule JSON, the closing hour and the minute width into
     * the arguments bundle, so they come back when the fragment is recreated.
     */
    public static SchedulerFragment newInstance(DateTime paramDate, String eventListJson, String closeDayHour, int definedWidthPerMinute) {
        SchedulerFragment fragment = new SchedulerFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_SELECTED_DATE, paramDate);
        args.putString(PARAM_EVENT_LIST_JSON, eventListJson);
        args.putString(PARAM_CLOSE_DAY_HOUR, closeDayHour);
        args.putInt(PARAM_WIDTH_PER_MINUTE_IN_PX, definedWidthPerMinute);
        fragment.setArguments(args);
        return fragment;
    }

    public void setItemClick(onScheduleItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With arguments present, a missing width key makes getInt return 0, which collapses every
        // computed width and position to zero.
        selectedDate = (getArguments() == null) ? null : ((DateTime) getArguments().getSerializable(PARAM_SELECTED_DATE));
        eventsJson = (getArguments() == null) ? null : getArguments().getString(PARAM_EVENT_LIST_JSON);
        closeDayHour = (getArguments() == null) ? null : ((String) getArguments().getSerializable(PARAM_CLOSE_DAY_HOUR));
        definedWidthPerMinute = (getArguments() != null) ? getArguments().getInt(PARAM_WIDTH_PER_MINUTE_IN_PX) : definedWidthPerMinute;

        // Gson is built with the project's converters so the domain date fields in the JSON can be
        // deserialised.
        Gson gson = Converters.registerAllWOTimeZone(new GsonBuilder()).create();

        // Without JSON there is nothing to draw, so the host activity is closed instead of showing
        // an empty grid.
        if(!TextUtils.isEmpty(eventsJson)) {
            ScheduleDays scheduleDays = gson.fromJson(eventsJson, ScheduleDays.class);
            this.arrayData = new ArrayList<>();
            this.arrayData.addAll(scheduleDays.getArrayOfDays());

            setDataToView();
        }else{
            getActivity().finish();
        }
    }

    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_loader_schedule, container, false);
        layoutEmpty = (RelativeLayout) view.findViewById(R.id.layoutEmpty);
        layoutNowBar = (RelativeLayout) view.findViewById(R.id.layoutNowBar);
        layoutTimeRule = (LinearLayout) view.findViewById(R.id.layoutTimeRule);
        layoutRelativeTimeRule = (RelativeLayout) view.findViewById(R.id.layoutRelativeTimeRule);
        scrollTimeRule = (HorizontalScrollView) view.findViewById(R.id.scrollTimeRule);
        layoutLocationRule = (LinearLayout) view.findViewById(R.id.layoutLocationRule);
        scrollLocationRule = (ScrollView) view.findViewById(R.id.scrollLocationRule);
        linearVenues = (LinearLayout) view.findViewById(R.id.linearVenues);
        _headerListView = (LinearLayout)view.findViewById(R.id.header_list);
        scrollVertSchedule = (TwoDScrollView) view.findViewById(R.id.scrollVertSchedule);
        // Listeners are wired here because the scroll views only exist once the layout has been
        // inflated.
        setScrolls();
        return view;
    }

    private void setScrolls() {
        scrollVertSchedule.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // The grid is the only scroll source: its vertical offset drives the venue
                        // ruler and its horizontal offset drives the hour ruler, keeping labels
                        // aligned with rows and columns.
                        scrollLocationRule.smoothScrollTo(0, scrollVertSchedule.getScrollY());
                        scrollTimeRule.smoothScrollTo(scrollVertSchedule.getScrollX(), 0);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Shows the empty placeholder when no days were parsed; otherwise builds the headers and
     * simulates a click on the chosen one, which draws that day's schedule.
     */
    private void setDataToView() {
        if (arrayData != null && arrayData.size() > 0) {

            layoutEmpty.setVisibility(View.GONE);

            // A date passed in the arguments wins; otherwise the first parsed day is preselected.
            if (selectedDate == null) {
                selectedDate = arrayData.get(0).getDay();
            }

            setHeaderData();
            firstHeader.callOnClick();

        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * One section per parsed day in list order, so a header's position equals its day's index in
     * arrayData.
     */
    private List<SectionItem> getSections() {
        List<SectionItem> sectionItems = new ArrayList<>();

        for (DayLocations dayLocation : arrayData) {
            SectionItem sectionItem = new SectionItem(dayLocation.getDay());
            sectionItems.add(sectionItem);
        }
        return sectionItems;
    }

    /**
     * Header clicked programmatically by setDataToView to draw the initial day.
     */
    private View firstHeader;

    public void setHeaderData() {

        sectionItems = getSections();

        // Stops before inflating anything if there are no days or the header container was not
        // found.
        if (sectionItems == null || sectionItems.size() <= 0 || _headerListView == null) return;


        int pos = 0;
        for (final SectionItem item : sectionItems) {
            View newHeader = inflater.inflate(R.layout.li_calendar, null);

            TextView dateTop = (TextView) newHeader.findViewById(R.id.dateTop);
            TextView dateBottom = (TextView) newHeader.findViewById(R.id.dateBottom);

            // The title is split on ", " into two parts: a title "A, b" shows "A" on top and "B"
            // below.
            if (!TextUtils.isEmpty(item.getTitle(getContext()))) {
                String[] itemTitle = item.getTitle(getContext()).split(", ");
                dateTop.setText(itemTitle[0]);
                dateBottom.setText(itemTitle[1].toUpperCase());
            }

            // Copied into a final local so each click listener keeps its own header index.
            final int finalPos = pos;

            newHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try { wait(1000); } catch (Exception e){}
                    // Restyles the headers first, then redraws the grid for every day whose date
                    // equals this header's date.
                    selectHeader(finalPos);
                    for (DayLocations day: arrayData) {
                        if(day.getDay().equals(item.getDate())){
                            fillSchedule(day);
                        }
                    }
                }
            });

            _headerListView.addView(newHeader);

            // The first header is the fallback; a later header whose day of year matches
            // selectedDate replaces it, so the last match wins.
            if (firstHeader == null || item.getDate().getDayOfYear() == selectedDate.getDayOfYear()) {
                firstHeader = newHeader;
            }
            pos++;
        }
    }

    /**
     * Marks the header at pos with a medium bold-italic face and resets every other header to
     * light normal, for both date lines.
     */
    private void selectHeader(int pos) {
        for (int i = 0; i < _headerListView.getChildCount(); i++) {
            View v = _headerListView.getChildAt(i);
            if (v != null) {
                TextView dateTop = (TextView) v.findViewById(R.id.dateTop);
                if (i == pos) {
                    dateTop.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD_ITALIC));
                } else {
                    dateTop.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                }
                TextView dateBottom = (TextView) v.findViewById(R.id.dateBottom);
                // Only the bottom line is null-checked; the top line is assumed present in every
                // header layout.
                if (dateBottom != null) {
                    if (i == pos) {
                        dateBottom.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD_ITALIC));
                    } else {
                        dateBottom.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                    }
                }
            }
        }

    }


    /**
     * Rebuilds the whole grid for one day; the three containers are cleared first so switching
     * days does not stack rows from the previous day.
     */
    public void fillSchedule(DayLocations dayLocation) {

        //Empty location rule, schedule and time rule
        linearVenues.removeAllViews();
        layoutLocationRule.removeAllViews();
        layoutTimeRule.removeAllViews();

        Pair<DateTime, DateTime> dayRange = dayLocation.getStartAndEndingDayHour();

        // The ruler must be filled before the venue width is computed, because that width is
        // derived from the ruler's child count.
        fillTimeRule(dayRange);

        //Fill location rule, schedule and set venues height
        int pos = 0;
        // Child count minus the 55dp spacer gives the number of hour columns, each 180dp wide,
        // which is 60 minutes at the default 3dp per minute; a day spanning 9 to 12 has 4 columns,
        // so rows are 720dp wide.
        int venueWidth = (layoutTimeRule.getChildCount() - 1) * dpToPx(180);
        int venueHeight = dpToPx(100);

        for (LocationWithActivities venue : dayLocation.getLocationWithActivities()) {
            // Even indexes use venueColorPair and odd ones venueColorEven, so neighbouring rows
            // alternate in colour in both the grid and the venue ruler.
            boolean isPair = (pos % 2 == 0);
            View venueView = fillVenue(venue, dayRange.first, isPair, venueWidth);
            linearVenues.addView(venueView);
            View venueRulerItem = createVenueRuleItem(venue, isPair);
            layoutLocationRule.addView(venueRulerItem);

            // Layout params are read after addView, since the parent assigns defaults when the row
            // is added; the size is then fixed for every row.
            ViewGroup.LayoutParams venueParams = venueView.getLayoutParams();
            venueParams.width = venueWidth;
            venueParams.height = venueHeight;
            venueView.setLayoutParams(venueParams);

            pos++;
        }

        // Passes the range so the current-time marker is placed or hidden for this day.
        setNow(dayRange.first, dayRange.second);
    }

    /**
     * Adds a 55dp spacer matching the venue column, then one item per hour, each labelled with the
     * hour and half hour.
     */
    private void fillTimeRule(Pair<DateTime, DateTime> dayRange) {
        //Fill time ruler
        boolean end = false;
        int hour = dayRange.first.getHourOfDay();

        int _timeRuleColor = ContextCompat.getColor(getContext(), timeRuleColor);
        int _timeRuleColorText = ContextCompat.getColor(getContext(), timeRuleTextColor);

        RelativeLayout dummyLeftItem = new RelativeLayout(getContext());
        dummyLeftItem.setMinimumWidth(dpToPx(55));
        dummyLeftItem.setMinimumHeight(dpToPx(30));
        dummyLeftItem.setBackgroundColor(_timeRuleColor);

        layoutTimeRule.addView(dummyLeftItem);


        while (!end) {
            // Hours wrap from 24 to 0, so a range from 22 to 1 yields the items 22, 23, 0 and 1.
            if (hour == 24) hour = 0;

            RelativeLayout timeRuleItem = (RelativeLayout) inflater.inflate(R.layout.li_scheduler_time_rule, null);
            ((RelativeLayout) timeRuleItem.findViewById(R.id.timeRulerBg)).setBackgroundColor(_timeRuleColor);
            ((TextView) timeRuleItem.findViewById(R.id.txtHour)).setText(hour + ":00h");
            ((TextView) timeRuleItem.findViewById(R.id.txtHour)).setTextColor(_timeRuleColorText);
            ((TextView) timeRuleItem.findViewById(R.id.txtHalfHour)).setText(hour + ":30h");
            ((TextView) timeRuleItem.findViewById(R.id.txtHalfHour)).setTextColor(_timeRuleColorText);

            layoutTimeRule.addView(timeRuleItem);

            // The loop ends after the item whose hour equals the end hour, so the ending hour gets
            // a full column too.
            if (hour == dayRange.second.getHourOfDay()) end = true;
            hour++;
        }
    }

    /**
     * Builds the venue name cell for the side ruler, coloured to match its grid row.
     */
    private View createVenueRuleItem(LocationWithActivities venue, boolean isPair) {
        RelativeLayout venueRuleItem = (RelativeLayout) inflater.inflate(R.layout.li_scheduler_location_rule, null);
        ((TextView) venueRuleItem.findViewById(R.id.txtLocation)).setText(venue.getLocation().getTitle());
        if (isPair) {
            venueRuleItem.setBackgroundColor(ContextCompat.getColor(getContext(), venueColorPair));
        } else {
            venueRuleItem.setBackgroundColor(ContextCompat.getColor(getContext(), venueColorEven));
        }

        return venueRuleItem;
    }

    /**
     * Builds one venue row: background and half-hour markers first, then one block per activity
     * positioned relative to the day start.
     */
    public View fillVenue(LocationWithActivities locWithAct, final DateTime startTime, boolean isPair, int venueWidth) {
        RelativeLayout venueRow = (RelativeLayout) inflater.inflate(R.layout.view_scheduler_row, null);


        fillBackground(venueRow, venueWidth, isPair);

        for (final ScheduleActs act : locWithAct.getActivities()) {

            View newLocationItem = generateActivityView(act);
            newLocationItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks report the activity and session ids to the listener, and only for
                    // activities that have an id.
                    if(act.getActId() != null) itemClick.onSheduleItemClick(act.getActId(), act.getSessionId());
                }
            });
            venueRow.addView(newLocationItem);
            // Positioning comes after addView; setActivityWidthAndPosition replaces the block's
            // layout params with new RelativeLayout params.
            setActivityWidthAndPosition(newLocationItem, act, startTime);
        }
        return venueRow;
    }

    /**
     * Paints the row colour and adds a thin vertical divider at each step along the row.
     */
    private void fillBackground(View venueView, int venueWidth, boolean isPair) {
        //Venue Background
        if (isPair) {
            venueView.setBackgroundColor(ContextCompat.getColor(getContext(), venueColorPair));
        } else {
            venueView.setBackgroundColor(ContextCompat.getColor(getContext(), venueColorEven));
        }


        //Venue time markers
        int timerMarkerColor = ContextCompat.getColor(getContext(), timerMarker);

        int lastPos = 0;
        // Markers sit 90dp apart, which is every 30 minutes at the default 3dp per minute.
        int advanceOffset = 90;
        while (lastPos <= venueWidth) {
            DividerView div = new DividerView(getContext(), dpToPx(5), dpToPx(10), dpToPx(2), timerMarkerColor, DividerView.ORIENTATION_VERTICAL);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) div.getLayoutParams();

            params.setMarginStart(dpToPx(lastPos));
            params.width = dpToPx(2);
            div.setLayoutParams(params);
            ((RelativeLayout) venueView).addView(div);

            lastPos += advanceOffset;
        }

    }


    /**
     * Width in pixels for the minutes between two times: 90 minutes at 3dp per minute on a density
     * of 2 gives 90 * 6 = 540 px.
     */
    public int calculateVenueWidth(DateTime startDate, DateTime endDate) {
        Long differenceTime = (endDate.getMillis() - startDate.getMillis());
        return (int) (TimeUnit.MILLISECONDS.toMinutes(differenceTime) * widthPerMinute());
    }


    /**
     * Pixel offset of an activity from the day start, using the same minutes-times-width scale as
     * the hour columns.
     */
    public int calculateStartPosition(ScheduleActs act, DateTime startDate) {
        Long differenceTime = act.getStartAt().getMillis() - startDate.getMillis();
        return (int) (TimeUnit.MILLISECONDS.toMinutes(differenceTime) * widthPerMinute());
    }

    /**
     * Pixel width of an activity, from its length in whole minutes.
     */
    public int calculateDuration(ScheduleActs act) {
        Long differenceTime = act.getEndsAt().getMillis() - act.getStartAt().getMillis();
        return (int) (TimeUnit.MILLISECONDS.toMinutes(differenceTime) * widthPerMinute());
    }

    /**
     * The minute width is rounded to whole pixels once, so every position is a whole multiple of
     * it.
     */
    private int widthPerMinute() {
        return dpToPx(definedWidthPerMinute);
    }

    /**
     * Converts dp to px and truncates: 3dp on a density of 1.5 gives 4.5, which becomes 4 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Fills an activity block with its time span, title and short description; size and image are
     * handled later in setActivityWidthAndPosition.
     */
    private View generateActivityView(ScheduleActs act) {

        View actView = inflater.inflate(R.layout.li_schedule_activity, null);
        ((TextView) actView.findViewById(R.id.time)).setText(getActivityTimeString(act));
        ((TextView) actView.findViewById(R.id.title)).setText(act.getTitle());
        ((TextView) actView.findViewById(R.id.description)).setText(act.getShortDescription());

        return actView;
    }


    private void setActivityWidthAndPosition(View newActivityView, ScheduleActs act, DateTime startTime) {

        if (newActivityView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The block is narrowed by 9px and shifted right by 9px, leaving a gap before each
            // activity; with the day at 9:00, 6px per minute and an activity from 10:00 to 11:00,
            // the margin is 360 + 9 = 369 and the width 360 - 9 = 351.
            params.width = calculateDuration(act) - 9;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            newActivityView.setLayoutParams(params);

            params.setMarginStart(calculateStartPosition(act, startTime) + 9);

            final ImageView img = (ImageView) newActivityView.findViewById(R.id.image);

            // Only activities of an hour or more get a thumbnail; shorter ones hide the image
            // view.
            if (isWidthMajorThanRequirementsForImageShow(act)) {
                img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(act.getImageThumbURL(), new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The placeholder thumbnail is shown while the image loads.
                        img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.thumb_image_color));
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Every callback checks isAdded before using the context, since loading
                        // can finish after the fragment has been detached.
                        if(isAdded()) {
                            img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.thumb_image_color));
                            img.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.scheduler_image_corners));
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (isAdded() && loadedImage != null) {
                            // The bitmap gets rounded corners, using its height for both size
                            // arguments, before it is shown.
                            img.setImageBitmap(ImageViewRounded.getRoundedCornerBitmap(getContext(), loadedImage, 5, loadedImage.getHeight(), loadedImage.getHeight(), false, true, false, true));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if(isAdded()) {
                            img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.thumb_image_color));
                        }
                    }
                });
            } else {
                img.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Formats the span as zero-padded hours and minutes, for example "09:05h - 10:30h".
     */
    private String getActivityTimeString(ScheduleActs act) {
        String startHour = String.valueOf(act.getStartAt().getHourOfDay());
        if (startHour.length() == 1) {
            startHour = "0" + startHour;
        }
        String startMinutes = String.valueOf(act.getStartAt().getMinuteOfHour());
        if (startMinutes.length() == 1) {
            startMinutes = "0" + startMinutes;
        }

        String endHour = String.valueOf(act.getEndsAt().getHourOfDay());
        if (endHour.length() == 1) {
            endHour = "0" + endHour;
        }
        String endMinutes = String.valueOf(act.getEndsAt().getMinuteOfHour());
        if (endMinutes.length() == 1) {
            endMinutes = "0" + endMinutes;
        }

        return startHour + ":" + startMinutes + "h" + " - " + endHour + ":" + endMinutes + "h";
    }

    /**
     * Duration is truncated to whole minutes, so only activities of 60 minutes or more pass the
     * check against 59.
     */
    private boolean isWidthMajorThanRequirementsForImageShow(ScheduleActs act) {
        boolean result = false;
        int sufficientTime = 59;
        Long differenceTime = (act.getEndsAt().getMillis() - act.getStartAt().getMillis());
        if (TimeUnit.MILLISECONDS.toMinutes(differenceTime) > sufficientTime) {
            result = true;
        }
        return result;
    }

    /**
     * Places a tag on the hour ruler and a vertical line across the grid at the current time, but
     * only when the day being shown is today in the server zone.
     */
    private void setNow(DateTime startDay, DateTime endDay) {
        DateTime actual = DateTimeUtils.getDateTimeInTimeZone(DateTime.now(), SERVER_TIME_ZONE);
        DateTime startInServerZone = DateTimeUtils.moveSameTimeInTimeZone(startDay, SERVER_TIME_ZONE);
        DateTime endInServerZone = DateTimeUtils.moveSameTimeInTimeZone(endDay, SERVER_TIME_ZONE);

        // The line is hidden and the old tag removed on every call, so switching days never leaves
        // a stale marker.
        layoutNowBar.setVisibility(View.GONE);
        if (layoutRelativeTimeRule.getChildCount() > 1) {
            layoutRelativeTimeRule.removeViewAt(1); //remove the previous now marker
        }
        // The end is extended by an hour because the last ruler column covers the whole ending
        // hour; the marker shows only while now falls between the start and that extended end.
        if (startInServerZone.getYear() == actual.getYear() && startInServerZone.getDayOfYear() == actual.getDayOfYear() && startInServerZone.isBefore(actual) && endInServerZone.plusHours(1).isAfter(actual)) {

            // Offset is minutes since the day start times the minute width, the same scale used
            // for activity blocks.
            Long differenceTime = (actual.getMillis() - startInServerZone.getMillis());
            final int leftMargin = (int) (TimeUnit.MILLISECONDS.toMinutes(differenceTime) * widthPerMinute());

            final View nowTag = inflater.inflate(R.layout.li_scheduler_now, null);
            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(29));
            // The tag is shifted by the 55dp spacer so it lines up with the hour columns rather
            // than the ruler's left edge.
            lp.setMarginStart(dpToPx(55) + leftMargin);
            layoutRelativeTimeRule.addView(nowTag, lp);

            ViewTreeObserver vto = nowTag.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs only once, after the tag has
                    // been measured and its width is known.
                    nowTag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int lineWidth = dpToPx(2);
                    RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(2, RelativeLayout.LayoutParams.MATCH_PARENT);
                    // The line spans the height of all venue rows and is centred under the tag.
                    lineParams.height = linearVenues.getHeight();
                    lineParams.width = lineWidth;
                    lineParams.setMarginStart(leftMargin + (nowTag.getWidth() / 2) - (lineWidth / 2));


                    layoutNowBar.setLayoutParams(lineParams);

                    layoutNowBar.setVisibility(View.VISIBLE);
                }
            });

        }
    }


    /**
     * Callback for activity clicks; it receives the activity id and the session id of the clicked
     * block.
     */
    public interface onScheduleItemClick{
        void onSheduleItemClick(String idAct, String idSession);
    }


}
