/*
 * Lists the wallet transactions fetched by PaymentViewModel.transactionHistory. onCreate binds the
 * shared progress and error layout and requests the history once. Each non-empty result gets a new
 * TransactionHistoryAdapter, and the error panel is hidden. Network, server, timeout or not-found
 * errors are drawn over the list by Utils.errorHandler, and retry repeats the same request.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.TransactionHistoryAdapter;
import com.callanor.databinding.LayoutErrorBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.TransactionHistory;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;

import java.util.ArrayList;

/**
 * The wallet's transactions (PaymentViewModel.transactionHistory) in TransactionHistoryAdapter.
 */
public class TransactionHistoryActivity extends AppCompatActivity {

    private PaymentViewModel paymentViewModel;
    private CommonViewModel commonViewModel;
    private LayoutErrorBinding layoutError;
    private RecyclerView recyclerView;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        setContentView(R.layout.activity_transaction_history);
        // Bound after setContentView, because it looks up R.id.layout in the inflated view.
        layoutError = LayoutErrorBinding.bind(findViewById(R.id.layout));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        layoutError.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                paymentViewModel.transactionHistory(TransactionHistoryActivity.this, commonViewModel);
            }
        });

        paymentViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                layoutError.progress.setVisibility(progress ? View.VISIBLE : View.GONE);
            }
        });
        paymentViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                    Utils.errorHandler(TransactionHistoryActivity.this, error, recyclerView, layoutError.progress, layoutError.constraintLayoutError,
                            layoutError.imageViewError, layoutError.textViewError, layoutError.buttonErrorRetry);
                    // Reset to an empty ErrorIdentifier once drawn, so the LiveData's last value
                    // no longer reports the error when it is redelivered.
                    paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            }
        });
        paymentViewModel.getTransactionHistoryList().observe(this, new Observer<ArrayList<TransactionHistory>>() {
            @Override
            public void onChanged(ArrayList<TransactionHistory> transactionHistories) {
                // Each non-empty list replaces the adapter rather than updating the old one.
                if (transactionHistories.size() > 0) {
                    recyclerView.setAdapter(new TransactionHistoryAdapter(TransactionHistoryActivity.this, transactionHistories));
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutError.constraintLayoutError.setVisibility(View.GONE);
                } else if (!paymentViewModel.getProgress().getValue() && Connectivity.isOnline(TransactionHistoryActivity.this)) {
                    paymentViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                }
            }
        });

        // First request when the screen opens; later ones come only from retry.
        paymentViewModel.transactionHistory(this, commonViewModel);
    }
}
