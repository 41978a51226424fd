package com.callanor.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Chart label: the value with two decimals and thousands separators, then the suffix
 * (e.g. 1234.5 with " kWh" gives "1,234.50 kWh").
 */
public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.00", new DecimalFormatSymbols(Locale.US));
    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
