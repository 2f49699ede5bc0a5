/*
 * Builds a plain-text ACTION_SEND intent for an act session. The subject holds the title and, when
 * the session has a start time, its day and time. The body holds the title, short and long
 * descriptions, and a footer naming the app. The body is joined with <br> and passed through
 * Html.fromHtml, so markup inside the descriptions ends up as plain text.
 */
package com.evvirel.suitevent.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.Html;
import android.text.TextUtils;

import com.evvirel.android_utils.utils.StringUtils;
import com.evvirel.suitevent.domain.ActSession;
import com.evvirel.suitevent.formatters.SuitEventDateFormat;

/**
 * Utils to handle share operations.
 *
 */
public class ShareUtils {

    private ShareUtils() {
        throw new AssertionError();
    }

    /**
     * @return intent to share the {@link ActSession}.
     * @throws IllegalArgumentException if the {@link ActSession} supplied is null
     */
    public static Intent shareAct(Context context, ActSession act, String closeDateTime)
            throws IllegalArgumentException {
        if (act == null) {
            throw new IllegalArgumentException("ScheduleActs can't be null");
        }

        StringBuilder subjectStrb = new StringBuilder();
        StringBuilder textStrb = new StringBuilder();

        // Act date and time
        String dateStr = null;
        // The day comes from getRealActivityDay with closeDateTime, and the time is appended as "
        // - <time>h" only when it formats to non-empty text.
        if (act.getSession().getStartsAt() != null) {
            dateStr = SuitEventDateFormat.programSectionsData(
                    context, act.getRealActivityDay(closeDateTime));
            String timeStr = SuitEventDateFormat.time(context, act.getSession().getStartsAt());
            if (!TextUtils.isEmpty(timeStr)) {
                timeStr = timeStr + "h";
                dateStr += " - " + timeStr;
            }
        }
        subjectStrb.append(StringUtils.getString(act.getAct().getTitle()));

        if (dateStr!=null) {
            // Example subject: "<title>- (<day> - <time>h)"; it is just the title when there is no
            // start time.
            subjectStrb.append("- (");
            subjectStrb.append(dateStr);
            subjectStrb.append(")");
        }

        textStrb.append(StringUtils.getString(act.getAct().getTitle()));
        textStrb.append("<br>");
        textStrb.append(StringUtils.getString(act.getAct().getShortDescription()));
        textStrb.append("<br>");
        textStrb.append(StringUtils.getString(act.getAct().getLongDescription()));
        textStrb.append("<br>");
        textStrb.append("<br>");

        // Footer
        textStrb.append(getApplicationName(context) + " App");

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectStrb.toString());

        // fromHtml turns each <br> into a line break and drops tags; toString gives the plain text
        // for EXTRA_TEXT.
        String body = Html.fromHtml(textStrb.toString()).toString();
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);

        sendIntent.setType("text/plain");
        return sendIntent;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes 0 means the label is given as literal text, so nonLocalizedLabel is used;
        // otherwise the string resource is resolved.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }
}
