/*
 * Models a list section header holding either a fixed title or a date, each constructor setting
 * only one field; isSection always returns true.
 */
package com.evvirel.scheduler.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.evvirel.suitevent.formatters.SuitEventDateFormat;

import org.joda.time.DateTime;

public class SectionItem {

    private DateTime _date;
    private String _title;

    public SectionItem(String title) {
        _title = title;
    }

    public SectionItem(DateTime date) {
        _date = date;
    }

    public DateTime getDate() {
        return _date;
    }

    public void setDate(DateTime date) {
        this._date = date;
    }

    /**
     * A null or empty title falls back to formatting the date, so a title set later with seTitle
     * takes precedence over the date.
     */
    public String getTitle(Context context) {
        return TextUtils.isEmpty(_title) ? SuitEventDateFormat.programData(context, _date) : _title;
    }

    public void seTitle(String title) {
        this._title = title;
    }

    public boolean isSection() {
        return true;
    }
}
