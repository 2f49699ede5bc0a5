/*
 * Tests the places screens: the locations tab inside the programme tabs, a location's detail with
 * header, description, map marker and the acts held there, its offline variant, and the event's
 * main location with and without a configured main place. Each test creates its own driver through
 * openFromMenu or directly, and stopServer stops it. assertShowsPlace holds the checks shared by a
 * location detail and the main location: the description HTML, the WebView resume, one marker
 * titled as the place, and the navigation intent its info window starts. placeRows reads the list
 * of whichever fragment is a LocationsListFragment, keeping only known place names.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.ui.activities.ProgramTabsActivity;
import com.evvirel.suitevent.ui.fragments.LocationsListFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Places: the locations tab, a location's detail with its map, and the event's main location. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * Rows are filtered to these names; "Almacén" is included so that it would show up in
     * placeRows if the list did show it.
     */
    private static final List<String> PLACES = Arrays.asList("Palacio de Congresos", "Sala Goya", "Restaurante El Mirador", "Almacén");

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void locationsTabListsThePlacesOfTheEventsActsAndOpensDetail() {
        // A place where no act of the event is held is left out.
        driver = new AppDriver(AppDriver.data(data -> {
            // A deep copy of the third location keeps the edits off the original entry; id 4,
            // title "Almacén" and position 0 make it a separate place.
            JsonObject unused = data.getAsJsonArray("locations").get(2).getAsJsonObject().deepCopy();
            unused.addProperty("id", "4");
            unused.addProperty("title", "Almacén");
            unused.addProperty("position", 0);
            data.getAsJsonArray("locations").add(unused);
        }));
        driver.click(driver.openEventMenu(), "LUGARES");
        // the menu's icons have left the memory cache, so the tabs' icons arrive after the jump to this tab
        ImageLoader.getInstance().clearMemoryCache();
        Activity tabs = driver.startNext(5000);
        // Polls until the list holds the three places that have acts.
        driver.waitFor(() -> placeRows(tabs).size() == 3, 5000);

        assertEquals("Lugares", ((AppCompatActivity) tabs).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Palacio de Congresos", "Sala Goya", "Restaurante El Mirador"), placeRows(tabs));
        // the tab opened stays the coloured one
        TabLayout tabLayout = ((ProgramTabsActivity) tabs).getTabLayout();
        // tabIconWidth is 0 until a tab's icon is a decoded bitmap, so this waits until both tab 0
        // and tab 2 show 64-pixel-wide icons.
        assertTrue(driver.waitFor(() -> tabIconWidth(tabLayout, 0) == 64 && tabIconWidth(tabLayout, 2) == 64, 5000));
        int unselected = ContextCompat.getColor(tabs, R.color.app_unselected_tab);
        // Tab 0 keeps the unselected colour while tab 2, the one opened from the menu, does not.
        assertEquals(unselected, tabText(tabLayout, 0).getCurrentTextColor());
        assertNotEquals(unselected, tabText(tabLayout, 2).getCurrentTextColor());
        driver.click(tabs, "Sala Goya");
        Intent detail = driver.nextStartedActivity(2000);
        assertTrue(detail.getComponent().getClassName().endsWith("LocationDetailActivity"));
        // The detail intent carries the location id as a string extra.
        assertEquals("2", detail.getStringExtra("location-id"));
    }

    private static TextView tabText(TabLayout tabLayout, int position) {
        return tabLayout.getTabAt(position).getCustomView().findViewById(R.id.txtTab);
    }

    /**
     * Width of the tab icon's bitmap, or 0 while the drawable is missing or not a BitmapDrawable.
     */
    private static int tabIconWidth(TabLayout tabLayout, int position) {
        Drawable icon = ((ImageView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.imgTab)).getDrawable();
        return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap().getWidth() : 0;
    }

    @Test
    public void locationDetailShowsThePlaceItsMapWithNavigationAndItsActs() {
        Activity detail = openLocation("Sala Goya");

        // The navigation URI is google.navigation:q= followed by latitude and longitude.
        assertShowsPlace(detail, "Sala Goya", "Sala de ponencias de la primera planta.", "google.navigation:q=41.6681,-0.9101");
        List<String> acts = AppDriver.texts(detail.findViewById(R.id.acts_list));
        // The talk is listed twice in Sala Goya, one row per session.
        assertEquals(2, acts.stream().filter("Ponencia: ciudades inteligentes"::equals).count());
        driver.click(detail, "Ponencia: ciudades inteligentes");
        Intent act = driver.nextStartedActivity(2000);
        assertEquals("2", act.getStringExtra("act-id"));
        // The clicked row opens act 2 in session 2.
        assertEquals("2", act.getStringExtra("session-id"));
    }

    @Test
    public void locationDetailOfflineShowsAnImageInsteadOfTheMap() {
        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut only after the list has loaded and right before the tap, so just the
        // detail opens offline.
        Activity detail = openLocation("Sala Goya", () -> shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED));

        // Offline, the map view is hidden, a static image is shown in its place, and the acts list
        // is still filled.
        assertFalse(detail.findViewById(R.id.how_arrive_map).isShown());
        assertTrue(detail.findViewById(R.id.alternative_image_map).isShown());
        assertTrue(AppDriver.texts(detail.findViewById(R.id.acts_list)).contains("Ponencia: ciudades inteligentes"));
    }

    @Test
    public void mainLocationShowsTheEventsMainPlace() {
        // The main-location button opens the main place's screen.
        Activity main = openFromMenu(AppDriver.SAMPLE, "SEDE");
        assertTrue(main.getClass().getName().endsWith("MainLocationActivity"));
        driver.waitFor(() -> AppDriver.find(main.getWindow().getDecorView(), "Palacio de Congresos") != null, 5000);

        assertShowsPlace(main, "Palacio de Congresos", "Sede principal del congreso, con auditorio para 800 personas.", "google.navigation:q=41.6678,-0.9105");
        List<String> acts = AppDriver.texts(main.findViewById(R.id.acts_list));
        assertTrue(acts.containsAll(Arrays.asList("Inauguración oficial", "Mesa redonda: emprendimiento rural")));
        driver.click(main, "Mesa redonda: emprendimiento rural");
        // The round-table row opens act 3.
        assertEquals("3", driver.nextStartedActivity(2000).getStringExtra("act-id"));
    }

    @Test
    public void eventWithoutMainLocationShowsTheEmptyText() {
        // An empty main_location_id leaves the event with no main place, so the screen shows its
        // empty text instead.
        Activity main = openFromMenu(AppDriver.data(data -> data.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonObject("event").addProperty("main_location_id", "")), "SEDE");

        assertTrue(driver.waitFor(() -> AppDriver.find(main.getWindow().getDecorView(), "No hay información de la sede") != null, 5000));
        assertFalse(AppDriver.texts(main.getWindow().getDecorView()).contains("Palacio de Congresos"));
    }

    /** Header image, title, description, and a map marker at the place whose info window navigates there. */
    private void assertShowsPlace(Activity screen, String title, String description, String navigation) {
        ImageView header = screen.findViewById(R.id.header_image);
        // The header image loads asynchronously, so its bitmap is awaited for up to 5000 ms.
        assertTrue(driver.waitFor(() -> header.getDrawable() instanceof BitmapDrawable, 5000));
        assertEquals(title, AppDriver.texts(screen.findViewById(R.id.title)).get(0));
        // The description must equal the whole HTML data string, not just contain it.
        assertEquals(description, shadowOf((WebView) screen.findViewById(R.id.description)).getLastLoadDataWithBaseURL().data);
        // the description plays again when the user comes back
        driver.pauseAndResume(screen);
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.description)).wasOnResumeCalled());

        GoogleMap map = ((MapView) screen.findViewById(R.id.how_arrive_map)).getMap();
        // Markers are added asynchronously; the wait's result is not asserted, but the next line
        // requires exactly one marker.
        driver.waitFor(() -> !map.getMarkers().isEmpty(), 2000);
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(title, marker.getTitle());
        // Clicking the marker's info window must start an ACTION_VIEW intent with the place's
        // navigation URI.
        map.performInfoWindowClick(marker);
        Intent intent = driver.nextStartedActivity(2000);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(navigation, intent.getDataString());
    }

    private Activity openFromMenu(File data, String item) {
        // Sets the driver field, so stopServer stops this driver after the test.
        driver = new AppDriver(data);
        Activity menu = driver.openEventMenu();
        driver.click(menu, item);
        return driver.startNext(5000);
    }

    private Activity openLocation(String place) {
        return openLocation(place, () -> { });
    }

    /** From the locations tab to a place's detail, with the change made before the tap. */
    private Activity openLocation(String place, Runnable beforeTap) {
        // The list is awaited until it shows the place, then beforeTap runs, and only then the row
        // is clicked.
        Activity tabs = openFromMenu(AppDriver.SAMPLE, "LUGARES");
        driver.waitFor(() -> placeRows(tabs).contains(place), 5000);
        beforeTap.run();
        driver.click(tabs, place);
        Activity detail = driver.startNext(5000);
        driver.waitFor(() -> AppDriver.find(detail.getWindow().getDecorView(), place) != null, 5000);
        return detail;
    }

    /** The place names shown in the locations page's list. */
    private static List<String> placeRows(Activity tabs) {
        // Scans the activity's fragments for the locations list; until it exists an empty list is
        // returned, so callers' waits keep polling.
        for (Fragment page : ((FragmentActivity) tabs).getSupportFragmentManager().getFragments()) {
            if (page instanceof LocationsListFragment) {
                return AppDriver.texts(((LocationsListFragment) page).getListView()).stream().filter(PLACES::contains).collect(Collectors.toList());
            }
        }
        return Arrays.asList();
    }
}
