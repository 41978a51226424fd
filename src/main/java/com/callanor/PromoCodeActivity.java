/*
 * Lets the user apply a promo code and lists the codes applied so far. onCreate wires three view
 * models, asks PromoCodeViewModel for the history, and shows each non-empty list in a new
 * PromoCodeAdapter. Apply sends the trimmed text to addPromoCode along with CommonViewModel and
 * UserViewModel. When UserViewModel reports changed user data, the history is fetched again.
 * Errors are drawn over the list by Utils.errorHandler, and retry repeats the history request.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.PromoCodeAdapter;
import com.callanor.databinding.LayoutErrorBinding;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.PromoCode;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PromoCodeViewModel;
import com.callanor.viewmodel.UserViewModel;

import java.util.ArrayList;

/**
 * Redeems a promo code (PromoCodeViewModel.addPromoCode) and lists the codes used so far in
 * PromoCodeAdapter. A redeemed code refreshes the balance, and with it this history.
 */
public class PromoCodeActivity extends AppCompatActivity {

    private PromoCodeViewModel promoCodeViewModel;
    private UserViewModel userViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Progress and error views from the included layout with id layout.
     */
    private LayoutErrorBinding layoutError;
    private RecyclerView recyclerView;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promoCodeViewModel = new ViewModelProvider(this).get(PromoCodeViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        setContentView(R.layout.activity_promo_code);
        // The binding looks up R.id.layout, so it can only run after setContentView has inflated
        // the screen.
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
                promoCodeViewModel.promoCodeHistory(PromoCodeActivity.this, commonViewModel);
            }
        });
        findViewById(R.id.buttonApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                PromoCode promoCode = new PromoCode();
                // Surrounding spaces are trimmed before the code goes to addPromoCode.
                promoCode.setCode(((EditText) findViewById(R.id.editTextCouponCode)).getText().toString().trim());
                promoCodeViewModel.addPromoCode(PromoCodeActivity.this, promoCode, commonViewModel, userViewModel);
            }
        });

        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                // Only true triggers a reload; a false value leaves the list as it is.
                if (changed) {
                    promoCodeViewModel.promoCodeHistory(PromoCodeActivity.this, commonViewModel);
                }
            }
        });
        promoCodeViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                layoutError.progress.setVisibility(progress ? View.VISIBLE : View.GONE);
            }
        });
        promoCodeViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier error) {
                // Only these four kinds of error are drawn. Afterwards the identifier is reset to
                // an empty ErrorIdentifier, so the same error is not drawn again when LiveData
                // redelivers its last value to a new observer.
                if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                    Utils.errorHandler(PromoCodeActivity.this, error, recyclerView, layoutError.progress, layoutError.constraintLayoutError,
                            layoutError.imageViewError, layoutError.textViewError, layoutError.buttonErrorRetry);
                    promoCodeViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            }
        });
        promoCodeViewModel.getPromoCodeHitory().observe(this, new Observer<ArrayList<PromoCode>>() {
            @Override
            public void onChanged(ArrayList<PromoCode> promoCodes) {
                // A non-empty list gets a fresh adapter, and the error panel is hidden.
                if (promoCodes.size() > 0) {
                    recyclerView.setAdapter(new PromoCodeAdapter(PromoCodeActivity.this, promoCodes));
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutError.constraintLayoutError.setVisibility(View.GONE);
                } else if (!promoCodeViewModel.getProgress().getValue() && Connectivity.isOnline(PromoCodeActivity.this)) {
                    promoCodeViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                }
            }
        });

        // First fetch of the history when the screen opens.
        promoCodeViewModel.promoCodeHistory(this, commonViewModel);
    }
}
