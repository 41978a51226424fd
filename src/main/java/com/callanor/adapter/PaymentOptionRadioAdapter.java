/*
 * Shows payment options as a single-choice radio list. Each row is either a menu-style entry with
 * an icon and title, or a saved card with its brand, number, expiry and primary label. The chosen
 * index lives in selectedPosition, which starts at -1 and becomes 0 on the first bind. A tap on
 * the radio button or the card records the new index and rebinds all rows so only one stays
 * checked. It also reports the index to PaymentViewModel when one was given.
 */
package com.callanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemPaymentOptionBinding;
import com.callanor.model.PaymentOption;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.PaymentViewModel;

import java.util.ArrayList;

public class PaymentOptionRadioAdapter extends RecyclerView.Adapter<PaymentOptionRadioAdapter.PaymentOptionViewHolder> {

    private Context context;
    private ArrayList<PaymentOption> list = new ArrayList<>();
    /**
     * -1 means nothing is chosen yet; onBindViewHolder replaces it with 0 the first time any row
     * is bound.
     */
    private int selectedPosition = -1;
    /**
     * True only with the constructor that takes a PaymentViewModel; it switches the cards to the
     * primary_background color.
     */
    private boolean primaryBackground;
    private PaymentViewModel paymentViewModel;

    public PaymentOptionRadioAdapter(Context context, ArrayList<PaymentOption> list) {
        this.context = context;
        this.list = list;
        this.primaryBackground = false;
    }

    public PaymentOptionRadioAdapter(Context context, ArrayList<PaymentOption> list, PaymentViewModel paymentViewModel) {
        this.context = context;
        this.list = list;
        this.primaryBackground = true;
        this.paymentViewModel = paymentViewModel;
    }

    @Override
    public PaymentOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentOptionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_payment_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final PaymentOptionViewHolder viewHolder, int position) {
        final PaymentOption paymentOption = list.get(position);
        if (primaryBackground) {
            viewHolder.layoutBinding.cardView.setCardBackgroundColor(Utils.getColor(context, R.color.primary_background));
        }
        // Nothing selected yet: the first option becomes the default selection
        if (selectedPosition == -1) {
            // Example: with three options and nothing chosen, the first bind sets 0, so row 0 is
            // checked and rows 1 and 2 are not. The view model hears 0 once, and every later bind
            // takes the else branch.
            selectedPosition = 0;
            viewHolder.layoutBinding.radioButton.setChecked(selectedPosition == position);
            if (paymentViewModel != null) {
                paymentViewModel.setSelectedPosition(selectedPosition);
            }
        } else {
            // Set on every bind because a recycled holder still carries the checked state of the
            // row it showed before.
            viewHolder.layoutBinding.radioButton.setChecked(selectedPosition == position);
        }
        // A non-null Menu marks a non-card option. Both branches set the visibility of every
        // field, so a recycled row never shows fields left over from the other kind.
        if (paymentOption.getMenu() != null) {
            viewHolder.layoutBinding.imageViewIcon.setImageDrawable(paymentOption.getMenu().getImageDrawable());
            viewHolder.layoutBinding.textViewTitle.setText(paymentOption.getMenu().getTitle());
            viewHolder.layoutBinding.imageViewIcon.setVisibility(View.VISIBLE);
            viewHolder.layoutBinding.textViewTitle.setVisibility(View.VISIBLE);
            viewHolder.layoutBinding.textViewCardNo.setVisibility(View.GONE);
            viewHolder.layoutBinding.textViewPrimaryLabel.setVisibility(View.GONE);
            viewHolder.layoutBinding.textViewExpiryDateLabel.setVisibility(View.GONE);
            viewHolder.layoutBinding.textViewExpiryDate.setVisibility(View.GONE);
            viewHolder.layoutBinding.imageViewBrand.setVisibility(View.GONE);
        } else {
            // With no Menu the option is treated as a card, so getCreditCard must then be
            // non-null.
            viewHolder.layoutBinding.imageViewBrand.setImageResource(Utils.cardResource(paymentOption.getCreditCard().getCardType()));
            viewHolder.layoutBinding.textViewCardNo.setText(paymentOption.getCreditCard().getCardNo());
            // Expiry is shown as the month and the year joined by a slash.
            viewHolder.layoutBinding.textViewExpiryDate.setText(paymentOption.getCreditCard().getExpiryMonth() + "/" + paymentOption.getCreditCard().getExpiryYear());
            viewHolder.layoutBinding.imageViewIcon.setVisibility(View.GONE);
            viewHolder.layoutBinding.textViewTitle.setVisibility(View.GONE);
            viewHolder.layoutBinding.textViewCardNo.setVisibility(View.VISIBLE);
            viewHolder.layoutBinding.textViewExpiryDateLabel.setVisibility(View.VISIBLE);
            viewHolder.layoutBinding.textViewExpiryDate.setVisibility(View.VISIBLE);
            viewHolder.layoutBinding.imageViewBrand.setVisibility(View.VISIBLE);
            // Only the card flagged as default shows the primary label.
            if (paymentOption.getCreditCard().getDefaultCard()) {
                viewHolder.layoutBinding.textViewPrimaryLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutBinding.textViewPrimaryLabel.setVisibility(View.GONE);
            }
        }
        viewHolder.layoutBinding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; notifyDataSetChanged rebinds every row,
                // which unchecks the previous choice and checks this one.
                selectedPosition = position;
                notifyDataSetChanged();
                if (paymentViewModel != null) {
                    paymentViewModel.setSelectedPosition(position);
                }
            }
        });
        viewHolder.layoutBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the card is forwarded to the radio button's listener, so both
                // share one selection path.
                viewHolder.layoutBinding.radioButton.callOnClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PaymentOptionViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemPaymentOptionBinding layoutBinding;

        public PaymentOptionViewHolder(View view) {
            super(view);
            layoutBinding = LayoutItemPaymentOptionBinding.bind(view);
        }
    }

}
