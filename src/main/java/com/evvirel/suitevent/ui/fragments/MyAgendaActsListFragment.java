/*
 * Lists the sessions the user attends for an event, with a row of day headers that filter the
 * list. onActivityCreated reads the event's close-day hour and creates an empty adapter. Each
 * onResume restarts loader 0, so the agenda is fetched again every time the screen returns.
 * onLoadFinished passes the list to setDataToView, which fills the adapter and rebuilds the header
 * row: child 0 is a fixed entry that shows every session, and children 1 to n come from
 * getSections, one per day. When a session is unfavourited, onFavChange removes it and rebuilds
 * the header.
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
import com.evvirel.suitevent.domain.Session;
import com.evvirel.suitevent.listeners.OnFavouriteChangeListener;
import com.evvirel.suitevent.loaders.MyAgendaActsListLoader;
import com.evvirel.suitevent.repositories.RepositoryResponse;
import com.evvirel.suitevent.ui.activities.ActDetailActivity;
import com.evvirel.suitevent.ui.bases.EventListWithHeaderLoaderFragment;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.evvirel.suitevent.utils.ListViewStyleUtils;
import com.evvirel.suitevent.webservices.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Lista de sesiones en que eres asistente.
 */
public class MyAgendaActsListFragment extends EventListWithHeaderLoaderFragment implements
        LoaderManager.LoaderCallbacks<RepositoryResponse<BaseResponse<List<ActSession>>>>,
        AdapterView.OnItemClickListener,
        OnFavouriteChangeListener {

    /**
     * Created once in onActivityCreated. Filtering, item clicks and favourite removal all act on
     * this adapter.
     */
    private ActsWithHeaderListAdapter _adapter;
    /**
     * The hour at which one day ends, taken from the event config. The adapter and
     * getRealActivityDay use it to decide which day an act belongs to, so it must be set before
     * the first load.
     */
    private String closeDataHour;
    private List<ActSession> sessionsData;

    /**
     * @return instancia de {@link MyAgendaActsListFragment}
     */
    public static MyAgendaActsListFragment newInstance() {
        MyAgendaActsListFragment fragment = new MyAgendaActsListFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //recupero la hora limitte para el cambio de dia
        EventConfigUtils ecu = new EventConfigUtils(getContext(), getEventId());
        // This runs in onActivityCreated, before the loader is started in onResume, so
        // closeDataHour is ready when getSections uses it.
        closeDataHour = ecu.getCloseDayHour();
        // The adapter starts with an empty list. Passing this makes onFavChange the callback for
        // favourite changes.
        _adapter = new ActsWithHeaderListAdapter(getContext(), new ArrayList<ActSession>(), closeDataHour, this);
        setListAdapter(_adapter, false);
        setEmptyText(R.string.msg_empty_list_my_agenda);
        getListView().setOnItemClickListener(this);
        ListViewStyleUtils.applyStylesWithoutDivider(getContext(), getListView());
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // restartLoader discards the previous loader and its data, so every resume fetches the
        // agenda again and shows changes made on other screens.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<RepositoryResponse<BaseResponse<List<ActSession>>>> onCreateLoader(int id, Bundle args) {
        return new MyAgendaActsListLoader(getContext(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<RepositoryResponse<BaseResponse<List<ActSession>>>> loader, RepositoryResponse<BaseResponse<List<ActSession>>> data) {
        // An invalid repository result or an unsuccessful web service response both end in
        // showError().
        if (data != null && data.isValid()) {
            if (data.getData().isSuccessAndDataValid()) {
                setDataToView(data.getData().getData());
                if (isResumed()) {
                    // Chooses the empty view or the list depending on the data. It animates only
                    // while the fragment is resumed.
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

    /**
     * Asignamos los datos a las vista
     *
     * @param data Lista de sesiones a mostrar.
     */
    private void setDataToView(List<ActSession> data) {
        sessionsData = data;
        setTopMessageText(getString(R.string.screen_my_agenda_these_are_your_activities));
        // The top message is visible only when there is at least one session.
        showTopMessage(data.size() > 0);
        _adapter.setData(data);
        // The day headers are rebuilt from the same list given to the adapter, so the headers and
        // the list stay in step.
        setHeaderData(data);
    }

    /**
     * Se generan separaciones por cada día.  /11, 12, 13,14/
     */
    private List<SectionItem> getSections(List<ActSession> acts) {

        // Walks the acts in order and opens a section whenever an act's day is later than the last
        // recorded day. With acts on days 11, 11, 12 and 14, the result is sections 11, 12 and 14.
        // This yields one section per day only when the acts are sorted by day.
        List<SectionItem> items = new ArrayList<>();
        //Variable para guardar el día anterior
        DateTime currentDate = null;
        for (ActSession act : acts) {
            //comprobamos si la fecha actual es diferente de la anterior
            if (act.getRealActivityDay(closeDataHour) != null &&
                    (currentDate == null ||
                            act.getRealActivityDay(closeDataHour).toLocalDate().isAfter(currentDate.toLocalDate()))) {
                items.add(new SectionItem(act.getRealActivityDay(closeDataHour)));
                currentDate = act.getRealActivityDay(closeDataHour);
            }
        }
        return items;
    }

    /**
     * Pone los datos en la cebecera de headers
     *
     * @param headerData Lista de sesiones de las que se sacan las secciones de los headers
     */
    public void setHeaderData(List<ActSession> headerData) {
        List<SectionItem> sectionItems = getSections(headerData);
        LinearLayout layoutHeader = getHeaderListView();
        //Añadimos el 0 a todos los datos permitiendo mostrar todos los datos
        layoutHeader.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHeader(0);
                filterData(null);
            }
        });
        //Quitamos los hijos a partir de la posición 1 en adelante
        if (layoutHeader.getChildCount() > 1) {
            // Removes every day header left from an earlier call, so reloads and favourite changes
            // do not add duplicates.
            while (layoutHeader.getChildCount() > 1) {
                layoutHeader.removeViewAt(1);
            }
        }
        if (sectionItems != null && sectionItems.size() > 0) {
            // Positions start at 1 because 0 is the "all" entry. Each position equals the child
            // index that selectHeader highlights.
            int pos = 1;
            for (final SectionItem item : sectionItems) {
                View newHeader = inflater.inflate(R.layout.li_calendar, null);
                TextView dateTop = (TextView) newHeader.findViewById(R.id.dateTop);
                TextView dateBottom = (TextView) newHeader.findViewById(R.id.dateBottom);
                // The section title is split on ", ": the first part goes to the top line and the
                // second, upper-cased, to the bottom. For example, "12, mar" gives "12" and "MAR".
                if (!TextUtils.isEmpty(item.getTitle(getContext()))) {
                    String[] itemTitle = item.getTitle(getContext()).split(", ");
                    dateTop.setText(itemTitle[0]);
                    dateBottom.setText(itemTitle[1].toUpperCase());
                }
                // A final copy of pos lets each listener keep its own index.
                final int finalPos = pos;
                newHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectHeader(finalPos);
                        // Filters the list to the day of this header's section.
                        filterData(item.getDate());
                    }
                });
                layoutHeader.addView(newHeader);
                pos++;
            }
        }
    }

    /**
     * Selecciona el textView.
     *
     * @param pos posición del header seleccionado
     */
    private void selectHeader(int pos) {
        LinearLayout layoutHeader = getHeaderListView();
        View v;
        //Recorremos
        for (int i = 0; i < layoutHeader.getChildCount(); i++) {
            v = layoutHeader.getChildAt(i);
            if (v != null) {
                TextView dateTop = ((TextView) v.findViewById(R.id.dateTop));

                if (i == pos) {
                    dateTop.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD_ITALIC));
                } else {
                    dateTop.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                }
                // The bottom line is styled only for day headers, not for child 0, and only when
                // the child has a dateBottom view.
                if (i != 0) {
                    TextView dateBottom = ((TextView) v.findViewById(R.id.dateBottom));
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
    }

    /**
     * Filtra los datos en el adapter por día.
     *
     * @param dateTime día a mostrar, o null para mostrar todos
     */
    private void filterData(DateTime dateTime) {
        // A null date shows every session again.
        _adapter.filterData(dateTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ActSession act = _adapter.getItem(position);
        // Opens the detail screen only when the act has an id, passing the act id and session id.
        if (act.getAct().getActId() != null) {
            startActivity(ActDetailActivity.newIntent(getContext(), act.getAct().getActId(), act.getSession().getSessionId(), ""));
        }
    }

    @Override
    public void onFavChange(Session session) {
        ((ActsWithHeaderListAdapter)getListAdapter()).removeItem(session.getSessionId());
        setHeaderData(((ActsWithHeaderListAdapter)getListAdapter()).getItems());
        if (((ActsWithHeaderListAdapter) getListAdapter()).getItems().size() == 0) {
            // Once the last session is removed, the empty state is shown at once, without
            // animation.
            showEmptyNoAnimation();
        }

    }

}
