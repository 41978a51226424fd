/*
 * Draws one line chart, of spending or of kWh used, for a list of graph points passed in the
 * fragment arguments. newInstance serialises the points to JSON with Gson, and onCreate parses
 * them back. onCreateView styles the chart, legend and axes, labels the x axis with each point's
 * caption, then calls setData. setData places point i at x = i + 1, which is why the x-axis
 * formatter looks up label x − 1. It then adds headroom above the highest value.
 */
package com.callanor.ui;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.callanor.R;
import com.callanor.custom.MyValueFormatter;
import com.callanor.databinding.FragmentLineGraphBinding;
import com.callanor.model.ChargingActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LineGraphFragment extends Fragment {

    /**
     * Read from the fragment's arguments, so each instance, and one recreated after process death,
     * draws the data and type of its own newInstance call.
     */
    private ArrayList<ChargingActivity.Graph> graphDataList = new ArrayList<>();
    private FragmentLineGraphBinding binding;
    private String pageType = "";

    /**
     * graphData must be non-null. A one-item list gets a default-constructed Graph appended, so at
     * least two points are drawn, and this changes the caller's list in place.
     */
    public static LineGraphFragment newInstance(ArrayList<ChargingActivity.Graph> graphData, String type) {
        if(graphData.size() == 1){
            graphData.add(new ChargingActivity.Graph());
        }
        Bundle arguments = new Bundle();
        arguments.putString("graphData", new Gson().toJson(graphData));
        arguments.putString("type", type);
        LineGraphFragment fragment = new LineGraphFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set in newInstance. A fragment constructed directly has no
        // arguments, so this line would throw.
        graphDataList = new Gson().fromJson(getArguments().getString("graphData"), new TypeToken<ArrayList<ChargingActivity.Graph>>() {}.getType());
        pageType = getArguments().getString("type");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLineGraphBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Loads the font through the hosting activity, so this runs only while the fragment is
        // attached.
        Typeface mTfLight = ResourcesCompat.getFont(getActivity(), R.font.inter);

        binding.lineChart.setDrawGridBackground(false);
        binding.lineChart.setTouchEnabled(true);
        binding.lineChart.setDragEnabled(false);
        binding.lineChart.setScaleEnabled(false);
        binding.lineChart.setPinchZoom(false);
        // In MPAndroidChart, values are written beside points only while fewer entries than this
        // count are visible.
        binding.lineChart.setMaxVisibleValueCount(60);
        binding.lineChart.getDescription().setEnabled(false);
        binding.lineChart.getAxisRight().setEnabled(false);

        Legend l = binding.lineChart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setTypeface(mTfLight);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = binding.lineChart.getXAxis();
        xAxis.setTypeface(mTfLight);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_text));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 and one label per point keep the labels on whole x values, one for
        // each caption.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(graphDataList.size());
        final ArrayList<String> xLabel = new ArrayList<>();
        for(int i = 0; i < graphDataList.size(); i++){
            xLabel.add(graphDataList.get(i).getCaption());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Entries start at x = 1, so the value is shifted down by one. With three
                // captions, x = 3 reads index 2.
                return xLabel.get((int)value - 1);
            }
        });

        YAxis leftAxis = binding.lineChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_text));
        leftAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.gray_light));
        // The axis starts at zero, which is also the fill line position returned by the fill
        // formatter below.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(new MyValueFormatter(""));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // No extra top spacing here, because setData raises the axis maximum itself.
        leftAxis.setSpaceTop(0f);

        setData(binding.lineChart, mTfLight);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Any exception inside is swallowed, leaving the chart without data rather than crashing the
     * view.
     */
    private void setData(LineChart chart, Typeface mTfLight) {

        try{
            ArrayList<Entry> values = new ArrayList<>();

            for(int i = 0; i < graphDataList.size(); i++){
                // Compared case-insensitively: "spent" or "Spent" plots spending, and any other
                // type plots kWh used.
                if(pageType.equalsIgnoreCase("Spent")){
                    values.add(new Entry(i + 1, graphDataList.get(i).getSpent().floatValue()));
                }else{
                    values.add(new Entry(i + 1, graphDataList.get(i).getkWhUsed().floatValue()));
                }
            }

            // When the chart already holds a data set, its first set takes the new values and is
            // hidden, and the chart is told its data changed. The axis maximum is not raised again
            // in this branch.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValueFormatter(new MyValueFormatter(""));
                set1.setValues(values);
                set1.setVisible(false);
                set1.notifyDataSetChanged();
                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
            } else {

                LineDataSet set1;

                set1 = new LineDataSet(values, "");
                set1.setValueFormatter(new MyValueFormatter(""));
                set1.setDrawIcons(false);
                // A space length of zero leaves no gaps between dashes, so the line draws solid.
                set1.enableDashedLine(10f, 0f, 0f);

                // Both page types receive the same colours, so a change to one branch alone makes
                // the two charts look different.
                if(pageType.equalsIgnoreCase("Spent")){
                    set1.setColors(new int[] {ContextCompat.getColor(getActivity(), R.color.secondary)});
                    set1.setCircleColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                    set1.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.secondary_light));
                } else {
                    set1.setColors(new int[] {ContextCompat.getColor(getActivity(), R.color.secondary)});
                    set1.setCircleColor(ContextCompat.getColor(getActivity(), R.color.secondary));
                    set1.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.secondary_light));
                }

                set1.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.white));
                set1.setFillColor(ContextCompat.getColor(getActivity(), R.color.default_text));
                set1.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                set1.setLineWidth(1f);
                set1.setCircleRadius(4f);
                set1.setDrawCircleHole(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[] {10f, 5f}, 0f));
                set1.setFormSize(15);
                set1.setValueTextSize(9f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setHighlightEnabled(true);
                set1.setDrawFilled(false);
                // Points the fill at the left axis minimum. Filling is off above, so this matters
                // only if it is turned on.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart.getAxisLeft().getAxisMinimum();
                    }
                });

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                LineData data = new LineData(dataSets);
                data.setValueTextSize(8f);
                data.setValueTypeface(mTfLight);

                chart.setData(data);

                // After setData, the maximum reflects the data. Adding a seventh leaves room for
                // the top value label: a maximum of 70 becomes 80.
                float axisMaxValue = chart.getAxisLeft().getAxisMaximum();
                axisMaxValue = axisMaxValue + (axisMaxValue / 7);
                chart.getAxisLeft().setAxisMaximum(axisMaxValue);
            }

        }catch (Exception e){}
    }
}
