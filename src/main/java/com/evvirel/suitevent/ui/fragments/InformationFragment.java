/*
 * Shows an event's information screen: a header image, an About section rendered as HTML in a
 * video-capable web view, a contact block and a wall of organizer logos. onActivityCreated starts
 * the loader. onLoadFinished either shows the error state or passes the event and information to
 * setDataToView, which hides each section whose data is blank. The web view's chrome client lets
 * embedded video go fullscreen by swapping the hosting InformationActivity's video and non-video
 * layouts and rotating the screen. Five quick taps on the logo copy the stored push token to the
 * clipboard.
 */
package com.evvirel.suitevent.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.android_utils.utils.TextViewUtils;
import com.evvirel.suitevent.ImageLoader;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.evvirel.suitevent.domain.Event;
import com.evvirel.suitevent.domain.EventOrganizer;
import com.evvirel.suitevent.domain.Information;
import com.evvirel.suitevent.loaders.InformationLoader;
import com.evvirel.suitevent.ui.activities.InformationActivity;
import com.evvirel.suitevent.ui.bases.EventLoaderFragment;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebChromeClient;
import com.evvirel.suitevent.ui.widgets.webview.VideoEnabledWebView;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class InformationFragment extends EventLoaderFragment implements LoaderManager.LoaderCallbacks<InformationLoader.InformationLoaderResult> {


    @Bind(R.id.header_image)
    ImageView _headerImage;

    @Bind(R.id.organizers_title)
    TextView _organizersTitle;

    @Bind(R.id.organizers_list)
    FlowLayout _organizersList;

    @Bind(R.id.about_container)
    LinearLayout _aboutContainer;

    @Bind(R.id.about_title)
    TextView _aboutTitle;

    @Bind(R.id.contact_container)
    LinearLayout _contactContainer;

    @Bind(R.id.contact_title)
    TextView _contactTitle;

    @Bind(R.id.email)
    TextView _email;

    @Bind(R.id.phone)
    TextView _phone;

    @Bind(R.id.about_content)
    VideoEnabledWebView _aboutContent;



    /**
     * Web chrome client
     */
    private VideoEnabledWebChromeClient webChromeClient;



    /**
     * Root view of the activity's main (non-video) layout.
     */
    private View nonVideoLayout;

    /**
     * View group for video layout.
     */
    private ViewGroup videoLayout;




    public static InformationFragment newInstance() {
        return new InformationFragment();
    }



    /**
     * State for the logo tap handler: startMillis marks the first tap of the current burst and is
     * 0 before any tap, and count holds the taps since then.
     */
    private int count = 0;
    private long startMillis=0;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_information, container, false);
        // Fills the @Bind fields from this view; setDataToView, onPause and onResume dereference
        // them, so binding has to happen here.
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 with no arguments; initLoader reuses an existing loader with that id, so
        // after a configuration change the last result is delivered again instead of reloading.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<InformationLoader.InformationLoaderResult> onCreateLoader(int id, Bundle args) {
        return new InformationLoader(getActivity(), getEventId());
    }

    @Override
    public void onLoadFinished(Loader<InformationLoader.InformationLoaderResult> loader, InformationLoader.InformationLoaderResult data) {
        // A missing result, event or information shows the error state; setDataToView relies on
        // both event and information being non-null.
        if (data == null || data.getEvent() == null || data.getInformation() == null) {
            showError();
            return;
        }
        setDataToView(data.getEvent(), data.getInformation());
        // The switch to content is animated only while the fragment is resumed; a result delivered
        // earlier, such as a cached one after recreation, appears without animation.
        if (isResumed()) {
            showContent();
        } else {
            showContentNoAnimation();
        }
    }
    @Override
    public void onLoaderReset(Loader<InformationLoader.InformationLoaderResult> loader) {

    }


    private void setDataToView(Event event, Information information) {
        ImageLoader.defaultLoad(_headerImage, information.getImageURL());

        //Contact
        if (minDataForContact(information)) {
            // The contact block shows when any of email, phone or fax is non-blank. Its title gets
            // fixed text, and email and phone are each hidden on their own when blank, so a
            // fax-only record shows the block with just its title.
            TextViewUtils.setStringOrGone(_contactTitle, getString(R.string.screen_sponsor_contact_us));
            if (TextViewUtils.showOrGoneByString(_email, information.getContactEmail())) {
                _email.setText(information.getContactEmail());
            }
            if (TextViewUtils.showOrGoneByString(_phone, information.getContactPhone())) {
                _phone.setText(information.getContactPhone());
            }
            setContactVisible(true);
        } else {
            setContactVisible(false);
        }

        // About needs only a non-blank description, which goes to the web view as HTML. The title
        // always reads the fixed about-app text but is hidden when the event name is blank.
        if (minDataForAbout(information)) {
            configureWebView(_aboutContent, information.getDescription());
            String eventName = StringUtils.getString(event.getName());

            if (TextViewUtils.showOrGoneByString(_aboutTitle, eventName)) {
                _aboutTitle.setText(getString(R.string.screen_information_about_app));
            }
            setAboutVisible(true);
        } else {
            setAboutVisible(false);
        }

        //Organizers
        if (information.getOrganizers() != null && !information.getOrganizers().isEmpty()) {
            setOrganizersVisible(true);


            LayoutInflater inflater = getActivity().getLayoutInflater();

            // The cast requires the organizers to be held in an ArrayList, and the sort reorders
            // that same list in place, so the Information object sees the new order too.
            ArrayList<EventOrganizer> arrayOrganizers = (ArrayList<EventOrganizer>) information.getOrganizers();
            // Highest position first
            Collections.sort(arrayOrganizers, new Comparator<EventOrganizer>() {
                @Override
                public int compare(EventOrganizer lhs, EventOrganizer rhs) {
                    // Arguments are swapped to sort by descending position: positions 1, 3, 2 come
                    // out as 3, 2, 1.
                    return rhs.getPosition().compareTo(lhs.getPosition());
                }
            });

            // First pass: inflate one item per organizer into the flow layout and keep its image
            // URL in the ImageView's tag.
            for (EventOrganizer eventOrganizer : arrayOrganizers) {
                View view = inflater.inflate(R.layout.gi_organizer, _organizersList, false);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                image.setTag(StringUtils.getString(eventOrganizer.getImage()));
                _organizersList.addView(view);
            }
            // Second pass: walk every child of the flow layout, including any added before this
            // call, and load each tagged URL into its ImageView; a child without an R.id.image
            // view is skipped.
            for (int i = 0 ;  i < _organizersList.getChildCount() ; i++){
                ImageView image = (ImageView) _organizersList.getChildAt(i).findViewById(R.id.image);
                if(image != null){
                    String url = (String) image.getTag();
                    ImageLoader.defaultLoad(image, url);
                }
            }
        } else {
            setOrganizersVisible(false);
        }
    }



    private boolean minDataForAbout(Information info) {
        return !StringUtils.isBlank(info.getDescription());
    }


    /**
     * True when at least one of email, phone or fax is non-blank; each check can only set the
     * flag, so their order does not matter.
     */
    private boolean minDataForContact(Information info) {
        boolean hasMinData = false;
        if (!StringUtils.isBlank(info.getContactEmail())) {
            hasMinData = true;
        }
        if (!StringUtils.isBlank(info.getContactPhone())) {
            hasMinData = true;
        }
        if (!StringUtils.isBlank(info.getContactFax())) {
            hasMinData = true;
        }
        return hasMinData;
    }

    private void setAboutVisible(boolean visible) {
        _aboutContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setContactVisible(boolean visible) {
        _contactContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setOrganizersVisible(boolean visible) {
        _organizersTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        _organizersList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so that the web view's pausable work stops while the fragment is paused and
        // restarts on resume.
        _aboutContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        _aboutContent.onResume();
    }

    // Five taps within three seconds copy the push token to the clipboard
    @OnClick(R.id.logoSuitEvent)
    public void setOnSuitEventLogoImageClick(){
      // The window runs from the first tap of a burst, not the latest one. Taps at 0, 500, 1000,
      // 1500 and 2000 ms reach count 5 and copy the token, while a tap more than 3000 ms after the
      // burst's first tap starts a new burst with count 1.
      long time = System.currentTimeMillis();
        if (startMillis == 0 || (time-startMillis >3000) ) {
            startMillis = time;
            count=1;
        } else {
            ++count;
        }

        // Acts only on exactly the fifth tap; a sixth tap in the same window raises count to 6 and
        // does nothing until a new burst begins.
        if (count == 5) {
            String pushId = new SharedPreferencesManager(getContext()).getGcmToken();
            // An empty or missing token shows a short toast instead of copying anything.
            if (!TextUtils.isEmpty(pushId)) {

                ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("SE_PushID", pushId);
                clipboard.setPrimaryClip(clip);
            }
            else
                Toast.makeText(getContext(),"No tienes activado el servicio push", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Sets up the About web view only when showOrGoneByString reports it visible for this
     * description. The hosting activity must be an InformationActivity or the cast below throws;
     * it supplies the layouts that the chrome client swaps during fullscreen video.
     */
    private void configureWebView(final VideoEnabledWebView wbv, String description) {

                if(TextViewUtils.showOrGoneByString(wbv, description)){
                    WebSettings settings = wbv.getSettings();
                    settings.setDefaultFontSize(14);
                    settings.setFixedFontFamily("Roboto-Regular");

                    final InformationActivity activity = (InformationActivity) getActivity();

                    // Get the video layout and root view of main layout of the activity.
                    videoLayout = activity.getVideoLayout();
                    nonVideoLayout = activity.getNonVideoLayout();

                    // TEXT_AUTOSIZING is available only from KitKat on, so older versions fall
                    // back to NORMAL.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        wbv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    } else {
                        wbv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    }
                    // Get loading view
                    final View loadingView = activity.getLayoutInflater().inflate(R.layout.view_loading_video,null);

                    // Create web chrome client with video feature.
                    this.webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, wbv) {
                        // Progress updates are ignored: this override replaces the base class
                        // handling and does not call it.
                        @Override
                        public void onProgressChanged(WebView view, int progress) {
                        }
                    };

                    webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {

                        @Override
                        public void toggledFullscreen(boolean fullscreen) {
                            // Landscape while in fullscreen, portrait otherwise
                            if (fullscreen) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }

                            activity.changeVisibility(fullscreen);
                        }
                    });

                    wbv.setWebChromeClient(this.webChromeClient);

                    // The description is HTML decoded as UTF-8 and loaded with a null base URL, so
                    // relative URLs in it resolve against about:blank.
                    wbv.loadDataWithBaseURL(null, description, "text/html; charset=UTF-8","UTF-8", null);
                }
    }

    /**
     * Get the WebChromeClient for this fragment. It can be useful to validate if isVideoFullscreen is true or false.
     * @return WebChromeClient for this fragment.
     */
    public VideoEnabledWebChromeClient getWebChromeClient() {
        // Null until configureWebView has run with a non-blank description.
        return webChromeClient;
    }

    /**
     * Get the WebView for this fragment. Useful to override native behaviour as back button, for example.
     * @return WebView for this fragment.
     */
    public VideoEnabledWebView getWebView() {
        return _aboutContent;
    }


}
