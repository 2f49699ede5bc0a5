/*
 * Shows a location: header image and title, an HTML description in a video-capable web view, a map
 * pin, and the acts held there. onCreateContentView inflates and binds the views.
 * onActivityCreated wires the collapsing header masks and creates the MapView. A caller then
 * passes a Location to setDataToView, which fills the views, stores the coordinates and requests
 * the map; onMapReady later draws from those stored values. Lifecycle callbacks are forwarded to
 * the MapView, which needs them, and resume/pause also go to the web view.
 */
package com.evvirel.suitevent.ui.bases;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.suitevent.utils.Commons;
import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.android_utils.widgets.NestedListView;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.adapters.ActsListAdapter;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.domain.Location;
import com.evvirel.suitevent.listeners.AppBarStateChangeListener;
import com.evvirel.suitevent.ui.activities.ActDetailActivity;
import com.evvirel.suitevent.ui.activities.LocationDetailActivity;
import com.evvirel.suitevent.ui.activities.MainLocationActivity;
import com.evvirel.suitevent.ui.fragments.LocationDetailFragment;
import com.evvirel.suitevent.ui.fragments.MainLocationFragment;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.evvirel.suitevent.utils.EventConfigUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class BaseLocationDetailFragment extends EventLoaderFragment implements OnMapReadyCallback, AdapterView.OnItemClickListener {
    @Bind(R.id.app_bar_layout)
    AppBarLayout _appBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout _collapsingToolbar;
    @Bind(R.id.header_image)
    ImageView _headerImage;
    @Bind(R.id.header_mask)
    ImageView _headerMask;
    @Bind(R.id.header_mask_2)
    ImageView _headerMask2;
    @Bind(R.id.title)
    TextView _title;
    @Bind(R.id.how_arrive_map)
    MapView _map;
    @Bind(R.id.alternative_image_map)
    RelativeLayout _alternativeImageMap;
    @Bind(R.id.txtActivitiesTitle)
    TextView _txtActivitiesTitle;
    @Bind(R.id.acts_container)
    LinearLayout _actsContainer;
    @Bind(R.id.acts_list)
    NestedListView _actsList;
    @Bind(R.id.content_map)
    LinearLayout _mapLinearLayout;

    /**
     * Stays null until setDataToView finds acts; onItemClick reads items from it.
     */
    private ActsListAdapter _actsListAdapter;
    @Bind(R.id.description)
    VideoEnabledWebView _description;

    /**
     * 0.0/0.0 means no coordinates, and onMapReady collapses the map area in that case, so a real
     * point at exactly 0,0 is treated as missing.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * Not assigned in this class; getWebChromeClient returns whatever a subclass stores here.
     */
    protected ViewGroup videoLayout;
    protected View nonVideoLayout;
    protected VideoEnabledWebChromeClient webChromeClient;

    /**
     * Set by setDataToView; onMapReady adds a marker only when this is non-null.
     */
    private Location poiLocation = null;

    public static BaseLocationDetailFragment newInstance() {
        BaseLocationDetailFragment fragment = new BaseLocationDetailFragment();
        return fragment;
    }

    public BaseLocationDetailFragment() {
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id the view binder requires, or binding throws.
        View root = inflater.inflate(R.layout.fragment_location_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cleared on each activity creation so items are never read from a previous data set
        // before setDataToView runs.
        _actsListAdapter = null;
        configureAppBar();

        // MapView needs onCreate with the saved state before its other lifecycle calls, so this
        // must stay after binding and before onResume forwards.
        _map.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        _map.onResume();
        _description.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        _map.onPause();
        _description.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _map.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        _map.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        _map.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The Double fields are unboxed for the comparison. A height of 0 hides the map container
        // while leaving it in the layout.
        if (latitude == 0 && longitude == 0) {
            // No info about the location
            ViewGroup.LayoutParams layoutParams = _mapLinearLayout.getLayoutParams();
            layoutParams.height = 0;
            _mapLinearLayout.setLayoutParams(layoutParams);
        } else {
            final LatLng position = new LatLng(latitude, longitude);

            // The snippet is added only when the POI description is non-blank, so a blank
            // description gives a title-only info window.
            if (poiLocation != null) {
                String mapTitle = StringUtils.getString(poiLocation.getPoiTitle());
                String mapDescription = StringUtils.getString(poiLocation.getPoiDescription());

                if (StringUtils.isBlank(mapDescription)) {
                    googleMap.addMarker(new MarkerOptions().position(position).title(mapTitle));
                } else {
                    googleMap.addMarker(new MarkerOptions().position(position)
                            .title(mapTitle)
                            .snippet(mapDescription));
                }
            }

            // The camera jumps to zoom 10 on the point and then animates to zoom 16 over 2000 ms.
            // Scroll gestures are off, so the pin stays centred.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 10));

            //Zoom in, animating the camera.
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Builds a navigation URI from the marker's position; for example, 40.4 and
                    // -3.7 give "google.navigation:q=40.4,-3.7".
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("google.navigation:q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Requires bound views and a non-null location, so it must run after onCreateContentView.
     */
    protected void setDataToView(Location location) {
        poiLocation = location;

        ImageLoader.defaultLoad(_headerImage, location.getImageURL());
        TextViewUtils.setStringOrGone(_title, location.getTitle());

        // Description rendering is delegated to the host's own fragment, chosen by the host's
        // class. With any other host, the web view stays empty.
        if (getActivity() instanceof MainLocationActivity) {
            ((MainLocationFragment) ((MainLocationActivity) getActivity()).getFragment()).configureWebView(_description, location.getDescription());
        } else if (getActivity() instanceof LocationDetailActivity) {
            ((LocationDetailFragment) ((LocationDetailActivity) getActivity()).getFragment()).configureWebView(_description, location.getDescription());
        }

        // getMapAsync delivers onMapReady later on the main thread, after this method has stored
        // the coordinates. If either coordinate is null, both stay 0.0 and the map collapses. When
        // offline, the map is hidden, the alternative image is shown, and onMapReady is never
        // requested.
        if (Commons.isNetworkAvailable(getContext())){
            _map.getMapAsync(this);

            // Location attributes
            if (location.getPoiLatitude() != null && location.getPoiLongitude() != null) {
                latitude = location.getPoiLatitude();
                longitude = location.getPoiLongitude();
            }
        } else {
            _map.setVisibility(View.GONE);
            _alternativeImageMap.setVisibility(View.VISIBLE);
        }

        // Activities
        if (location.getActs() == null || location.getActs().isEmpty()) {
            _actsContainer.setVisibility(View.GONE);
        } else {
            // The heading is replaced only when the event configuration has a non-empty title for
            // "PROGRAM"; otherwise the layout's text remains.
            setTitle(_txtActivitiesTitle, "PROGRAM");
            _actsContainer.setVisibility(View.VISIBLE);
            _actsListAdapter = new ActsListAdapter(getContext(), location.getActs());
            _actsList.setAdapter(_actsListAdapter);
            _actsList.setOnItemClickListener(this);
        }
    }

    private void setTitle(TextView txtView, String button_type){
        // Builds a new configuration lookup per call, using the event id held by the parent
        // fragment class.
        EventConfigUtils utils = new EventConfigUtils(getContext(), getEventId());
        String title = utils.getTitle(button_type);
        if (!TextUtils.isEmpty(title)){
            txtView.setText(title);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only acts_list clicks are handled; clicks from any other list fall through the switch
        // and are ignored.
        switch (parent.getId()) {
            case R.id.acts_list:
                ActSession act = _actsListAdapter.getItem(position);

                // To avoid some castings if the data is not correct
                if (act.getAct() != null && act.getAct().getActId() != null) {
                    startActivity(ActDetailActivity.newIntent(getContext(),
                            act.getSession().getActId(), act.getSession().getSessionId(), ""));
                }

                break;
        }
    }

    private void configureAppBar() {
        _appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float percentage) {
                // The two masks cross-fade with the collapse percentage: at 0.25, the first mask
                // is 0.25 opaque and the second 0.75.
                _headerMask.setAlpha(percentage);

                _headerMask2.setAlpha(1 - percentage);
                ViewGroup.LayoutParams pp = _headerMask2.getLayoutParams();
                // Recomputed on every offset change so the second mask spans the app bar below the
                // toolbar. For example, a bottom of 600 px and a toolbar of 168 px give 432 px.
                pp.height = _appBarLayout.getBottom() - ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
                _headerMask2.setLayoutParams(pp);

                Log.d("ALPHA", "mask0->" + _headerMask.getAlpha() + "     mask1->" + _headerMask2.getAlpha());
            }
        });
    }

    /**
     * Lets the host read this fragment's web client and description web view.
     */
    public VideoEnabledWebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public VideoEnabledWebView getWebView() {
        return _description;
    }
}
