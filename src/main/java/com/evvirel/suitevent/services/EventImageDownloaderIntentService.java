/*
 * Fetches an event's image in the background and saves it through InternalFileManager under the
 * event's id. Callers build the request with makeIntent, which packs the event id and the URL as
 * extras. onHandleIntent reads them back on the service's worker thread, opens the URL, decodes
 * the bytes into a Bitmap and stores it. Nothing is stored when the URL is blank, when the bytes
 * do not decode to a bitmap, or when an IOException occurs.
 */
package com.evvirel.suitevent.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.InternalFileManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class EventImageDownloaderIntentService extends IntentService {

    private static final String TAG = EventImageDownloaderIntentService.class.getSimpleName();

    private static final String PARAM_EVENT_ID = "event-id";
    private static final String PARAM_URL = "url";

    public EventImageDownloaderIntentService() {
        super(EventImageDownloaderIntentService.class.getSimpleName());
    }

    public static Intent makeIntent(Context context, String eventId, String url) {
        Intent i = new Intent(context, EventImageDownloaderIntentService.class);
        i.putExtra(PARAM_EVENT_ID, eventId);
        i.putExtra(PARAM_URL, url);
        return i;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String imageUrl = intent.getStringExtra(PARAM_URL);
        String eventId = intent.getStringExtra(PARAM_EVENT_ID);
        InternalFileManager fileManager = new InternalFileManager(getApplicationContext());

        if (!StringUtils.isBlank(imageUrl)) {
            try {
                // getContent returns a plain Object, and the cast expects the content of an image
                // URL to arrive as an InputStream.
                InputStream content = (InputStream) new URL(imageUrl).getContent();
                Bitmap bitmap = BitmapFactory.decodeStream(content);
                content.close();
                if (bitmap != null) {
                    fileManager.storeEventImage(eventId, bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
