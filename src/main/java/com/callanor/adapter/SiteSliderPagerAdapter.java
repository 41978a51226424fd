/*
 * Makes one ViewPager2 page per Image and loads that item's getImage value with Glide. The list is
 * kept by reference, and an empty list yields no pages.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.callanor.R;
import com.callanor.model.Image;

import java.util.ArrayList;

/**
 * ViewPager2 pages of the site's photos, one image URL per page. The station picture stands in
 * while a photo loads or when it fails.
 */
public class SiteSliderPagerAdapter extends RecyclerView.Adapter<SiteSliderPagerAdapter.SliderViewHolder> {
    private Context context;
    private ArrayList<Image> list;

    public SiteSliderPagerAdapter(Context context, ArrayList<Image> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_slider_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // Calling into() on a recycled page's ImageView cancels that view's earlier Glide request,
        // so a late earlier load does not overwrite the new photo.
        Glide.with(context).load(list.get(position).getImage()).placeholder(R.drawable.img_station).error(R.drawable.img_station).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
