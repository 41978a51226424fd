/*
 * Shows a list of strings as tappable rows that can be narrowed by a text query, and passes the
 * tapped string to a listener. The full list is kept in list, but rows come only from
 * listFiltered, which starts empty. So no row appears until getFilter().filter(...) has published
 * at least once. Filtering builds a new list off the UI thread, and publishResults swaps it in and
 * redraws on the UI thread.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutTextviewBinding;
import com.callanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AutoFillAdapter extends RecyclerView.Adapter<AutoFillAdapter.FilterViewHolder> implements Filterable {
    private Context context;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Backs both the rows and getItemCount. publishResults replaces it whole; it is never edited
     * in place.
     */
    private List<String> listFiltered = new ArrayList<>();
    private FilterAdapterListener listener;

    public interface FilterAdapterListener {
        void onFilterSelected(String selected);
    }

    public AutoFillAdapter(Context context, ArrayList<String> list, FilterAdapterListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_textview, parent, false));
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        holder.layoutBinding.textView.setText(listFiltered.get(position));
        holder.layoutBinding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Reads from listFiltered at the bound position, so the listener gets the same
                // text the row shows.
                listener.onFilterSelected(listFiltered.get(position));
            }
        });
    }

    /**
     * Replaces the source list and redraws, but rows still come from listFiltered, so the new
     * strings show only after the next filter pass.
     */
    public void setData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the result goes into a local list; the rows
                // change only in publishResults, on the UI thread.
                List<String> listFiltered;
                // An empty query returns the source list itself rather than a copy, so every entry
                // shows.
                if (charString.isEmpty()) {
                    listFiltered = list;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    // Keeps entries in source order. For example, query "ab" keeps "Cab" and "ABC"
                    // but drops "a b", because the space breaks the substring.
                    for (String row : list) {

                        // case-insensitive substring match
                        if (row.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    listFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = listFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because both branches of performFiltering produce an ArrayList.
                listFiltered = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private LayoutTextviewBinding layoutBinding;

        public FilterViewHolder(View itemView) {
            super(itemView);
            layoutBinding = LayoutTextviewBinding.bind(itemView);
        }
    }
}
