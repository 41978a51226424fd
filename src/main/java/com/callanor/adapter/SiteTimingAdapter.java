/*
 * Lists a site's opening hours, one row per SiteTiming. Each row shows a day name taken from the
 * list_of_day string array, that day's time slots joined as HTML, or "closed" when there are none.
 * The row whose day position equals Utils.dayOfWeek() is highlighted. Any exception during a bind
 * is caught and ignored, leaving the views as they were last set.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemSiteTimingBinding;
import com.callanor.model.SiteToStation;
import com.callanor.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiteTimingAdapter extends RecyclerView.Adapter<SiteTimingAdapter.SiteTimingAdapterViewHolder> {
    private Context context;
    private ArrayList<SiteToStation.SiteTiming> list;

    /**
     * Replaced in the constructor by a fixed-size list backed by the resource array.
     */
    private List<String> dayList = new ArrayList<>();

    public SiteTimingAdapter(Context context, ArrayList<SiteToStation.SiteTiming> list) {
        this.context = context;
        this.list = list;
        dayList = Arrays.asList(context.getResources().getStringArray(R.array.list_of_day));
    }

    @NonNull
    @Override
    public SiteTimingAdapter.SiteTimingAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiteTimingAdapter.SiteTimingAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_site_timing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SiteTimingAdapter.SiteTimingAdapterViewHolder holder, int position) {
        SiteToStation.SiteTiming siteTiming = list.get(position);
        try {
            // Day positions are 1-based: position 1 gives the first array entry. A position of 0
            // or past the array's end throws, and the catch leaves this row's views as they were
            // last bound.
            holder.layoutBinding.textViewDay.setText(dayList.get(siteTiming.getDayPosition() - 1));
            String timing = "";
            // Slots are joined two per line. The second slot follows after ",&nbsp;" and the third
            // starts a new line with "<br>", so three slots give "A, B<br>C".
            for (int i = 0; i < siteTiming.getTimings().size(); i++) {
                // Traced for four slots: i=1 gives (2)%2==0, a comma; i=2 gives an odd value, a
                // <br>; i=3 gives a comma again. The result is "A, B<br>C, D".
                if (timing.length() > 0) {
                    if ((i + 1) % 2 != 0) {
                        timing = timing + "<br>";
                    } else {
                        timing = timing + ",&nbsp;";
                    }
                }
                timing = timing + siteTiming.getTimings().get(i).getOpeningTime() + " - " + siteTiming.getTimings().get(i).getClosingTime();
            }
            // An empty slot list produces no text, so the localized "closed" string is shown
            // instead.
            if (timing.length() == 0) {
                timing = context.getString(R.string.closed);
            }

            // The text is parsed as HTML so that <br> and &nbsp; render as a line break and a
            // space.
            holder.layoutBinding.textViewTiming.setText(Utils.fromHtml(timing));

            // Highlighting assumes Utils.dayOfWeek() uses the same numbering as getDayPosition();
            // otherwise a different row, or none, is marked.
            if (Utils.dayOfWeek() == siteTiming.getDayPosition()) {
                holder.layoutBinding.textViewDay.setTextColor(Utils.getColor(context, R.color.button_accent_text));
                holder.layoutBinding.textViewDay.setBackgroundTintList(Utils.colorStateList(context, R.color.button_accent_background));
                holder.layoutBinding.textViewTiming.setTextColor(Utils.getColor(context, R.color.button_accent_background));
            } else {
                // A recycled holder may have shown today's row, so its colours are reset.
                holder.layoutBinding.textViewDay.setTextColor(Utils.getColor(context, R.color.primary_text));
                holder.layoutBinding.textViewDay.setBackgroundTintList(null);
                holder.layoutBinding.textViewTiming.setTextColor(Utils.getColor(context, R.color.primary_text));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the generated binding, so each bind reaches the day and timing views without looking
     * them up.
     */
    public class SiteTimingAdapterViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemSiteTimingBinding layoutBinding;

        public SiteTimingAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemSiteTimingBinding.bind(itemView);
        }
    }
}
