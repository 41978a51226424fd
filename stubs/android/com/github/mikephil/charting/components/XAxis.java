package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served here: the horizontal axis, labelled below the
 * chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    /**
     * Labels are always drawn below the chart.
     */
    public void setPosition(XAxisPosition position) {
    }
}
