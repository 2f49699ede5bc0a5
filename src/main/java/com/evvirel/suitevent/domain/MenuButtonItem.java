/*
 * Holds the type, icon name, extra value and title of one menu button, and turns the stored icon
 * name into an Android Drawable when the button is shown.
 */
package com.evvirel.suitevent.domain;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class MenuButtonItem {

    private String type;
    private String drawable ;
    private String extra;
    private String title;

    public MenuButtonItem() {
    }

    public MenuButtonItem(String type, String drawable, String extra, String title) {
        this.type = type;
        this.drawable = drawable;
        this.extra = extra;
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getDrawable() {
        return drawable;
    }

    /**
     * Looks the name up as a mipmap resource first, and as a drawable only when that lookup
     * returns 0, which means no match. Any exception during lookup or loading is swallowed, so the
     * caller gets null instead of a crash.
     */
    public Drawable getDrawableIcon(Context context) {
        Drawable drawable = null;
        try
        {
            int imageId = context.getResources().getIdentifier(this.drawable, "mipmap", context.getPackageName());
            if ( imageId == 0)
                imageId = context.getResources().getIdentifier(this.drawable, "drawable", context.getPackageName());

            drawable = ContextCompat.getDrawable(context, imageId);
        }catch(Exception e)
        {
        }
        return drawable;
    }


    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
