/*
 * Draws nothing at all when there is no data or no entries, whereas MPAndroidChart shows its
 * no-data text in that case.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart, which is not served here: a plain line chart view. It draws the
 * left axis labels and grid, the x axis labels below, and each visible data set as a line through
 * its entries with circles and value labels. Everything goes through the axes' and sets'
 * formatters. The right axis, description and legend are kept but not drawn, and the chart does
 * not react to touch.
 */
public class LineChart extends View implements LineDataProvider {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private int maxVisibleValueCount = 100;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /**
     * Sets the axis ranges from the data, where the caller set none.
     */
    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (data != null && data.getEntryCount() > 0) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
        invalidate();
    }

    /**
     * Value labels are drawn only while the chart holds fewer entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /**
     * This setter and the four below it have empty bodies here. In MPAndroidChart they turn the
     * grid background and the touch, drag, scale and pinch-zoom gestures on or off.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        float left = getPaddingLeft() + 8 * dp;
        float top = getPaddingTop() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 8 * dp;
        float bottom = getHeight() - getPaddingBottom();

        List<Float> xValues = xAxis.getLabelValues();
        List<Float> yValues = axisLeft.getLabelValues();
        if (xAxis.isEnabled()) {
            useTextOf(text, xAxis, dp);
            bottom -= text.getFontSpacing() + 4 * dp;
            // The last label is centred on the right edge: keep half of it inside the view.
            if (!xValues.isEmpty()) {
                right -= text.measureText(xAxis.getValueFormatter().getAxisLabel(xValues.get(xValues.size() - 1), xAxis)) / 2;
            }
        }
        if (axisLeft.isEnabled()) {
            useTextOf(text, axisLeft, dp);
            float widest = 0;
            for (float value : yValues) {
                widest = Math.max(widest, text.measureText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft)));
            }
            left += widest + 4 * dp;
        }
        if (right <= left || bottom <= top) {
            return;
        }

        if (axisLeft.isEnabled()) {
            useTextOf(text, axisLeft, dp);
            text.setTextAlign(Paint.Align.RIGHT);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(dp);
            line.setColor(axisLeft.getGridColor());
            for (float value : yValues) {
                float y = yPosition(value, top, bottom);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, y, right, y, line);
                }
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft), left - 4 * dp, y + text.getTextSize() / 3, text);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                canvas.drawLine(left, top, left, bottom, line);
            }
        }
        if (xAxis.isEnabled()) {
            useTextOf(text, xAxis, dp);
            text.setTextAlign(Paint.Align.CENTER);
            line.setColor(xAxis.getGridColor());
            for (float value : xValues) {
                float x = xPosition(value, left, right);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, top, x, bottom, line);
                }
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(value, xAxis), x, bottom + 2 * dp + text.getTextSize(), text);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(left, bottom, right, bottom, line);
            }
        }

        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = xPosition(entry.getX(), left, right);
                float y = yPosition(entry.getY(), top, bottom);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                float fillY = yPosition(set.getFillFormatter().getFillLinePosition(set, this), top, bottom);
                Path fill = new Path(path);
                fill.lineTo(xPosition(set.getEntryForIndex(set.getEntryCount() - 1).getX(), left, right), fillY);
                fill.lineTo(xPosition(set.getEntryForIndex(0).getX(), left, right), fillY);
                fill.close();
                Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setColor(set.getFillColor());
                // The fill alpha is fixed at 85 here. MPAndroidChart uses the set's own fill
                // alpha, which starts at 85.
                fillPaint.setAlpha(85);
                canvas.drawPath(fill, fillPaint);
            }
            line.setColor(set.getColor());
            line.setStrokeWidth(set.getLineWidth() * dp);
            line.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, line);
            line.setPathEffect(null);

            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextAlign(Paint.Align.CENTER);
            text.setColor(set.getValueTextColor());
            text.setTextSize(set.getValueTextSize() * dp);
            text.setTypeface(set.getValueTypeface());
            float radius = set.getCircleRadius() * dp;
            // Circles are drawn for every entry, and labels are drawn whenever drawValues holds.
            // MPAndroidChart also checks each set's draw-circles and draw-values switches.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = xPosition(entry.getX(), left, right);
                float y = yPosition(entry.getY(), top, bottom);
                dot.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, dot);
                if (set.isDrawCircleHoleEnabled()) {
                    dot.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2, dot);
                }
                if (drawValues) {
                    canvas.drawText(set.getValueFormatter().getPointLabel(entry), x, y - radius - 4 * dp, text);
                }
            }
        }
    }

    private static void useTextOf(Paint paint, AxisBase axis, float dp) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * dp);
        paint.setTypeface(axis.getTypeface());
    }

    private float xPosition(float x, float left, float right) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return range == 0 ? (left + right) / 2 : left + (x - xAxis.getAxisMinimum()) / range * (right - left);
    }

    private float yPosition(float y, float top, float bottom) {
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        return range == 0 ? bottom : bottom - (y - axisLeft.getAxisMinimum()) / range * (bottom - top);
    }
}
