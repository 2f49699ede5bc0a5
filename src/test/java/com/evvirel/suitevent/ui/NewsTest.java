/*
 * Tests the news screens in one flow: the list shows each item's title and date newest first, a
 * tap on a row's image pager or on the row itself opens the detail, and a tap on the detail's
 * header image opens the image slider, which its close button finishes. Taps on pagers go through
 * the tap helper as real touch events; other clicks use the driver or performClick. The detail's
 * description is checked as the HTML given to its WebView, and the single driver is stopped after
 * the test.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirel.android_utils.widgets.ClickableViewPager;
import com.evvirel.suitevent.AppDriver;
import com.evvirel.suitevent.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News: the list, newest first; a row or its image opens the detail; the detail's image opens the slider. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void newsListOpensDetailAndImageSlider() {
        driver = new AppDriver(AppDriver.SAMPLE);
        Activity menu = driver.openEventMenu();
        driver.click(menu, "NOTICIAS");
        Activity list = driver.startNext(5000);
        assertEquals("NewsListActivity", list.getClass().getSimpleName());
        assertTrue(driver.waitFor(() -> AppDriver.find(list.getWindow().getDecorView(), "Abierta la inscripción") != null, 5000));

        // subList(1, 5) skips the first text collected on screen and takes two title/date pairs;
        // December 10 above November 20 gives newest first.
        assertEquals(Arrays.asList("Nueva ponente confirmada", "December 10, 2026", "Abierta la inscripción", "November 20, 2026"),
                AppDriver.texts(list.getWindow().getDecorView()).subList(1, 5));
        View firstRow = (View) AppDriver.find(list.getWindow().getDecorView(), "Nueva ponente confirmada").getParent();
        ClickableViewPager firstRowImage = firstRow.findViewById(R.id.image);
        // The first news item has exactly one image page.
        assertEquals(1, firstRowImage.getAdapter().getCount());

        // The pager is tapped with touch events because its tap is recognised in its touch
        // handling, which performClick would not go through.
        tap(firstRowImage);
        Intent detailIntent = driver.nextStartedActivity(1000);
        // The intent is taken first and then started by the driver, so its title can be read from
        // the new detail.
        assertEquals("Nueva ponente confirmada", driver.start(detailIntent).<TextView>findViewById(R.id.title).getText().toString());

        // The row has its own click listener, which takes a tap on its title before the list does.
        ((View) AppDriver.find(list.getWindow().getDecorView(), "Abierta la inscripción").getParent()).performClick();
        // The row's click opens the second item's detail within 1000 ms.
        Activity detail = driver.startNext(1000);
        List<String> detailTexts = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(detailTexts.contains("Abierta la inscripción"));
        assertTrue(detailTexts.contains("November 20, 2026"));
        WebView description = detail.findViewById(R.id.description);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Las plazas para la cena de gala son limitadas."));
        // the description plays again when the user comes back
        driver.pauseAndResume(detail);
        assertTrue(shadowOf(description).wasOnResumeCalled());

        // A tap on the detail's header image must open the slider at position 0 with the news
        // image's URL first in image_list.
        tap(detail.findViewById(R.id.header_image));
        Intent sliderIntent = driver.nextStartedActivity(1000);
        assertEquals(0, sliderIntent.getIntExtra("position", -1));
        assertTrue(sliderIntent.getStringArrayListExtra("image_list").get(0).endsWith("/files/noticia1.png"));
        Activity slider = driver.start(sliderIntent);
        ViewGroup pages = slider.findViewById(R.id.viewPageAndroid);
        // The slider's first page is polled until its image is decoded.
        assertTrue(driver.waitFor(() -> ((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable, 5000));
        slider.findViewById(R.id.crossClose).performClick();
        // The close click only finishes the activity after the main looper has run what it posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slider.isFinishing());
    }

    /** A finger down and up on the view, as a tap on the screen. */
    private static void tap(View view) {
        // Both events use the same downTime; the up event comes 50 ms later at the same point (10,
        // 10) inside the view, with no meta keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
