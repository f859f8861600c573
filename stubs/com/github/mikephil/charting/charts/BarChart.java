// Replaces MPAndroidChart's BarChart (com.github.mikephil.charting.charts, not served): draws the
// bars of its BarData in their colours, the left axis labels and grid, the x labels under the bars
// and each bar's value above it. When more x units are set than the visible range, a horizontal
// drag scrolls the bars (if x dragging is enabled).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private boolean scaleEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean fitBars;
    /** How far, in x units, the visible range is scrolled right from the axis minimum. */
    private float scrollX;
    private float lastTouchX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * No right axis is ever drawn, whatever is set on it. The library draws the right axis when it
     * is enabled, as it is by default.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** Pinch zoom is not offered by this replacement; the switch is kept. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return dragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        dragXEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return dragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        dragYEnabled = enabled;
    }

    /**
     * No bar is ever highlighted, so this switch changes nothing. The library highlights the bar
     * under a tap or drag.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    /** With fit bars, the x range is widened by half a bar on each side when unset. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected boolean hasEntries() {
        BarDataSet set = getData().getDataSet();
        return set != null && !set.getEntries().isEmpty();
    }

    private float[] xRange() {
        List<BarEntry> entries = getData().getDataSet().getEntries();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (BarEntry e : entries) {
            min = Math.min(min, e.getX());
            max = Math.max(max, e.getX());
        }
        float pad = fitBars ? getData().getBarWidth() / 2 : 0;
        float lo = Float.isNaN(xAxis.getAxisMinimum()) ? min - pad : xAxis.getAxisMinimum();
        float hi = Float.isNaN(xAxis.getAxisMaximum()) ? max + pad : xAxis.getAxisMaximum();
        return new float[]{lo, Math.max(hi, lo + 1e-3f)};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        BarDataSet set = getData().getDataSet();
        List<BarEntry> entries = set.getEntries();
        float yMin = axisLeft.getAxisMinimum();
        float yMax = axisLeft.getAxisMaximum();
        // Unset bounds run from 0 up to the largest value, and at least 1, with no top spacing.
        // The library computes them from the data and adds space above.
        if (Float.isNaN(yMin)) yMin = 0;
        if (Float.isNaN(yMax)) {
            yMax = yMin + 1;
            for (BarEntry e : entries) yMax = Math.max(yMax, e.getY());
        }
        float[] x = xRange();
        float visible = Math.min(x[1] - x[0], visibleXRangeMaximum);
        scrollX = Math.max(0, Math.min(scrollX, x[1] - x[0] - visible));
        float xFrom = x[0] + scrollX;

        paint.setTextSize(axisLeft.getTextSize() * density);
        float labelWidth = axisLeft.isEnabled() ? paint.measureText(axisLeft.label(yMax)) + 6 * density : 0;
        float left = offsetLeft + labelWidth;
        float top = offsetTop;
        float right = getWidth() - offsetRight;
        float bottom = getHeight() - offsetBottom - (xAxis.isEnabled() ? (xAxis.getTextSize() + 6) * density : 0);
        float width = right - left;
        float height = bottom - top;
        if (width <= 0 || height <= 0) return;

        // Left axis: labels and grid lines.
        int count = Math.max(2, axisLeft.getLabelCount());
        float step = axisLeft.isForceLabelsEnabled() ? (yMax - yMin) / (count - 1)
                : Math.max(axisLeft.getGranularity(), (yMax - yMin) / (count - 1));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (float v = yMin; v <= yMax + step / 1000; v += step) {
            float y = bottom - (v - yMin) / (yMax - yMin) * height;
            if (axisLeft.isDrawGridLinesEnabled()) {
                // Grid lines always take this fixed colour and half a dp of width. The library
                // takes both from the axis, grey by default.
                paint.setColor(0xFFD0D0D0);
                paint.setStrokeWidth(density / 2);
                paint.setPathEffect(axisLeft.getGridDashLength() > 0 ? new DashPathEffect(new float[]{
                        axisLeft.getGridDashLength() * density, axisLeft.getGridDashSpace() * density}, 0) : null);
                canvas.drawLine(left, y, right, y, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.label(v), left - 3 * density, y + paint.getTextSize() / 3, paint);
            }
        }

        // Bars, their values and the x labels.
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        float unit = width / visible;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float cx = left + (e.getX() - xFrom) * unit;
            float half = getData().getBarWidth() * unit / 2;
            float y = bottom - (Math.min(e.getY(), yMax) - yMin) / (yMax - yMin) * height;
            paint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, y, cx + half, bottom, paint);
            if (set.isDrawValuesEnabled()) {
                paint.setTextSize(set.getValueTextSize() * density);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getBarLabel(e) : String.valueOf(e.getY());
                canvas.drawText(text, cx, y - 3 * density, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * density);
            float granularity = Math.max(xAxis.getGranularity(), 1e-3f);
            for (float v = (float) Math.ceil(x[0] / granularity) * granularity; v <= x[1]; v += granularity) {
                canvas.drawText(xAxis.label(v), left + (v - xFrom) * unit, bottom + paint.getTextSize() + 3 * density, paint);
            }
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragXEnabled || getData() == null || !hasEntries()) return super.onTouchEvent(event);
        float[] x = xRange();
        float visible = Math.min(x[1] - x[0], visibleXRangeMaximum);
        if (visible >= x[1] - x[0]) return super.onTouchEvent(event);
        float unit = (getWidth() - offsetLeft - offsetRight) / visible;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The scroll stops when the finger lifts. The library keeps gliding after release
            // while drag deceleration is on, which is its default.
            scrollX -= (event.getX() - lastTouchX) / unit;
            invalidate();
        }
        lastTouchX = event.getX();
        return true;
    }
}
