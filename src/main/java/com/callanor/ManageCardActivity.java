/*
 * Manages saved payment cards through PaymentViewModel. It loads the card list, shows it as radio
 * options, and lets the user add a card from the Stripe card widget, make the selected card
 * default, remove it, or switch auto reload on or off. The view model's LiveData drive the screen:
 * progress toggles the spinner, the card list rebuilds paymentOptionList and the adapter, and
 * handled errors fill the shared error layout. The selected position lives in the view model and
 * is set to -1 whenever a list arrives; each card action checks that it is non-negative before
 * reading the card through selectedCard.
 */
package com.callanor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.databinding.LayoutAlertAutoReloadBinding;
import com.callanor.databinding.LayoutAlertYesNoBinding;
import com.callanor.databinding.LayoutErrorBinding;
import com.callanor.model.AutoReload;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.PaymentOption;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.stripe.android.view.CardInputWidget;

import java.util.ArrayList;

/**
 * Saved cards: list, add (Stripe token), make default, remove, and the auto reload alert for the
 * selected card, all through PaymentViewModel.
 */
public class ManageCardActivity extends AppCompatActivity {

    private PaymentViewModel paymentViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Holds one PaymentOption per loaded card in list order, so the adapter and selectedCard share
     * positions; the list is cleared and refilled on each load, never replaced.
     */
    private ArrayList<PaymentOption> paymentOptionList = new ArrayList<>();
    private LayoutErrorBinding layoutError;
    private RecyclerView recyclerView;
    private TextView textViewAutoReloadInfo;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        setContentView(R.layout.activity_manage_card);
        layoutError = LayoutErrorBinding.bind(findViewById(R.id.layout));
        recyclerView = findViewById(R.id.recyclerView);
        textViewAutoReloadInfo = findViewById(R.id.textViewAutoReloadInfo);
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
                // Retry reruns the same list load that onCreate ends with.
                paymentViewModel.stripeCreditCardList(ManageCardActivity.this, commonViewModel);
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
                // Only these four kinds of error are shown in the error layout; any other kind
                // leaves the screen as it is.
                if (error.isNetworkFailed() || error.isServerFailed() || error.isConnectionTimeout() || error.isRecordNotFound()) {
                    Utils.errorHandler(ManageCardActivity.this, error, recyclerView, layoutError.progress, layoutError.constraintLayoutError,
                            layoutError.imageViewError, layoutError.textViewError, layoutError.buttonErrorRetry);
                    // Reset to a blank ErrorIdentifier once shown, so when LiveData redelivers its
                    // latest value to a new observer, for example after a rotation, the same error
                    // is not shown again.
                    paymentViewModel.setErrorIdentifier(new ErrorIdentifier());
                }
            }
        });
        paymentViewModel.getCreditCardList().observe(this, new Observer<ArrayList<CreditCard>>() {
            @Override
            public void onChanged(ArrayList<CreditCard> creditCards) {
                paymentOptionList.clear();
                // Reset first, so the default prompt stays unless some card has auto reload on; if
                // several cards do, the last one's values win.
                textViewAutoReloadInfo.setText(R.string.enable_auto_reload);
                for (CreditCard creditCard : creditCards) {
                    paymentOptionList.add(new PaymentOption(creditCard));
                    if (creditCard.getAutoReload().getFlag()) {
                        textViewAutoReloadInfo.setText(autoReloadInfo(new AutoReload(creditCard.getAutoReload())));
                    }
                }
                // The old selection is dropped because the same position may refer to a different
                // card in the new list.
                paymentViewModel.setSelectedPosition(-1);
                recyclerView.setAdapter(new PaymentOptionRadioAdapter(ManageCardActivity.this, paymentOptionList, paymentViewModel));
                if (creditCards.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutError.constraintLayoutError.setVisibility(View.GONE);
                } else if (!paymentViewModel.getProgress().getValue() && Connectivity.isOnline(ManageCardActivity.this)) {
                    paymentViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                }
            }
        });

        findViewById(R.id.textViewDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // A negative position means no card is selected, so the tap does nothing.
                if (paymentViewModel.getSelectedPosition().getValue() >= 0) {
                    paymentViewModel.saveStripeDefaultCard(ManageCardActivity.this, selectedCard(), commonViewModel, paymentViewModel);
                }
            }
        });
        findViewById(R.id.buttonDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                if (paymentViewModel.getSelectedPosition().getValue() >= 0) {
                    // Read before the dialog opens, so the confirm button removes this card
                    // regardless of what happens to the selection later.
                    final CreditCard creditCard = selectedCard();
                    final Dialog dialog = new Dialog(ManageCardActivity.this, R.style.AlertDialogStyle);
                    LayoutAlertYesNoBinding binding = Alert.layoutBinding(dialog, getString(R.string.do_you_want_to_remove_card), getString(R.string.remove), getString(R.string.cancel));
                    binding.imageView.setImageResource(R.drawable.img_warning);
                    binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            paymentViewModel.deleteStripeCard(ManageCardActivity.this, creditCard.getCardId(), commonViewModel, paymentViewModel);
                        }
                    });
                    dialog.show();
                }
            }
        });
        findViewById(R.id.constraintLayoutAutoReload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                alertAutoReload();
            }
        });
        findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                CheckBox checkBoxAutoReload = findViewById(R.id.checkBoxAutoReload);
                // Hands the card widget, and whether the auto-reload box is ticked, to
                // createStripeToken.
                paymentViewModel.createStripeToken(ManageCardActivity.this, cardInputWidget, checkBoxAutoReload.isChecked(), false, 0, commonViewModel, null, paymentViewModel);
            }
        });

        paymentViewModel.stripeCreditCardList(this, commonViewModel);
    }

    /**
     * Call only after the non-negative check; a position of -1 would make get throw
     * IndexOutOfBoundsException.
     */
    private CreditCard selectedCard() {
        return paymentOptionList.get(paymentViewModel.getSelectedPosition().getValue()).getCreditCard();
    }

    /**
     * Fills the two %s slots in order, each prefixed with the plain-text currency symbol: first
     * the recurring amount, then the threshold amount. For example, recurring 50 and threshold 10
     * put symbol plus currencyFormat(50) in the first slot and symbol plus currencyFormat(10) in
     * the second.
     */
    private String autoReloadInfo(AutoReload autoReload) {
        String currencySymbol = Utils.fromHtml(User.getCurrencySymbol()).toString();
        return String.format(getString(R.string.s_will_be_loaded_to_wallet_once_balance_drop_s),
                currencySymbol + Utils.currencyFormat(autoReload.getRecurringAmount()), currencySymbol + Utils.currencyFormat(autoReload.getAmount()));
    }

    /**
     * With auto reload on, shows its saved values and offers to turn it off; otherwise offers to
     * turn it on for the selected card with the configured threshold and first recurring amount.
     */
    private void alertAutoReload() {
        // A card that already has auto reload on takes priority over the selection; if several
        // cards do, the last one in the list is used.
        AutoReload autoReload = null;
        for (PaymentOption paymentOption : paymentOptionList) {
            if (paymentOption.getCreditCard().getAutoReload().getFlag()) {
                autoReload = new AutoReload(paymentOption.getCreditCard().getAutoReload());
            }
        }
        // With no card enabled, a request is built for the selected card from AppConfig's minimum
        // amount and the first recurring amount; with no card enabled and nothing selected, no
        // dialog opens.
        if (autoReload == null && paymentViewModel.getSelectedPosition().getValue() >= 0) {
            autoReload = new AutoReload();
            autoReload.setAmount(AppConfig.CONFIG.getAutoReloadMinAmount());
            autoReload.setRecurringAmount(AppConfig.CONFIG.getRecurringAmountList().get(0).getAmount());
            autoReload.setCardNo(selectedCard().getCardNo());
            autoReload.setCardId(selectedCard().getCardId());
        } else if (autoReload == null) {
            return;
        }
        // A final copy, so the click listener can capture it.
        final AutoReload request = autoReload;
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        LayoutAlertAutoReloadBinding binding = LayoutAlertAutoReloadBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.imageView.setImageResource(R.drawable.img_info);
        // The flag still holds the saved state here, so true means the dialog offers to turn auto
        // reload off.
        binding.textViewMessage.setText(request.getFlag() ? R.string.do_you_want_to_disable_auto_reload : R.string.do_you_want_to_enable_auto_reload);
        binding.textViewInfo.setText(autoReloadInfo(request));
        binding.buttonPostiive.setText(request.getFlag() ? R.string.disable_auto_reload : R.string.enable_auto_reload);
        binding.buttonNegative.setText(R.string.cancel);
        binding.buttonPostiive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Inverting the flag turns an enabled setting off and a disabled one on, which
                // matches the message and button text chosen above.
                request.setFlag(!request.getFlag());
                paymentViewModel.saveStripeAutoReload(ManageCardActivity.this, request, false, false, 0, commonViewModel, paymentViewModel);
            }
        });
        binding.buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
