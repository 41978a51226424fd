package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served here: a vertical axis, labelled outside the
 * chart, with head room above the data (spaceTop, in percent of the range).
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private float spaceTop = 10f;

    /**
     * Labels are always drawn outside the chart.
     */
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /**
     * A range of zero is widened by one so the line has room.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (!customAxisMax) {
            float range = axisMaximum - axisMinimum;
            axisMaximum = range == 0 ? axisMaximum + 1 : axisMaximum + range * spaceTop / 100f;
        }
    }
}
