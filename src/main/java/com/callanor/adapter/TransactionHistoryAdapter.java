/*
 * Shows transaction history rows through view binding, styling each row from two fields. A status
 * equal to AppKeyValue.SUCCESS, ignoring case, selects a green credit or orange debit look. Any
 * other status selects a red failure look with an exclamation icon. In both cases a type equal to
 * AppKeyValue.CREDIT counts as a credit and every other type as a debit.
 */
package com.callanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.R;
import com.callanor.databinding.LayoutItemTransactionHistoryBinding;
import com.callanor.model.TransactionHistory;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.Utils;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionHistoryViewHolder> {

    private Context context;
    private ArrayList<TransactionHistory> list = new ArrayList<>();

    /**
     * Keeps the caller's list reference, and getItemCount reads it directly, so the caller must
     * notify the adapter after changing that list.
     */
    public TransactionHistoryAdapter(Context context, ArrayList<TransactionHistory> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TransactionHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_transaction_history, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull TransactionHistoryViewHolder holder, final int position) {

        TransactionHistory data = new TransactionHistory(list.get(position));

        if (data.getStatus().equalsIgnoreCase(AppKeyValue.SUCCESS)) {
            // Credits show "+" with getAmountCredit and debits show "-" with getAmountDebit; the
            // currency symbol and formatted amount are joined before Utils.fromHtml.
            if (data.getTransactionType().equalsIgnoreCase(AppKeyValue.CREDIT)) {
                holder.layoutBinding.imageViewIcon.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, R.color.green));
                holder.layoutBinding.imageViewIcon.setImageResource(R.drawable.ic_credit);
                holder.layoutBinding.textViewTransactionType.setText(context.getString(R.string.credited));
                holder.layoutBinding.textViewAmount.setText("+" + Utils.fromHtml(data.getCurrencySymbol() + Utils.currencyFormat(data.getAmountCredit())));
                holder.layoutBinding.textViewAmount.setTextColor(Utils.getColor(context, R.color.green));
            } else {
                holder.layoutBinding.imageViewIcon.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, R.color.orange));
                holder.layoutBinding.imageViewIcon.setImageResource(R.drawable.ic_debit);
                holder.layoutBinding.textViewTransactionType.setText(context.getString(R.string.debited));
                holder.layoutBinding.textViewAmount.setText("-" + Utils.fromHtml(data.getCurrencySymbol() + Utils.currencyFormat(data.getAmountDebit())));
                holder.layoutBinding.textViewAmount.setTextColor(Utils.getColor(context, R.color.orange));
            }
        } else {
            // Failed rows keep their type's sign and amount field but use red for both the icon
            // background and the amount, with a failed_to_credit or failed_to_debit label.
            holder.layoutBinding.imageViewIcon.setBackground(Utils.getFilteredDrawable(context, R.drawable.white_circle, R.color.red));
            holder.layoutBinding.imageViewIcon.setImageResource(R.drawable.ic_exclamation);

            if (data.getTransactionType().equalsIgnoreCase(AppKeyValue.CREDIT)) {
                holder.layoutBinding.textViewTransactionType.setText(context.getString(R.string.failed_to_credit));
                holder.layoutBinding.textViewAmount.setText("+" + Utils.fromHtml(data.getCurrencySymbol() + Utils.currencyFormat(data.getAmountCredit())));
            } else {
                holder.layoutBinding.textViewTransactionType.setText(context.getString(R.string.failed_to_debit));
                holder.layoutBinding.textViewAmount.setText("-" + Utils.fromHtml(data.getCurrencySymbol() + Utils.currencyFormat(data.getAmountDebit())));
            }

            holder.layoutBinding.textViewAmount.setTextColor(Utils.getColor(context, R.color.red));
        }

        // Every branch above sets the icon, label, amount and colour, and these two lines run for
        // every status, so a recycled row shows nothing from its previous item.
        holder.layoutBinding.textViewDescription.setText(data.getComment());
        holder.layoutBinding.textViewDateTime.setText(Utils.localDateTime(data.getDate()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {

        private LayoutItemTransactionHistoryBinding layoutBinding;

        public TransactionHistoryViewHolder(View itemView) {
            super(itemView);

            // bind attaches to the view already inflated in onCreateViewHolder, so that inflate
            // call and this binding must use the same layout_item_transaction_history layout.
            layoutBinding = LayoutItemTransactionHistoryBinding.bind(itemView);
        }
    }
}
