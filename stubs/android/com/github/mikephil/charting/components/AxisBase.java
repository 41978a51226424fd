package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart, which is not served here: an axis with its range, label values,
 * label formatter, grid and axis line settings.
 */
public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int gridColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    protected float axisMinimum;
    protected float axisMaximum;
    protected boolean customAxisMin;
    protected boolean customAxisMax;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    /**
     * Also turns granularity on: labels are then at least this far apart.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public void setLabelCount(int labelCount) {
        setLabelCount(labelCount, false);
    }

    /**
     * @param force true to put exactly labelCount labels evenly from the minimum to the maximum
     */
    public void setLabelCount(int labelCount, boolean force) {
        this.labelCount = Math.max(labelCount, 2);
        this.forceLabels = force;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /**
     * Sets the range from the data where no minimum or maximum was set by the caller.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!customAxisMin) {
            axisMinimum = dataMin;
        }
        if (!customAxisMax) {
            axisMaximum = dataMax;
        }
    }

    /**
     * The values to label: at most labelCount, a round step apart (not below the granularity when
     * that is on), or exactly labelCount evenly spread when forced.
     */
    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        float range = axisMaximum - axisMinimum;
        if (range <= 0) {
            values.add(axisMinimum);
            return values;
        }
        if (forceLabels) {
            for (int i = 0; i < labelCount; i++) {
                values.add(axisMinimum + range * i / (labelCount - 1));
            }
            return values;
        }
        double step = range / (labelCount - 1);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double[] rounds = {1, 2, 2.5, 5, 10};
        for (double round : rounds) {
            if (round * magnitude >= step) {
                step = round * magnitude;
                break;
            }
        }
        double first = Math.ceil(axisMinimum / step) * step;
        for (double v = first; v <= axisMaximum + step / 1000; v += step) {
            values.add((float) v);
        }
        return values;
    }
}
