// Replaces MPAndroidChart's PieChart (com.github.mikephil.charting.charts, not served): draws the
// slices of its PieData in their colours as a ring around a hole, the centre text in the hole, each
// slice's value (in percent when percent values are on) outside or inside its slice, and a legend
// of colours and labels at the bottom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private int transparentCircleColor = Color.WHITE;
    private int holeColor = Color.WHITE;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private CharSequence centerText = "";
    private float entryLabelTextSize = 13f;
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /** Turning by touch is not offered by this replacement; the switch is kept. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    /** The size (sp) of the entry labels, which this replacement writes in the legend only. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    @Override
    protected boolean hasEntries() {
        PieDataSet set = getData().getDataSet();
        return set != null && !set.getEntries().isEmpty();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        List<PieEntry> entries = set.getEntries();
        Legend legend = getLegend();
        float legendHeight = legend.isEnabled() ? (legend.getTextSize() + 8) * density : 0;
        float valueSpace = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                ? set.getValueTextSize() * density * 2 : 0;
        float left = offsetLeft + valueSpace;
        float top = offsetTop + valueSpace;
        float right = getWidth() - offsetRight - valueSpace;
        float bottom = getHeight() - offsetBottom - legendHeight - valueSpace;
        float radius = Math.min(right - left, bottom - top) / 2;
        if (radius <= 0) return;
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (PieEntry e : entries) total += e.getValue();
        if (total <= 0) return;
        float space = entries.size() > 1 ? set.getSliceSpace() * density / radius * 57.3f : 0;
        float angle = 270f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2, Math.max(0, sweep - space), true, paint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2);
                boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                float r = outside ? radius + set.getValueTextSize() * density
                        : radius * (1 + (drawHole ? holeRadius / 100 : 0)) / 2;
                float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
                // Without a formatter the value is written with String.valueOf, so 25 becomes
                // "25.0", unlike MPAndroidChart, which falls back to its default formatter.
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getPieLabel(value, e) : String.valueOf(value);
                // Outside values with slice-coloured value lines take the slice colour as their
                // text colour, and no value line is drawn; MPAndroidChart instead draws the line
                // in the slice colour and writes the value in the set's value text colour.
                if (!outside || !set.isUsingSliceColorAsValueLineColor()) paint.setColor(legend.getTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                canvas.drawText(text, cx + (float) Math.cos(mid) * r,
                        cy + (float) Math.sin(mid) * r + paint.getTextSize() / 3, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        if (centerText.length() > 0) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(12 * density);
            int width = (int) Math.max(1, radius * (drawHole ? holeRadius / 100 : 1) * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        if (legend.isEnabled()) drawLegend(canvas, set, legend);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, Legend legend) {
        List<PieEntry> entries = set.getEntries();
        // The legend text takes the larger of the legend and entry label sizes here, while
        // MPAndroidChart sizes legend text by the legend text size alone.
        paint.setTextSize(Math.max(legend.getTextSize(), entryLabelTextSize) * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.getTextSize() * density;
        float gap = legend.getFormToTextSpace() * density;
        float space = legend.getXEntrySpace() * density;
        float widthAll = 0;
        for (PieEntry e : entries) widthAll += form + gap + paint.measureText(String.valueOf(e.getLabel())) + space;
        float x = Math.max(offsetLeft, (getWidth() - widthAll + space) / 2);
        float y = getHeight() - offsetBottom - form / 2 - 4 * density;
        for (int i = 0; i < entries.size(); i++) {
            String label = String.valueOf(entries.get(i).getLabel());
            paint.setColor(set.getColor(i));
            // Every form other than CIRCLE is drawn as a square here, unlike MPAndroidChart, where
            // NONE draws no form, EMPTY leaves a blank space and LINE draws a line.
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, y, form / 2, paint);
            } else {
                canvas.drawRect(x, y - form / 2, x + form, y + form / 2, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x + form + gap, y + paint.getTextSize() / 3, paint);
            x += form + gap + paint.measureText(label) + space;
        }
    }
}
