package com.evvirel.suitevent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps images as PNG files in the app's internal storage (getFilesDir).
 */
public class InternalFileManager {

    private static final String TAG = "InternalFileManager";

    private static final String EVENT_IMAGE_PREFIX = "event_";
    private static final String EVENT_MENU_ITEM_IMAGE_PREFIX = "event_menu_item_";
    private static final String IMAGE_EXTENSION = ".png";

    private Context _context;

    public InternalFileManager(Context context) {
        _context = context;
    }

    /**
     * Stores the event's logo, replacing the previous one. Returns whether it was written.
     */
    public boolean storeEventImage(String eventId, Bitmap image) {
        return storeImage(getImageFile(EVENT_IMAGE_PREFIX, eventId), image);
    }

    /**
     * Null when no logo has been stored for the event.
     */
    public Bitmap retrieveEventImage(String eventId) {
        return retrieveImage(getImageFile(EVENT_IMAGE_PREFIX, eventId));
    }

    /**
     * Null when no icon has been stored for the menu item.
     */
    public Bitmap retrieveEventMenuItemImage(String menuItemId) {
        return retrieveImage(getImageFile(EVENT_MENU_ITEM_IMAGE_PREFIX, menuItemId));
    }

    private File getImageFile(String prefix, String id) {
        return new File(_context.getFilesDir(), prefix + id + IMAGE_EXTENSION);
    }

    private boolean storeImage(File file, Bitmap image) {
        boolean stored = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            stored = image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            CrashReports.e(TAG, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    CrashReports.e(TAG, e);
                    stored = false;
                }
            }
        }
        return stored;
    }

    private Bitmap retrieveImage(File file) {
        if (!file.exists()) {
            return null;
        }
        // decodeFile returns null for a file that is not a decodable image.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
