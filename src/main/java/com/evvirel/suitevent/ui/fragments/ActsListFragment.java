/*
 * Shows an event's acts for one act type or for a list of types, with a row of day buttons above
 * the list that filters it. Each resume restarts an ActsListLoader. When the result passes both
 * validity checks, the sessions go to a new ActsWithHeaderListAdapter, and setHeaderData builds
 * one header view per distinct day. Header child 0 clears the filter, and child pos (1..n) stands
 * for sectionItems entry pos-1. selectHeader and filterData keep the highlight, the host
 * ProgramTabsActivity's schedule date and the adapter filter in step.
 */
package com.evvirel.suitevent.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.ActsWithHeaderListAdapter;
import com.evvirel.suitevent.adapters.items.SectionItem;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.ActType;
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.listeners.OnFavouriteChangeListener;
import com.evvirel.suitevent.loaders.ActsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.ActDetailActivity;
import com.evvirel.suitevent.ui.activities.ProgramTabsActivity;
import com.evvirel.suitevent.ui.bases.EventListWithHeaderLoaderFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ActsListFragment extends EventListWithHeaderLoaderFragment implements LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<ActSession>>>>, AdapterView.OnItemClickListener, OnFavouriteChangeListener {

    /**
     * Argument keys for a single act type or a list of types; onActivityCreated reads both, and
     * whether the single type is present decides which loader is built.
     */
    private static final String PARAM_ACT_TYPE = "act-type";
    private static final String PARAM_ACT_TYPES_LIST = "act-types-list";

    /**
     * Day sections from the last loaded data; header child pos maps to entry pos-1 here.
     */
    private List<SectionItem> sectionItems;

    private ActType _actType;
    private List<ActType> _actTypes;
    private ActsWithHeaderListAdapter _adapter;
    /**
     * The event's close-day hour, passed to the adapter and to getRealActivityDay, so acts are
     * grouped by the day that method derives from it.
     */
    private String closeDataHour;
    private boolean allowRefresh = false;

    public static ActsListFragment newInstance(ActType actType) {
        ActsListFragment fragment = new ActsListFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAM_ACT_TYPE, actType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Stores no single type, so isMultipleActTypeList is true and onCreateLoader passes this list
     * to the loader.
     */
    public static ActsListFragment newInstance(ArrayList<ActType> actTypes) {
        ActsListFragment fragment = new ActsListFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(PARAM_ACT_TYPES_LIST, actTypes);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Drops any adapter from a previous view; a new one is made only when data arrives in
        // setDataToView.
        _adapter = null;
        _actType = (getArguments() != null) ? (ActType) getArguments().getParcelable(PARAM_ACT_TYPE) : null;
        _actTypes = (getArguments() == null) ? new ArrayList<ActType>() : getArguments().<ActType>getParcelableArrayList(PARAM_ACT_TYPES_LIST);

        getListView().setOnItemClickListener(this);

        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), getListView());
        setHasOptionsMenu(true);

        // Read once here, before onResume starts the loader, so setDataToView and getSections
        // already have it.
        EventConfigUtils ecu= new EventConfigUtils(getContext(),getEventId());
        closeDataHour=ecu.getCloseDayHour();


    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<ActSession>>>> onCreateLoader(int id, Bundle args) {
        return (isMultipleActTypeList()) ? new ActsListLoader(getContext(), getEventId(), _actTypes) : new ActsListLoader(getContext(), getEventId(), _actType);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (_actType!=null || isMultipleActTypeList()) {

            // restartLoader, not initLoader, so the acts are fetched again each time the fragment
            // comes back to the foreground.
            getLoaderManager().restartLoader(0, null, this);

        } else {

            showError();
        }
    }



    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<ActSession>>>> loader, RepositoryResponse<BaseResponse<List<ActSession>>> data) {
        // The repository response must be valid, then the wrapped web response must report success
        // with valid data; failing either check shows the error state.
        if (data != null && data.isValid()) {
            if (data.getData().isSuccessAndDataValid()) {
                setDataToView(data.getData().getData());
                if (this.isResumed()) {
                    showEmptyOrContent();
                } else {
                    showEmptyOrContentNoAnimation();
                }
            } else {
                showError();
            }
        } else {
            showError();
        }


    }

    @Override
    public void onLoaderReset(Loader<RepositoryResponse<BaseResponse<List<ActSession>>>> loader) {
    }

    private void setDataToView(List<ActSession> data) {


        // Each load replaces the adapter and passes this fragment as favourite listener, so
        // onFavChange can redraw it.
        _adapter = new ActsWithHeaderListAdapter(getContext(), data, closeDataHour, this);
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        setListAdapter(_adapter);
        setHeaderData(data);
        allowRefresh=true;


    }

    private boolean isMultipleActTypeList() {
        return _actType == null;
    }

    // Events

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActSession act = _adapter.getItem(position);
        // Sessions without an act id ignore the click; otherwise the detail screen gets the act id
        // and session id.
        if (act.getSession().getActId() != null) {
            startActivity(ActDetailActivity.newIntent(getContext(), act.getAct().getActId(), act.getSession().getSessionId(), ""));
        }
    }
    /**
     * Walks acts in list order and adds a section only when an act's local date is after the last
     * day added. Example: acts on days 1, 1, 2, 1, 3 give sections for days 1, 2, 3, because the
     * later day-1 act is not after day 2. Acts whose real day is null are skipped.
     */
    private List<SectionItem> getSections(List<ActSession> acts){

        List<SectionItem> items = new ArrayList<>();
        DateTime currentDate = null;
        for (ActSession act :acts){
            if (act.getRealActivityDay(closeDataHour) != null && (currentDate == null || act.getRealActivityDay(closeDataHour).toLocalDate().isAfter(currentDate.toLocalDate()))) {
                items.add(new SectionItem(act.getRealActivityDay(closeDataHour)));
                currentDate = act.getRealActivityDay(closeDataHour);
            }
        }
        return items;
    }
    public void setHeaderData(List<ActSession> headerData){

        sectionItems = getSections(headerData);
        if(sectionItems != null) {

            final LinearLayout layoutHeader = getHeaderListView();
            // Child 0 is kept and rewired to highlight itself and clear the filter.
            layoutHeader.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectHeader(0);
                    filterData(null);
                }
            });

            // Removes children from the end down to index 1, so child 0 stays and a reload does
            // not stack up old day views.
            for (int i = layoutHeader.getChildCount() - 1; i > 0; i--)
                layoutHeader.removeViewAt(i);

            if (layoutHeader != null) {
                for (int pos = 1; pos <= sectionItems.size(); pos++) {
                    View newHeader = inflater.inflate(R.layout.li_calendar, null);
                    TextView dateTop = (TextView) newHeader.findViewById(R.id.dateTop);
                    TextView dateBottom = (TextView) newHeader.findViewById(R.id.dateBottom);

                    // Splits the title at ", ": the first part goes on top and the second,
                    // upper-cased, below. An empty title leaves both texts blank.
                    if(!TextUtils.isEmpty(sectionItems.get(pos-1).getTitle(getContext()))) {
                        String[] itemTitle = sectionItems.get(pos - 1).getTitle(getContext()).split(", ");
                        dateTop.setText(itemTitle[0]);
                        dateBottom.setText(itemTitle[1].toUpperCase());
                    }
                    final SectionItem section = sectionItems.get(pos-1);
                    final int finalPos = pos;
                    newHeader.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // finalPos is the child's index, which selectHeader maps back to
                            // section pos-1.
                            selectHeader(finalPos);
                            filterData(section.getDate());
                        }
                    });
                    layoutHeader.addView(newHeader);
                }
            }
        }
    }
    /**
     * pos 0 clears the host's schedule date, and any other pos passes it the date of sectionItems
     * entry pos-1. Child pos is then drawn medium bold italic and every other child light normal.
     */
    private void selectHeader(int pos) {
        LinearLayout layoutHeader = getHeaderListView();

        if (getActivity() instanceof ProgramTabsActivity) {
            if (pos==0)
                ((ProgramTabsActivity) getActivity()).setScheduleDate(null);
            else
                ((ProgramTabsActivity) getActivity()).setScheduleDate(sectionItems.get(pos-1).getDate());
        }

        for (int i = 0; i< layoutHeader.getChildCount(); i++) {
            View v = layoutHeader.getChildAt(i);
            if (v!=null) {
                TextView dateTop = (TextView) v.findViewById(R.id.dateTop);
                if (i==pos) {
                    // Pintar
                    dateTop.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD_ITALIC));
                } else {
                    dateTop.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                }
                // Only day headers have their bottom text restyled; child 0 gets only its top text
                // styled.
                if (i!=0) {
                    TextView dateBottom = (TextView) v.findViewById(R.id.dateBottom);
                    if (dateBottom != null) {
                        if (i == pos) {
                            // Pintar
                            dateBottom.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD_ITALIC));
                        } else {
                            dateBottom.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                        }
                    }
                }
            }
        }

    }

    /**
     * A chosen day turns sticky headers off; null, meaning all days, turns them back on before the
     * adapter applies the filter.
     */
    private void filterData(DateTime dateTime) {
        if (dateTime != null) {
            getListView().setAreHeadersSticky(false);
        } else {
            getListView().setAreHeadersSticky(true);
        }
        _adapter.filterData(dateTime);
    }

    @Override
    public void onFavChange(Session session) {
        _adapter.notifyDataSetChanged();
    }

}
