package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served here: the chart legend. Its layout settings are
 * accepted but the stand-in chart draws no legend (the app's only data set has an empty label).
 */
public class Legend extends ComponentBase {

    public enum LegendForm { EMPTY }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
