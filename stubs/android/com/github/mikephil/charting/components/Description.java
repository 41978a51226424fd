package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart, which is not served here: the chart's description text. It holds no
 * text of its own here, so nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
