/*
 * Inflates one facility row per Image and binds its picture and display name. The list is held by
 * reference, so edits to it appear only after the usual RecyclerView notify calls.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.R;
import com.callanor.model.Image;

import java.util.ArrayList;

/**
 * One tile per site facility: its icon above its name. A tile with a local drawable (parking,
 * ADA) shows it; the others load their image URL.
 */
public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder> {
    private Context context;
    private ArrayList<Image> list;

    public FacilityAdapter(Context context, ArrayList<Image> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FacilityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FacilityViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_facility, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FacilityViewHolder holder, int position) {
        Image facility = list.get(position);
        // Android never assigns 0 as a resource id, so 0 marks an item without a local drawable.
        if (facility.getDrawable() != 0) {
            holder.imageView.setImageResource(facility.getDrawable());
        } else {
            // Glide.with(context) ties the load to that context's lifecycle.
            Glide.with(context).load(facility.getImage()).into(holder.imageView);
        }
        holder.textView.setText(facility.getDisplayName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FacilityViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        /**
         * Views are looked up once per holder, not on every bind.
         */
        public FacilityViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
