/*
 * A progress bar widget built from ordinary views: an inflated layout provides a holder, a bar and
 * a text label. The bar's width is set to progress/max of the view's width, minus the padding on
 * both sides. The constructors inflate and bind the children, then fill in defaults, with dp
 * values converted to px. Each setter range-checks and stores its value, then redraws.
 * onSizeChanged records the width and redraws at once and again shortly after, and invalidate also
 * redraws. Each redraw gives the bar a new rounded, solid-colour background and resizes it through
 * its layout params.
 */
package com.evvirel.suitevent.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvirel.suitevent.R;

public class TextProgressBarView extends LinearLayout {
    /**
     * Radius and both paddings are in dp and are converted to px in setup; max and progress are
     * unitless.
     */
    private static final int DEFAULT_PROGRESS_RADIUS = 5;
    private static final int DEFAULT_PROGRESS_TEXT_PADDING = 10;
    private static final int DEFAULT_PROGRESS_MAX = 100;
    private static final int DEFAULT_PROGRESS = 0;
    private static final int DEFAULT_PROGRESS_COLOR = Color.BLUE;
    private static final int DEFAULT_PROGRESS_PADDING = 0;

    @Bind(R.id.layout_progress_holder)
    RelativeLayout _holder;
    @Bind(R.id.layout_progress_bar)
    LinearLayout _progressBar;
    @Bind(R.id.layout_progress_text)
    TextView _progressText;

    // Custom properties
    private int _totalWidth;
    /**
     * Denominator of the fill ratio; setProgress keeps _progress within 0.._progressMax.
     */
    private float _progressMax;
    private int _progressRadius;
    private int _progressPadding;
    private int _progressTextPadding;
    private float _progress;
    private int _progressColor;

    public TextProgressBarView(Context context) {
        this(context, null);
    }

