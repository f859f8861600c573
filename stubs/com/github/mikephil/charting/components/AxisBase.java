// Replaces MPAndroidChart's AxisBase (com.github.mikephil.charting.components, not served): an
// axis's range, label count and step, line and grid.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private float axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private int labelCount = 6;
    private boolean forceLabels;
    private ValueFormatter valueFormatter;
    private float gridDashLength;
    private float gridDashSpace;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** NaN until set: the chart then takes it from the data. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** With force, exactly count labels spread evenly; otherwise at most count, on granularity steps. */
    public void setLabelCount(int count, boolean force) {
        // Any count is kept here, unlike MPAndroidChart, which clamps the label count to 2 through
        // 25.
        labelCount = count;
        forceLabels = force;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Grid lines are dashed when lineLength is above 0. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The phase is ignored by this stub, while MPAndroidChart passes it to the dash effect of
        // the grid lines.
        gridDashLength = lineLength;
        gridDashSpace = spaceLength;
    }

    public float getGridDashLength() {
        return gridDashLength;
    }

    public float getGridDashSpace() {
        return gridDashSpace;
    }

    /** The label text of value. */
    public String label(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }
}
