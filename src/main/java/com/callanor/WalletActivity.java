/*
 * Wires three activity-scoped view models to the add-money screen. Observers rebuild the payment
 * options from the card list, show the card entry when the new-card option is selected and redraw
 * the balance. The pay button validates the amount and hands it to one of two payment calls.
 * paymentOptionList is the state they share: the selected position held in paymentViewModel is an
 * index into it, so the list and that position must change together. The card list request is sent
 * last, after every observer is attached.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.model.CreditCard;
import com.callanor.model.Menu;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.User;
import com.callanor.utils.AppConfig;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.view.CardInputWidget;

import java.util.ArrayList;

/**
 * Add money: an amount, then a saved card or a new card (optionally saved, optionally used for
 * auto reload), paid through PaymentViewModel. The balance follows UserViewModel.
 */
public class WalletActivity extends AppCompatActivity {

    private PaymentViewModel paymentViewModel;
    private UserViewModel userViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Rebuilt on each card-list emission; paymentViewModel's selected position indexes into it.
     */
    private ArrayList<PaymentOption> paymentOptionList = new ArrayList<>();
    private TextView textViewBalance;
    private TextInputLayout inputLayoutAmount;
    private EditText editTextAmount;
    private RecyclerView recyclerViewPaymentOption;
    private CardInputWidget cardInputWidget;
    private CheckBox checkBox;
    private CheckBox checkBoxAutoReload;

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before the activity uses it, so later
        // getString calls resolve against the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes each model to this activity, so the same instances
        // survive a configuration change.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        setContentView(R.layout.activity_wallet);
        textViewBalance = findViewById(R.id.textViewBalance);
        inputLayoutAmount = findViewById(R.id.inputLayoutAmount);
        editTextAmount = findViewById(R.id.editTextAmount);
        recyclerViewPaymentOption = findViewById(R.id.recyclerViewPaymentOption);
        cardInputWidget = findViewById(R.id.cardInputWidget);
        checkBox = findViewById(R.id.checkBox);
        checkBoxAutoReload = findViewById(R.id.checkBoxAutoReload);
        recyclerViewPaymentOption.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        userViewModel.getUserDataChanges().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                // The emitted Boolean is ignored; the text is rebuilt each time from User's static
                // currency symbol and account balance.
                textViewBalance.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(User.getAccountBalance()));
            }
        });

        // The saved cards come first, then the new-card option.
        paymentViewModel.getCreditCardList().observe(this, new Observer<ArrayList<CreditCard>>() {
            @Override
            public void onChanged(ArrayList<CreditCard> creditCards) {
                // Clearing first keeps repeated emissions from piling up duplicate entries.
                paymentOptionList.clear();
                for (CreditCard creditCard : creditCards) {
                    paymentOptionList.add(new PaymentOption(creditCard));
                }
                // With two saved cards this entry lands at position 2. It is the only option built
                // from a Menu, which is how the visibility check and the pay handler tell it apart
                // from the cards.
                paymentOptionList.add(new PaymentOption(new Menu(Utils.getFilteredDrawable(WalletActivity.this, R.drawable.ic_credit_card, R.color.secondary), getString(R.string.credit_debit_card))));
                // Old positions may point at different entries in the rebuilt list, so the
                // selection resets to -1, which also hides the card entry.
                paymentViewModel.setSelectedPosition(-1);
                recyclerViewPaymentOption.setAdapter(new PaymentOptionRadioAdapter(WalletActivity.this, paymentOptionList, paymentViewModel));
            }
        });

        // The card entry shows only while the new-card option is selected.
        paymentViewModel.getSelectedPosition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // A position of -1 short-circuits before get, so the list is never indexed with a
                // negative position.
                int visibility = position >= 0 && paymentOptionList.get(position).getMenu() != null ? View.VISIBLE : View.GONE;
                cardInputWidget.setVisibility(visibility);
                checkBox.setVisibility(visibility);
                checkBoxAutoReload.setVisibility(visibility);
            }
        });

        findViewById(R.id.buttonPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                String currencySymbol = Utils.fromHtml(User.getCurrencySymbol()).toString();
                String text = editTextAmount.getText().toString().trim();
                // Text that does not parse, for example "12,5" or "abc", is blanked so it gets the
                // same enter-amount error as an empty field.
                double amount = 0;
                try {
                    amount = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    text = "";
                }
                // The checks run in order (empty, below minimum, above maximum), so only the first
                // failing one sets its error. An amount equal to either bound passes.
                if (text.isEmpty()) {
                    inputLayoutAmount.setError(String.format(getString(R.string.enter_amount_min_s), currencySymbol + Utils.currencyFormat(AppConfig.CONFIG.getAddMoneyMinAmount())));
                } else if (amount < AppConfig.CONFIG.getAddMoneyMinAmount()) {
                    inputLayoutAmount.setError(String.format(getString(R.string.amount_min_s), currencySymbol + Utils.currencyFormat(AppConfig.CONFIG.getAddMoneyMinAmount())));
                } else if (amount > AppConfig.CONFIG.getAddMoneyMaxAmount()) {
                    inputLayoutAmount.setError(String.format(getString(R.string.enter_amount_max_s), currencySymbol + Utils.currencyFormat(AppConfig.CONFIG.getAddMoneyMaxAmount())));
                } else if (paymentViewModel.getSelectedPosition().getValue() >= 0) {
                    inputLayoutAmount.setError(null);
                    // A null card means the new-card entry was chosen.
                    CreditCard creditCard = paymentOptionList.get(paymentViewModel.getSelectedPosition().getValue()).getCreditCard();
                    if (creditCard != null) {
                        Payment.StripePayment stripePayment = new Payment.StripePayment();
                        stripePayment.cardId = creditCard.getCardId();
                        stripePayment.customerId = creditCard.getCustomerId();
                        stripePayment.currencyCode = User.getCurrencyCode();
                        stripePayment.amount = amount;
                        // The amount travels both inside stripePayment and as its own argument.
                        paymentViewModel.stripeCaptureWithExistingCard(WalletActivity.this, stripePayment, amount, commonViewModel, userViewModel);
                    } else {
                        // Both checkbox states are passed, the auto reload one first.
                        paymentViewModel.createStripeToken(WalletActivity.this, cardInputWidget, checkBoxAutoReload.isChecked(), checkBox.isChecked(), amount, commonViewModel, userViewModel, paymentViewModel);
                    }
                }
            }
        });

        paymentViewModel.stripeCreditCardList(this, commonViewModel);
    }
}
