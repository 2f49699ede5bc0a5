package com.evvirel.android_utils.widgets.Scheduler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageViewRounded {

    /**
     * Returns a new w×h bitmap of the input, scaled to cover it and centre-cropped, with rounded
     * corners of radiusDp (in dp). A corner whose square flag is true stays square. The input
     * bitmap is left untouched and is not recycled.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, Bitmap input, int radiusDp, int w, int h,
                                                boolean squareTL, boolean squareTR, boolean squareBL, boolean squareBR) {
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;

        // The mask: a rounded rectangle, with a square quarter drawn over each square corner.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (squareTL) {
            canvas.drawRect(0, 0, w / 2f, h / 2f, paint);
        }
        if (squareTR) {
            canvas.drawRect(w / 2f, 0, w, h / 2f, paint);
        }
        if (squareBL) {
            canvas.drawRect(0, h / 2f, w / 2f, h, paint);
        }
        if (squareBR) {
            canvas.drawRect(w / 2f, h / 2f, w, h, paint);
        }

        // The part of the input with the output's aspect ratio, taken from its centre.
        int srcWidth = input.getWidth();
        int srcHeight = input.getHeight();
        if ((long) srcWidth * h > (long) srcHeight * w) {
            srcWidth = (int) ((long) srcHeight * w / h);
        } else {
            srcHeight = (int) ((long) srcWidth * h / w);
        }
        int left = (input.getWidth() - srcWidth) / 2;
        int top = (input.getHeight() - srcHeight) / 2;
        Rect src = new Rect(left, top, left + srcWidth, top + srcHeight);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, src, new Rect(0, 0, w, h), paint);
        return output;
    }
}