    public TextProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setup has to run here so the bound views exist before any setter or size callback
        // reaches drawProgress, which uses _progressBar and _holder.
        setup(context);
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Hack: obtener el ancho después de todas las pases del ciclo de vida del view
        _totalWidth = newWidth;
        drawAll();
        // Draws the bar once more about 5 ms later on the UI thread, using the fields stored at
        // that time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                drawProgress();
            }
        }, 5);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        drawAll();
    }

    private void setup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_progress_bar, this);
        // The layout is inflated into this view, so the bound children are its descendants.
        ButterKnife.bind(this, view);
        // Setup defaults
        _progress = DEFAULT_PROGRESS;
        _progressMax = DEFAULT_PROGRESS_MAX;
        _progressColor = DEFAULT_PROGRESS_COLOR;
        // Example: at 320 dpi the 5 dp radius becomes 10 px and the 10 dp text padding becomes 20
        // px.
        _progressRadius = (int) dp2px(DEFAULT_PROGRESS_RADIUS);
        _progressPadding = (int) dp2px(DEFAULT_PROGRESS_PADDING);
        _progressTextPadding = (int) dp2px(DEFAULT_PROGRESS_TEXT_PADDING);
    }

    /**
     * Returns a fresh solid rectangle on each call, so every redraw replaces the bar's background
     * instead of changing a shared one.
     */
    protected GradientDrawable createGradientDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    //convert unit dp to px
    float dp2px(float dpVal) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // densityDpi divided by 160 is the dp scale; rounding gives whole pixels, e.g. 480 dpi and
        // 5 dp give 3 × 5 = 15.
        return (float) Math.round((displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT) * dpVal);
    }

    // Draw methods
    private void drawAll() {
        drawPadding();
        drawProgress();
    }

    private void drawProgress() {
        drawProgress(
                _progressBar, _progressMax, _progress, _totalWidth,
                _progressRadius, _progressPadding, _progressColor);
    }

    private void drawProgress(LinearLayout layoutProgress,
                              float progressMax, float progress, float parentWidth,
                              int progressRadius, int progressPadding, int colorProgress) {

        GradientDrawable backgroundDrawable = createGradientDrawable(colorProgress);
        // The corners shrink by half the padding, e.g. radius 10 and padding 4 give corners of 8.
        progressRadius -= progressPadding / 2;
        backgroundDrawable.setCornerRadii(
                new float[]{
                        progressRadius, progressRadius,
                        progressRadius, progressRadius,
                        progressRadius, progressRadius,
                        progressRadius, progressRadius
                });

        int sdk = Build.VERSION.SDK_INT;
        // setBackground exists from API 16; older versions take the same drawable through
        // setBackgroundDrawable.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            layoutProgress.setBackgroundDrawable(backgroundDrawable);
        } else {
            layoutProgress.setBackground(backgroundDrawable);
        }

        // Example: max 100 and progress 25 give escala 4; with width 400 and padding 10, realWidth
        // is 380 and the bar is 95 px. Progress 0 makes escala infinite in float, so the width
        // becomes 0.
        float escala = progressMax / progress;
        float realWidth = parentWidth - (progressPadding * 2);
        int progressParams = (int) (realWidth / escala);
        // The bar's layout params come from the inflated layout and are changed in place, then set
        // again so a relayout is requested.
        ViewGroup.LayoutParams progressLayoutParams = layoutProgress.getLayoutParams();
        progressLayoutParams.width = progressParams;
        layoutProgress.setLayoutParams(progressLayoutParams);

        Log.d("PollView", "drawProgress :: _totalWidth [" + _totalWidth + "], progressParams [" + progressParams + "]");
    }

    private void drawPadding() {
        // Holder padding insets the bar from the edges; text padding spaces the label separately.
        _holder.setPadding(_progressPadding, _progressPadding, _progressPadding, _progressPadding);
        _progressText.setPadding(_progressTextPadding, _progressTextPadding, _progressTextPadding, _progressTextPadding);
    }

    /**
     * Setters
     */

    public void setProgressMax(float progressMax) {
        // A negative max is ignored, but progress is still clamped and the bar redrawn.
        if (progressMax >= 0) {
            _progressMax = progressMax;
        }
        // Lowering the max pulls progress down so the ratio stays at most 1, e.g. progress 80 with
        // a new max of 50 becomes 50.
        if (_progress > _progressMax) {
            _progress = _progressMax;
        }
        drawProgress();
    }

    public void setProgressRadius(int progressRadius) {
        if (progressRadius >= 0) {
            _progressRadius = progressRadius;
        }
        drawProgress();
    }

    public void setProgressPadding(int progressPadding) {
        // Negative values are ignored, but padding and bar are still redrawn.
        if (progressPadding >= 0) {
            _progressPadding = progressPadding;
        }
        drawPadding();
        drawProgress();
    }

    public void setProgressTextPadding(int progressTextPadding) {
        if (progressTextPadding >= 0) {
            _progressTextPadding = progressTextPadding;
        }
        drawPadding();
        drawProgress();
    }

    public void setProgress(float progress) {
        // Clamped into 0.._progressMax, e.g. with max 100, 150 stores 100 and -5 stores 0.
        if (progress < 0) {
            _progress = 0;
        } else if (progress > _progressMax) {
            _progress = _progressMax;
        } else {
            _progress = progress;
        }
        drawProgress();
    }

    public void setProgressColor(int progressColor) {
        _progressColor = progressColor;
        drawProgress();
    }

    public void setText(String text) {
        // Only the label changes; the bar is not redrawn.
        _progressText.setText(text);
    }

    /*
     * Getters
     */

    public float getProgressMax() {
        return _progressMax;
    }

    public TextView getTextView() {
        return _progressText;
    }

    public CharSequence getText() {
        return _progressText.getText();
    }

    /**
     * The width last seen in onSizeChanged; 0 before the first layout.
     */
    public float getLayoutWidth() {
        return _totalWidth;
    }

    public int getProgressRadius() {
        return _progressRadius;
    }

    public int getProgressPadding() {
        return _progressPadding;
    }

    public int getProgressTextPadding() {
        return _progressTextPadding;
    }

    public float getProgress() {
        return _progress;
    }

    public int getProgressColor() {
        return _progressColor;
    }
}
