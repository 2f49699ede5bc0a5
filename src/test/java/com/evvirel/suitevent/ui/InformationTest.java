/*
 * Robolectric tests that drive the app from the event menu to the information screen and check
 * what it shows: the header image once decoded, the contact texts, the about HTML handed to its
 * WebView, the two organizer logos in screen order, and the hidden action behind tapping the app
 * logo. Each test builds its own AppDriver from the sample data or from an edited copy, and
 * stopServer stops it afterwards. The logo checks read their result from the system clipboard and
 * the stored push token, and depend on real elapsed time for the three-second window.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;
import com.evvirel.suitevent.SharedPreferencesManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Information: header image, contact block, about text, organizers' logos, and the logo's five taps. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {

    /**
     * Assigned at the start of every test and stopped by stopServer after it.
     */
    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void informationShowsItsSectionsAndFiveLogoTapsCopyThePushToken() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity info = openInformation();
        View screen = info.getWindow().getDecorView();

        ImageView header = info.findViewById(R.id.header_image);
        // Image loading is asynchronous, so the test polls for up to 5000 ms until the header's
        // drawable is a BitmapDrawable; waitFor's boolean result is what gets asserted.
        assertTrue(driver.waitFor(() -> header.getDrawable() instanceof BitmapDrawable, 5000));
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.contains("secretaria@congreso-innovacion.example.com"));
        assertTrue(texts.contains("+34 976 000 111"));
        // Robolectric renders no web content, so the about text is checked in the data string last
        // passed to loadDataWithBaseURL, as recorded by the WebView's shadow.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.about_content)).getLastLoadDataWithBaseURL().data.contains("reúne durante dos días"));
        // the description plays again when the user comes back
        driver.pauseAndResume(info);
        // wasOnResumeCalled shows that resuming the activity also resumed the WebView.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.about_content)).wasOnResumeCalled());
        ViewGroup organizers = info.findViewById(R.id.organizers_list);
        // Exactly two organizer rows; each logo's URL is read from its image view's tag.
        assertEquals(2, organizers.getChildCount());
        // organizador2 comes before organizador1, so the check pins the order the screen builds,
        // not the order of the file names.
        assertTrue(((String) organizers.getChildAt(0).findViewById(R.id.image).getTag()).endsWith("/files/organizador2.png"));
        assertTrue(((String) organizers.getChildAt(1).findViewById(R.id.image).getTag()).endsWith("/files/organizador1.png"));

        // Five quick taps copy the stored push token; the next lines require a non-empty token and
        // the same text on the clipboard.
        tapLogo(info, 5);
        String token = new SharedPreferencesManager(info).getGcmToken();
        assertFalse(token == null || token.isEmpty());
        assertEquals(token, clipboard(info));
    }

    @Test
    public void contactBlockIsHiddenWhenNoContactIsGivenAndTheAboutTextStays() {
        driver = new AppDriver(AppDriver.data(data -> {
            JsonObject information = data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("information");
            // All three contact fields are set to empty strings rather than removed, and together
            // they should hide the whole contact block.
            information.addProperty("contact_email", "");
            information.addProperty("contact_phone", "");
            information.addProperty("contact_fax", "");
        }));
        Activity info = openInformation();

        assertEquals(View.GONE, info.findViewById(R.id.contact_container).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.about_container).getVisibility());
    }

    @Test
    public void logoTapsCopyOnlyWhenFiveFallWithinThreeSecondsAndWarnWithoutToken() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity info = openInformation();

        // Trace of the window: four taps, then more than three seconds, then one tap; the first
        // four fall outside the window, so only one counts and the clipboard stays empty.
        tapLogo(info, 4);
        waitMoreThanThreeSeconds();
        tapLogo(info, 1);
        assertNull(clipboard(info));
        // These four taps plus the single one before them make five within three seconds, so the
        // token is copied now.
        tapLogo(info, 4);
        assertEquals(new SharedPreferencesManager(info).getGcmToken(), clipboard(info));

        // With the token cleared, five taps inside a fresh window show the toast instead of
        // copying.
        new SharedPreferencesManager(info).setGcmToken(null);
        waitMoreThanThreeSeconds();
        tapLogo(info, 5);
        assertEquals("No tienes activado el servicio push", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the menu's information button, takes the activity it starts within 5000 ms, checks
     * its class by simple name, and waits until the header image is shown, so later lookups meet a
     * laid-out screen.
     */
    private Activity openInformation() {
        Activity menu = driver.openEventMenu();
        driver.click(menu, "INFORMACIÓN");
        Activity info = driver.startNext(5000);
        assertEquals("InformationActivity", info.getClass().getSimpleName());
        assertTrue(driver.waitFor(() -> info.findViewById(R.id.header_image).isShown(), 5000));
        return info;
    }

    private static void tapLogo(Activity info, int times) {
        for (int i = 0; i < times; i++) {
            info.findViewById(R.id.logoSuitEvent).performClick();
            // Idling the main looper after each tap runs whatever the click posted before the next
            // tap or the assertions.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The fragment times the taps with the wall clock. */
    private static void waitMoreThanThreeSeconds() {
        try {
            // Idling the looper does not move the wall clock, so a real sleep is needed; 3100 ms
            // leaves 100 ms beyond the three-second limit.
            Thread.sleep(3100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Text of the first item of the primary clip, or null when nothing has been copied, which
        // is what the negative checks rely on.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }
}
