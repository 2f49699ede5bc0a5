/*
 * Adds an assistant with lowercase names and an accented company to event 1, opens the assistants
 * list from the menu, and compares every row's visible texts in order. The expected list shows the
 * order: accented first letters are filed under the plain letter's header, the lowercase name sits
 * among the capitalized ones, and each name is followed by its company. rowTexts asks the adapter
 * for every row, so rows off screen are included.
 */
package com.evvirel.suitevent.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirel.suitevent.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Assistants: by full name, ignoring accents and case, under letter headers, each with its company. */
@RunWith(RobolectricTestRunner.class)
public class AssistantsTest {

    private AppDriver driver;

    @After
    public void stopServer() {
        driver.stop();
    }

    @Test
    public void assistantsSortedIgnoringAccentsAndCaseUnderLetterHeaders() {
        driver = new AppDriver(AppDriver.data(data -> {
            JsonObject assistant = new JsonObject();
            assistant.addProperty("id", "7");
            assistant.addProperty("event_id", "1");
            assistant.addProperty("name", "beatriz");
            assistant.addProperty("surnames", "alonso");
            assistant.addProperty("company_name", "Autónoma");
            data.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("assistants").add(assistant);
        }));
        Activity menu = driver.openEventMenu();
        driver.click(menu, "ASISTENTES");
        Activity list = driver.startNext(5000);
        assertEquals("AssistantsListActivity", list.getClass().getSimpleName());
        assertTrue(driver.waitFor(() -> AppDriver.find(list.getWindow().getDecorView(), "Ana Pérez Ruiz") != null, 5000));

        // Assumes the row's text view sits two levels below the ListView.
        ListView listView = (ListView) AppDriver.find(list.getWindow().getDecorView(), "Ana Pérez Ruiz").getParent().getParent();
        assertEquals(Arrays.asList(
                "A", "Álvaro Núñez Gil", "Cafés La Tostadora", "Ana Pérez Ruiz", "Cámara de Comercio de Zaragoza",
                "B", "beatriz alonso", "Autónoma", "Beatriz Ortega Lázaro", "Banco del Ebro",
                "C", "Carlos Écija Romero", "Asociación Aragonesa de Innovación",
                "I", "Íñigo Sáenz de Urturi", "Cooperativa del Pirineo",
                "O", "Óscar Martín Sanz", "Aragón Tecnología"), rowTexts(listView));
    }

    /** The texts of every row of the list, in order, each row's visible texts in layout order. */
    private static List<String> rowTexts(ListView listView) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build each row fresh, including rows not on
            // screen.
            collect(listView.getAdapter().getView(i, null, listView), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped together with their children, so hidden texts are
        // not collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which keeps each row's texts in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
