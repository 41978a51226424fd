package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/**
 * Stand-in for MPAndroidChart, which is not served here: a chart that shows LineData.
 */
public interface LineDataProvider {

    LineData getLineData();

    YAxis getAxisLeft();
}
