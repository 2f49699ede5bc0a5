/*
 * Shows the app's global menu: events from GlobalMenuLoader, tinted with the app colour and logo
 * stored in SharedPreferencesManager. When loading finishes, checkForOpenEvent may first jump
 * straight into a stored event; then setDataToView drops events whose status is HIDDEN and fills
 * the list. Tapping an OPEN event stores its id and starts the event splash, and any other status
 * shows a coming-soon dialog. _prefManager is created in onActivityCreated before the loader
 * starts, because the load callbacks use it.
 */
package com.evvirel.suitevent.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.android_utils.app.LoaderFragment;
import com.evvirel.android_utils.dynamic_colors.DcColor;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.adapters.EventsListAdapter;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.loaders.GlobalMenuLoader;
import com.evvirel.suitevent.ui.DialogBuilder;
import com.evvirel.suitevent.ui.activities.EventSplashActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GlobalMenuFragment extends LoaderFragment implements LoaderManager.LoaderCallbacks<List<Event>>, AdapterView.OnItemClickListener {

    private int menuItemSize;
    private LayoutInflater inflater;

    @Bind(R.id.layoutTop)
    RelativeLayout layoutTop;

    @Bind(R.id.imgLogo)
    ImageView imgLogo;

    @Bind(R.id.listEvents)
    ListView listEvents;

    @Bind(R.id.layoutList)
    RelativeLayout layoutList;

    @Bind(R.id.layoutGlobalMenu)
    RelativeLayout layoutGlobalMenu;

    @Bind(R.id.txtMenuTitle)
    TextView txtMenuTitle;

    @Bind(R.id.layoutArrow)
    RelativeLayout layoutArrow;

    /**
     * Events exactly as handed to the adapter, so onItemClick can map a list position back to its
     * event.
     */
    private ArrayList<Event> arrayEvents;
    SharedPreferencesManager _prefManager;

    public static GlobalMenuFragment newInstance() {
        return new GlobalMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        View view = inflater.inflate(R.layout.fragment_global_menu, container,false);
        // Fills the @Bind fields; they are usable only after this call.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        _prefManager= new SharedPreferencesManager(getContext());
        getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public Loader<List<Event>> onCreateLoader(int id, Bundle args) {
        return new GlobalMenuLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<List<Event>> loader, List<Event> data) {
        // checkForOpenEvent runs before the null check, so a pending direct open happens even when
        // loading returned no data.
        hideAll();
        checkForOpenEvent();
        if (data != null) {
            setDataToView(data);
            if(this.isResumed()) {
                showContent();
            }else {
                showContentNoAnimation();
            }
        } else {
            showError();
        }

    }

    @Override
    public void onLoaderReset(Loader<List<Event>> loader) {
    }

    /**
     * Opens the stored event only once, because the flag is cleared before opening. Nothing
     * happens when the flag is off or the stored id is blank.
     */
    private void checkForOpenEvent(){
        String eventId = _prefManager.getEventId();
        boolean openEventDirectly =_prefManager.getOpenEventDirectly();
        if (openEventDirectly && !StringUtils.isBlank(eventId)) {
            _prefManager.setOpenEventDirectly(false);
            openEvent(eventId);
        }
    }

    /**
     * Saves the id as the current event, then adds FLAG_ACTIVITY_NO_HISTORY to the intent's
     * existing flags so the splash is not kept in the back stack.
     */
    private void openEvent(String eventId){

        _prefManager.setEventId(eventId);

        Intent intent= EventSplashActivity.newIntent(getContext(), eventId);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);


    }

    private void setDataToView(List<Event> events) {

        // A colour that fails to parse is logged, and the layout's own colours stay.
        if(!TextUtils.isEmpty(_prefManager.getAppColor())) {
            try {
                int color = DcColor.parseColor(_prefManager.getAppColor());
                txtMenuTitle.setTextColor(color);
                layoutGlobalMenu.setBackgroundColor(color);
            }catch (Exception e){
                Log.e("GLOBALSPLASH", "Cannot parse color " + _prefManager.getAppColor());
            }
        }
        if(!TextUtils.isEmpty(_prefManager.getAppLogo())) {
            defaultUrlImageLoad(_prefManager.getAppLogo(), imgLogo, R.mipmap.bg_suitevent);
        }
        arrayEvents = new ArrayList<Event>();

        // Keeps events whose status is not HIDDEN, in loader order.
        for (Event event : events) {
            if (!event.getStatus().equals("HIDDEN"))
                arrayEvents.add(event);
        }
        EventsListAdapter adapter = new EventsListAdapter(getContext(),arrayEvents);
        listEvents.setAdapter(adapter);
        listEvents.setOnItemClickListener(this);
        layoutList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Event evt = arrayEvents.get(position);

        // Only OPEN events can be entered; other statuses get an untitled dialog whose button just
        // closes it.
        if(evt.getStatus().equals("OPEN")) {
            openEvent(evt.getEventId());
        }else{
            Dialog dialog = DialogBuilder.genericMessage(getActivity(),"",getString(R.string.coming_soon) , new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows defaultDrawable while the image loads and when loading fails. A blank URL hides the
     * view (GONE) but still sets the default. On success, a view with LinearLayout parameters is
     * given full width and wrapped height.
     */
    private void defaultUrlImageLoad(final String strUrl, final ImageView _imgItem, final int defaultDrawable){
        if(!TextUtils.isEmpty(strUrl)) {
            ImageLoader.getInstance().loadImage(strUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Kept invisible until the load completes or fails.
                    _imgItem.setVisibility(View.INVISIBLE);
                    _imgItem.setImageDrawable(ContextCompat.getDrawable(getContext(), defaultDrawable));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    _imgItem.setVisibility(View.VISIBLE);
                    _imgItem.setImageDrawable(ContextCompat.getDrawable(_imgItem.getContext(), defaultDrawable));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    _imgItem.setImageBitmap(loadedImage);
                    _imgItem.setVisibility(View.VISIBLE);
                    if(_imgItem.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        _imgItem.setLayoutParams(param);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // Retries with the same arguments, so each cancellation starts a new load.
                    defaultUrlImageLoad(strUrl, _imgItem, defaultDrawable);

                }
            });
        }else{
            _imgItem.setVisibility(View.GONE);
            _imgItem.setImageDrawable(ContextCompat.getDrawable(getContext(), defaultDrawable));
        }
    }

}
