/*
 * Displays promo codes in a RecyclerView, one row per entry: the code prefixed with "#", its date
 * converted by Utils.localDate, and the amount with the logged-in user's currency symbol. The
 * adapter keeps the caller's list object, so getItemCount and replace act on that same list.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPromoCodeBinding;
import com.callanor.model.PromoCode;
import com.callanor.model.User;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.PromoCodeViewHolder> {
    private Context context;
    /**
     * The empty list here is replaced by the constructor argument.
     */
    private ArrayList<PromoCode> list = new ArrayList<>();

    public PromoCodeAdapter(Context context, ArrayList<PromoCode> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PromoCodeAdapter.PromoCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PromoCodeAdapter.PromoCodeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_promo_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PromoCodeAdapter.PromoCodeViewHolder holder, int position) {
        PromoCode promoCode = list.get(position);
        holder.layoutBinding.textViewPromoCode.setText("#" + promoCode.getPromoCode());
        holder.layoutBinding.textViewDate.setText(Utils.localDate(promoCode.getDate()));
        // The currency symbol comes from User, not from the promo code.
        holder.layoutBinding.textViewAmount.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(promoCode.getAmount()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps one entry and rebinds only that row. position must be between 0 and size-1, or
     * List.set throws IndexOutOfBoundsException.
     */
    public void replace(PromoCode promoCodes, int position) {
        list.set(position, promoCodes);
        notifyItemChanged(position);
    }

    public class PromoCodeViewHolder extends RecyclerView.ViewHolder {
        private LayoutItemPromoCodeBinding layoutBinding;

        public PromoCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutBinding = LayoutItemPromoCodeBinding.bind(itemView);
        }
    }
}
