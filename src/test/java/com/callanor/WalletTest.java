/*
 * Robolectric tests of wallet, card, auto-reload, transaction and promo-code screens, signed in as
 * Alex, whose balance starts at 42.76. setUp starts the stub, launches home, signs in, waits for
 * the Stripe keys and clears Stripe.paid. There is no tearDown. Two flags decide payment results:
 * Stripe.paid for new-card payments and stub.paid for charges to a saved card. Outcomes are
 * checked on screen and again through direct API calls. The list helpers idle the main looper
 * before reading rows. The tall screen set by @Config lets a list lay out all its rows.
 */
package com.callanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.callanor.adapter.PaymentOptionRadioAdapter;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.model.AutoReload;
import com.callanor.model.CreditCard;
import com.callanor.model.Payment;
import com.callanor.model.PaymentOption;
import com.callanor.model.User;
import com.callanor.stubs.BackendStub;
import com.callanor.ui.WalletFragment;
import com.callanor.utils.AppConfig;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.PaymentViewModel;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardInputWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Wallet and payments, signed in as Alex, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class WalletTest {

    /**
     * Built again by each signIn. balance() and cards() use it to read the signed-in user's server
     * data.
     */
    private ApiInterface api;
    private BackendStub stub;
    private MainActivity home;

    @Before
    public void setUp() throws IOException {
        stub = Backend.start();
        home = AppStart.launchHome();
        signIn("alex.morgan@example.com", "Volt-2024");
        // Reset here because there is no tearDown, and several tests set it to true.
        Stripe.paid = false;
    }

    private void signIn(String email, String password) throws IOException {
        BackendTest.signIn(email, password);
        // The wallet and card screens need the Stripe keys, which arrive after sign-in, so the
        // test waits for them.
        Backend.await(() -> AppConfig.CONFIG.getStripeKeys().size() > 0);
        api = ApiClient.Auth.getClient().create(ApiInterface.class);
    }

    /** The account screen's wallet part (WalletFragment), as AccountActivity hosts it. */
    private static ActivityController<AppCompatActivity> account() {
        ActivityController<AppCompatActivity> account = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow adds the fragment at once, so its views, such as Add money and the balance,
        // exist when this returns.
        account.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, WalletFragment.newInstance()).commitNow();
        return account;
    }

    /** Add money on the wallet fragment opens WalletActivity. */
    private static WalletActivity wallet(Activity account) {
        account.findViewById(R.id.buttonAddMoney).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        // The wallet is built from the intent that Add money started, so whatever that intent
        // carries reaches WalletActivity.
        return Robolectric.buildActivity(WalletActivity.class, next).setup().get();
    }

    /** Opened as the account menu opens its entries: an intent on the class. */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        Backend.await(() -> {
            // Each poll idles the main looper for 50 ms, so binding and animation can finish. It
            // then needs the item count and the laid-out child count to both equal count, so a
            // list with fewer rows on screen never matches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and this
        // throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void select(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Selecting a row is a click on its item view, after idling so the holder exists.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the app's message dialog showing this text. */
    private static void awaitMessage(String message) {
        Backend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView text = dialog == null ? null : dialog.findViewById(R.id.textViewMessage);
            // Only the latest dialog is checked, and it must still be showing. contentEquals
            // compares the text without converting it to a String.
            return dialog.isShowing() && text != null && message.contentEquals(text.getText());
        });
    }

    private static void card(Activity screen, String number) {
        CardInputWidget widget = screen.findViewById(R.id.cardInputWidget);
        widget.setCardNumber(number);
        widget.setExpiryDate(12, 2030);
        widget.setCvcCode("123");
    }

    private static void pay(WalletActivity wallet, String amount) {
        ((EditText) wallet.findViewById(R.id.editTextAmount)).setText(amount);
        wallet.findViewById(R.id.buttonPay).performClick();
    }

    private double balance() throws IOException {
        // Reads the balance from the server, so it is checked apart from what the screen shows.
        return api.accountBalance(User.getUuid(), Utils.timestamp()).execute().body().getData().getAccountBalance();
    }

    private List<CreditCard> cards() throws IOException {
        return api.stripeCardList(User.getUuid(), Utils.timestamp()).execute().body().getCreditCardList();
    }

    @Test
    public void addMoneyWithANewSavedCardAndASavedCardUpdatesWalletAndAccount() throws IOException {
        ActivityController<AppCompatActivity> account = account();
        WalletActivity wallet = wallet(account.get());
        // The wallet offers three payment options. The card widget stays hidden until option 2
        // (the new-card option) is chosen.
        RecyclerView options = rows(wallet, R.id.recyclerViewPaymentOption, 3);
        assertFalse(wallet.findViewById(R.id.cardInputWidget).isShown());
        select(options, 2);
        assertTrue(wallet.findViewById(R.id.cardInputWidget).isShown());
        card(wallet, "5555555555554444");
        ((CheckBox) wallet.findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) wallet.findViewById(R.id.checkBoxAutoReload)).setChecked(true);
        Stripe.paid = true;
        pay(wallet, "20");
        // Saving the card and turning on auto reload come with the payment. 42.76 plus 20 gives
        // $62.76, and the card count goes from 2 to 3.
        awaitMessage("$20.00 added successfully.");
        Backend.await(() -> text(wallet.getWindow().getDecorView(), R.id.textViewBalance).equals("$62.76"));
        List<CreditCard> cards = cards();
        assertEquals(3, cards.size());
        // the new card also carries auto reload at the configured threshold and first recurring amount
        AutoReload autoReload = new AutoReload(cards.get(2).getAutoReload());
        assertTrue(autoReload.getFlag());
        // The new card's auto reload gets a threshold of 10 and a recurring amount of 25, the same
        // amounts the auto-reload alert shows.
        assertEquals(10.0, autoReload.getAmount(), 0.001);
        assertEquals(25.0, autoReload.getRecurringAmount(), 0.001);

        select(options, 0);
        assertFalse(wallet.findViewById(R.id.cardInputWidget).isShown());
        pay(wallet, "10");
        // Option 0 is a saved card. With stub.paid false the charge fails and the balance stays at
        // 62.76. Once it is set, 10 more gives 72.76.
        awaitMessage("Payment failed. Please try again.");
        assertEquals(62.76, balance(), 0.001);
        stub.paid = true;
        pay(wallet, "10");
        awaitMessage("$10.00 added successfully.");
        Backend.await(() -> text(wallet.getWindow().getDecorView(), R.id.textViewBalance).equals("$72.76"));
        // Pausing and resuming the account screen makes the wallet fragment show the new balance.
        account.pause().resume();
        assertEquals("$72.76", text(account.get().getWindow().getDecorView(), R.id.textViewBalance));
        assertEquals(72.76, balance(), 0.001);
    }

    @Test
    public void theWalletPartsObserverGoesWithIt() {
        ActivityController<AppCompatActivity> account = account();
        UserViewModel userViewModel = new ViewModelProvider(account.get()).get(UserViewModel.class);
        Fragment wallet = account.get().getSupportFragmentManager().getFragments().get(0);
        account.get().getSupportFragmentManager().beginTransaction().remove(wallet).commitNow();
        // Removing the fragment must leave no observer on the activity's UserViewModel, so user
        // updates don't reach a removed fragment.
        assertFalse(userViewModel.getUserDataChanges().hasObservers());
    }

    @Test
    public void theFirstPaymentOptionIsSelectedWhicheverRowIsBoundFirst() throws IOException {
        WalletActivity wallet = wallet(account().get());
        RecyclerView options = rows(wallet, R.id.recyclerViewPaymentOption, 3);
        PaymentViewModel paymentViewModel = new ViewModelProvider(wallet).get(PaymentViewModel.class);
        ArrayList<PaymentOption> list = new ArrayList<>();
        for (CreditCard card : cards()) {
            list.add(new PaymentOption(new CreditCard(card)));
        }
        // A separate adapter shares the wallet's PaymentViewModel. Binding position 1 before
        // position 0 must still select the first option.
        PaymentOptionRadioAdapter adapter = new PaymentOptionRadioAdapter(wallet, list, paymentViewModel);
        adapter.bindViewHolder(adapter.createViewHolder(options, 0), 1);
        assertEquals(0, (int) paymentViewModel.getSelectedPosition().getValue());
    }

    @Test
    public void aSavedCardWithoutAYearStillShows() throws IOException {
        Payment.StripePayment card = new Payment.StripePayment();
        card.cardNo = "1881";
        card.expiryMonth = "6";
        card.cardId = "card_without_year";
        card.cardType = "Visa";
        card.tokenId = "tok_without_year";
        // A card saved with a month but no year is accepted by the server.
        assertEquals(200, api.stripeAddCard(card).execute().body().getStatus());
        ManageCardActivity screen = open(ManageCardActivity.class);
        RecyclerView list = rows(screen, R.id.recyclerView, 3);
        // The month is padded to two digits and nothing follows the slash, so "6" becomes "06/".
        assertEquals("06/", text(list, 2, R.id.textViewExpiryDate));
    }

    @Test
    public void amountsOutsideTheLimitsAreRefusedOnTheScreen() throws IOException {
        WalletActivity wallet = wallet(account().get());
        rows(wallet, R.id.recyclerViewPaymentOption, 3);
        TextInputLayout amount = wallet.findViewById(R.id.inputLayoutAmount);
        pay(wallet, "");
        // Each error is set on the TextInputLayout. An empty amount, 4.99 (below 5.00) and 500.01
        // (above 500.00) are all refused, and no payment is sent, so the balance stays 42.76.
        assertEquals("Please enter an amount (minimum $5.00).", amount.getError().toString());
        pay(wallet, "4.99");
        assertEquals("The amount must be at least $5.00.", amount.getError().toString());
        pay(wallet, "500.01");
        assertEquals("The amount must be at most $500.00.", amount.getError().toString());
        assertEquals(42.76, balance(), 0.001);
    }

    @Test
    public void anUnpaidCardShowsPaymentFailedAndAPaidOneAddsMoneyWithoutSavingIt() throws IOException {
        WalletActivity wallet = wallet(account().get());
        select(rows(wallet, R.id.recyclerViewPaymentOption, 3), 2);
        card(wallet, "4000056655665556");
        pay(wallet, "15");
        // A new card with Stripe.paid false fails and leaves the balance alone. Once it is paid,
        // 15 more gives 57.76. The save box is unchecked, so the card count stays 2.
        awaitMessage("Payment failed. Please try again.");
        assertEquals(42.76, balance(), 0.001);

        Stripe.paid = true;
        pay(wallet, "15");
        awaitMessage("$15.00 added successfully.");
        assertEquals(57.76, balance(), 0.001);
        assertEquals(2, cards().size());
    }

    @Test
    public void autoReloadAlertSavesThresholdAndAmountAndShowsThemWhenReopened() {
        ManageCardActivity screen = open(ManageCardActivity.class);
        rows(screen, R.id.recyclerView, 2);
        screen.findViewById(R.id.constraintLayoutAutoReload).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        // The enable alert states both amounts: $25.00 loaded when the balance drops below $10.00.
        assertEquals("Do you want to enable auto reload?", text(alert.getWindow().getDecorView(), R.id.textViewMessage));
        String info = "$25.00 will be loaded to your wallet once the balance drops below $10.00.";
        assertEquals(info, text(alert.getWindow().getDecorView(), R.id.textViewInfo));
        alert.findViewById(R.id.buttonPostiive).performClick();
        awaitMessage("Auto reload activated successfully.");

        ManageCardActivity reopened = open(ManageCardActivity.class);
        rows(reopened, R.id.recyclerView, 2);
        // A newly opened screen shows the same info. The alert now offers to disable auto reload,
        // with the same amounts.
        assertEquals(info, text(reopened.getWindow().getDecorView(), R.id.textViewAutoReloadInfo));
        reopened.findViewById(R.id.constraintLayoutAutoReload).performClick();
        alert = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to disable auto reload?", text(alert.getWindow().getDecorView(), R.id.textViewMessage));
        assertEquals(info, text(alert.getWindow().getDecorView(), R.id.textViewInfo));
        alert.findViewById(R.id.buttonPostiive).performClick();
        awaitMessage("Auto reload deactivated successfully.");
    }

    @Test
    public void manageCardsListsAddsMakesDefaultAndDeletes() throws IOException {
        ManageCardActivity screen = open(ManageCardActivity.class);
        RecyclerView list = rows(screen, R.id.recyclerView, 2);
        assertEquals("XXXX XXXX XXXX 4242", text(list, 0, R.id.textViewCardNo));
        card(screen, "4000056655665556");
        Stripe.paid = true;
        // Adding a card needs Stripe.paid true. The list then grows to 3 rows.
        screen.findViewById(R.id.buttonSubmit).performClick();
        awaitMessage("Card added successfully.");
        rows(screen, R.id.recyclerView, 3);
        select(list, 2);
        screen.findViewById(R.id.textViewDefault).performClick();
        awaitMessage("Card updated successfully.");
        // Making row 2 the default moves that card to the top, so row 0 now ends in 5556.
        Backend.await(() -> list.getChildCount() == 3 && text(list, 0, R.id.textViewCardNo).endsWith("5556"));

        select(list, 2);
        // After the reorder, row 2 is the card ending 4444. It is deleted after a confirmation,
        // and the server list no longer has that card's id.
        assertEquals("XXXX XXXX XXXX 4444", text(list, 2, R.id.textViewCardNo));
        screen.findViewById(R.id.buttonDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPostiive).performClick();
        awaitMessage("Card removed successfully.");
        rows(screen, R.id.recyclerView, 2);
        for (CreditCard card : cards()) {
            assertFalse(card.getCardId().equals("card_standin_mastercard"));
        }
    }

    @Test
    public void cardRulesShowTheirMessages() throws IOException {
        ManageCardActivity screen = open(ManageCardActivity.class);
        RecyclerView list = rows(screen, R.id.recyclerView, 2);
        // Row 1 is an expired card, so making it the default is refused.
        select(list, 1);
        screen.findViewById(R.id.textViewDefault).performClick();
        awaitMessage("This card has expired.");

        card(screen, "4000056655665556");
        // Stripe.paid is still false from setUp, so adding this card fails.
        screen.findViewById(R.id.buttonSubmit).performClick();
        awaitMessage("Payment failed. Please try again.");

        AutoReload autoReload = new AutoReload();
        autoReload.setCardId("card_standin_visa");
        autoReload.setFlag(true);
        // Auto reload is turned on for the card in row 0 through the API. Deleting that card is
        // then refused, and both cards remain.
        api.stripeAutoReload(autoReload).execute();
        select(list, 0);
        screen.findViewById(R.id.buttonDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPostiive).performClick();
        awaitMessage("This card is used for auto reload. Please turn off auto reload first.");
        assertEquals(2, cards().size());
    }

    @Test
    public void transactionHistoryShowsCreditsDebitsAndFailedRowsOrItsEmptyMessage() throws IOException {
        TransactionHistoryActivity screen = open(TransactionHistoryActivity.class);
        RecyclerView list = rows(screen, R.id.recyclerView, 5);
        // Rows are shown newest first. Row 0 is a charging debit with a minus sign. Row 3 is a
        // credit with a plus sign, and row 4, a failed credit, also shows a plus sign.
        assertEquals("Debited", text(list, 0, R.id.textViewTransactionType));
        assertEquals("-$5.44", text(list, 0, R.id.textViewAmount));
        assertEquals("Charging session SES-1002", text(list, 0, R.id.textViewDescription));
        assertEquals("Credited", text(list, 3, R.id.textViewTransactionType));
        assertEquals("+$50.00", text(list, 3, R.id.textViewAmount));
        assertEquals("Failed to Credit", text(list, 4, R.id.textViewTransactionType));
        assertEquals("+$20.00", text(list, 4, R.id.textViewAmount));

        // Sam has no transactions, so the screen shows its empty message instead of rows.
        signIn("sam.lee@example.com", "Amp-2024");
        TransactionHistoryActivity empty = open(TransactionHistoryActivity.class);
        Backend.await(() -> empty.findViewById(R.id.textViewError).isShown());
        assertEquals("No transactions yet.", text(empty.getWindow().getDecorView(), R.id.textViewError));
    }

    @Test
    public void aPromoCodeRedeemedFromTheAccountMenuCreditsTheWalletAndJoinsTheHistory() {
        home.findViewById(R.id.imageButtonMenu).performClick();
        // The screen is reached through the menu (home, then account, then the promo code entry),
        // as a user would reach it.
        AccountActivity account = SignInTest.next(home, AccountActivity.class);
        AccountTest.click(AccountTest.row(account.findViewById(R.id.recyclerView), account.getString(R.string.promocode)));
        PromoCodeActivity screen = SignInTest.next(account, PromoCodeActivity.class);
        RecyclerView list = rows(screen, R.id.recyclerView, 1);
        // Before redeeming, the list holds one used code, shown with a leading #.
        assertEquals("#CHARGE5", text(list, 0, R.id.textViewPromoCode));
        ((EditText) screen.findViewById(R.id.editTextCouponCode)).setText("WELCOME10");
        screen.findViewById(R.id.buttonApply).performClick();
        awaitMessage("$10.00 has been added to your wallet.");
        // Redeeming WELCOME10 adds 10, so the saved balance goes from 42.76 to 52.76. The new code
        // then appears first with its amount.
        Backend.await(() -> User.getAccountBalance() == 52.76);
        rows(screen, R.id.recyclerView, 2);
        assertEquals("#WELCOME10", text(list, 0, R.id.textViewPromoCode));
        assertEquals("$10.00", text(list, 0, R.id.textViewAmount));
    }

    @Test
    public void usedAndInvalidPromoCodesShowTheirMessages() throws IOException {
        PromoCodeActivity screen = open(PromoCodeActivity.class);
        rows(screen, R.id.recyclerView, 1);
        EditText code = screen.findViewById(R.id.editTextCouponCode);
        code.setText("CHARGE5");
        screen.findViewById(R.id.buttonApply).performClick();
        // A used code and an unknown code each show their own message, and neither changes the
        // balance.
        awaitMessage("This promo code has already been used.");
        code.setText("SPRING20");
        screen.findViewById(R.id.buttonApply).performClick();
        awaitMessage("Invalid promo code.");
        assertEquals(42.76, balance(), 0.001);
    }
}
