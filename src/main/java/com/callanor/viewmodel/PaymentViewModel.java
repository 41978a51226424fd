/*
 * Holds the payment screens' state as LiveData and runs the backend calls that add money, save,
 * remove or choose a default card, switch auto reload on or off, load the card and transaction
 * lists, and pre-authorize a guest before charging. The two list loaders report through the
 * progress and errorIdentifier LiveData. The action methods instead show a blocking progress
 * dialog and end with an Alert dialog. A new card starts in createStripeToken, which tokenizes it
 * with the Stripe SDK and then chains to stripeCapture or stripeAddCard; both may chain again to
 * saveStripeAutoReload. The guest path runs createStripeTokenForGuest, then
 * preAuthorizationForGuest, then StationViewModel.startChargingRequest.
 */
package com.callanor.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callanor.AccountActivity;
import com.callanor.PortActivity;
import com.callanor.R;
import com.callanor.StationInfoActivity;
import com.callanor.api.ApiClient;
import com.callanor.api.ApiInterface;
import com.callanor.api.InfoResponse;
import com.callanor.api.UserResponse;
import com.callanor.model.AutoReload;
import com.callanor.model.Config;
import com.callanor.model.CreditCard;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Guest;
import com.callanor.model.Payment;
import com.callanor.model.Station;
import com.callanor.model.StationShort;
import com.callanor.model.TransactionHistory;
import com.callanor.model.User;
import com.callanor.utils.Alert;
import com.callanor.utils.AppConfig;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.ResponseMessage;
import com.callanor.utils.Utils;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every setter here calls LiveData.setValue, so it must run on the main thread; Retrofit's enqueue
 * callbacks on Android run there, which lets onResponse call the setters directly. Methods that
 * reload the card list after a change do it through their paymentViewModel argument, not through
 * this, so the reloaded list lands on that instance.
 */
public class PaymentViewModel extends ViewModel {
    /**
     * True only while stripeCreditCardList or transactionHistory is waiting for a reply. The
     * action methods show Alert.showProgress instead and never touch this value.
     */
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    /**
     * Set through a three-flag constructor. The list loaders pass (true, false, false) when
     * offline, (false, false, true) for I/O failures such as timeouts, and (false, true, false)
     * for every other failure. It starts as a default-built ErrorIdentifier.
     */
    private MutableLiveData<ErrorIdentifier> errorIdentifier = new MutableLiveData<>(new ErrorIdentifier());
    /**
     * Starts empty. setCreditCardList replaces it with a whole new list each time, never editing
     * it in place, so observers always get a new reference.
     */
    private MutableLiveData<ArrayList<CreditCard>> creditCardList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Starts empty and is replaced as a whole by setTransactionHistoryList.
     */
    private MutableLiveData<ArrayList<TransactionHistory>> transactionHistoryList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Starts as a default AutoReload. setAutoReload publishes the caller's object after swapping
     * its card list for copies.
     */
    private MutableLiveData<AutoReload> autoReload = new MutableLiveData<>(new AutoReload());
    /**
     * Starts at -1, which is below every valid list index. It changes only through
     * setSelectedPosition.
     */
    private MutableLiveData<Integer> selectedPosition = new MutableLiveData<>(-1);

    /**
     * Sets the value synchronously, so an observer attached now sees it at once.
     */
    public void setProgress(Boolean progress) {
        this.progress.setValue(progress);
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    /**
     * Each call publishes a new ErrorIdentifier, so observers react to every failure, even a
     * repeat of the last one.
     */
    public void setErrorIdentifier(ErrorIdentifier errorIdentifier) {
        this.errorIdentifier.setValue(errorIdentifier);
    }

    public LiveData<ErrorIdentifier> getErrorIdentifier() {
        return errorIdentifier;
    }

    /**
     * Builds a new list of CreditCard copies made with the copy constructor, then puts the default
     * card first. The index holds the last card flagged as default, so if several are flagged, the
     * later one wins. Example: input A, B(default), C gives B, A, C. Empty input gives an empty
     * list, and the index stays -1. A null list throws at size(); stripeCreditCardList catches
     * that and reports it as a server error.
     */
    public void setCreditCardList(ArrayList<CreditCard> creditCards) {
        ArrayList<CreditCard> creditCardArrayList = new ArrayList<>();
        int index = -1;
        int i = 0;
        // The index counts positions in creditCardArrayList too, because both lists grow in step
        // with one element per iteration.
        while (i < creditCards.size()) {
            CreditCard cards = new CreditCard(creditCards.get(i));
            if (cards.getDefaultCard()) {
                index = i;
            }
            creditCardArrayList.add(cards);
            i = i + 1;
        }
        // Move the default card to the top of the list
        if (index > -1) {
            // remove is given an int here, so the index overload runs and exactly that slot is
            // dropped, even if another card compares equal.
            CreditCard cards = creditCardArrayList.get(index);
            creditCardArrayList.remove(index);
            creditCardArrayList.add(0, cards);
        }
        // The published list is always the fresh copy, so later changes to the argument do not
        // show up in the LiveData.
        this.creditCardList.setValue(creditCardArrayList);
    }

    public LiveData<ArrayList<CreditCard>> getCreditCardList() {
        return creditCardList;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition.setValue(selectedPosition);
    }

    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes the argument in place. Its card list is replaced with copies built by the CreditCard
     * copy constructor, and then that same AutoReload object is published, so the caller's
     * reference and the LiveData value are the same object.
     */
    public void setAutoReload(AutoReload autoReloadList) {
        ArrayList<CreditCard> creditCardArrayList = new ArrayList<>();
        int i = 0;
        while (i < autoReloadList.getCreditCardList().size()) {
            creditCardArrayList.add(new CreditCard(autoReloadList.getCreditCardList().get(i)));
            i = i + 1;
        }
        autoReloadList.setCreditCardList(creditCardArrayList);
        this.autoReload.setValue(autoReloadList);
    }

    public LiveData<AutoReload> getAutoReload() {
        return autoReload;
    }

    /**
     * Stores the list exactly as given, with no copy and no reordering, unlike setCreditCardList.
     */
    public void setTransactionHistoryList(ArrayList<TransactionHistory> transactionHistoryList) {
        this.transactionHistoryList.setValue(transactionHistoryList);
    }

    public LiveData<ArrayList<TransactionHistory>> getTransactionHistoryList() {
        return transactionHistoryList;
    }

    /**
     * Sends the Google Pay payload to the backend to top up the balance. Only an HTTP success
     * whose body has status 200 and the SUCCESS message counts as paid. In that case the balance
     * is reloaded through UserViewModel.accountBalance and the formatted amount is shown. Example:
     * amount 25.0 fills the s_amount_added_successfully template with the user's currency symbol
     * followed by currencyFormat(25.0).
     */
    public void googlePayWithStripe(Context context, Payment.GooglePayWithStripe googlePay, double amount, CommonViewModel commonViewModel, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // Uses the ApiClient.Auth client, like every logged-in call here. The guest path uses
            // ApiClient.AuthFree instead.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).googlePayWithStripe(googlePay);
            // The trace starts just before enqueue, so it measures the network round trip. Both
            // callbacks pass it to AppLogger.response, which receives it on success and on
            // failure.
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    // The response is logged before the dialog is hidden, and this order holds for
                    // every outcome handled below.
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        // HTTP success is not enough on its own. The body carries its own status
                        // code, which is checked separately.
                        if (response.body().getStatus() == 200) {
                            // A body with status 200 but any message other than SUCCESS is treated
                            // as a failure and gets the generic alert.
                            if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.SUCCESS)) {
                                UserViewModel.accountBalance(context, userViewModel);
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                                        String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))),
                                        commonViewModel, null);
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PAYMENT_FAILED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        // An HTTP-level 401 is handled the same way as a 401 in the body. Any
                        // other HTTP error shows server_failed.
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    // Transport failures, as opposed to error replies, go to Utils.errorHandler to
                    // pick the message.
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            // Offline, no request is made and no progress dialog is shown; only the alert appears.
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }


    /**
     * Tokenizes the card typed into the widget with the Stripe SDK, then sends it to the backend.
     * An amount above zero charges the card through stripeCapture, with canSaveCard choosing
     * whether the card is also stored. Zero or less only saves the card through stripeAddCard.
     * When hasAutoReload is true, the token's card details go into an AutoReload that the next
     * step submits after it succeeds.
     */
    public void createStripeToken(Context context, CardInputWidget cardInputWidget, Boolean hasAutoReload, Boolean canSaveCard, double amount,
                                  CommonViewModel commonViewModel, UserViewModel userViewModel, PaymentViewModel paymentViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // Pick the publishable key configured for the user's currency
            String pkKey = "";
            // Every configured key is compared, ignoring case, so if two entries share a currency,
            // the later one wins. Example: entries USD then CAD with user currency "cad" select
            // the CAD key.
            int i = 0;
            while (i < AppConfig.CONFIG.getStripeKeys().size()) {
                if (AppConfig.CONFIG.getStripeKeys().get(i).getCurrencyCode().equalsIgnoreCase(User.getCurrencyCode())) {
                    pkKey = AppConfig.CONFIG.getStripeKeys().get(i).getPk();
                }
                i = i + 1;
            }
            // No key for the user's currency means there is nothing to tokenize with, so the
            // server_failed alert is shown and the SDK is never called.
            if (pkKey.length() > 0) {
                // init stores the key in the SDK's shared configuration. The next line reads it
                // back through PaymentConfiguration.getInstance.
                PaymentConfiguration.init(context, pkKey);
                // Configure the SDK with your Stripe publishable key so that it can make requests to the Stripe API
                Stripe stripe = new Stripe(context, PaymentConfiguration.getInstance(context).getPublishableKey());
                // Tokenizing is asynchronous. The progress dialog opened above stays up until one
                // of the two callbacks hides it.
                stripe.createCardToken(cardInputWidget.getCardParams(), new ApiResultCallback<Token>() {
                    public void onSuccess(Token result) {
                        // Handle successful token creation.
                        Alert.hideProgress();
                        Payment.StripePayment stripePayment = new Payment.StripePayment();
                        // tokenId is the single-use token. cardId is the card object inside it,
                        // and it also goes into the AutoReload below.
                        stripePayment.tokenId = result.getId();
                        stripePayment.cardId = result.getCard().getId();
                        stripePayment.cardNo = result.getCard().getLast4();
                        stripePayment.expiryMonth = result.getCard().getExpMonth().toString();
                        // Keeps the last two characters of the year. Example: 2031 becomes "31".
                        stripePayment.expiryYear = result.getCard().getExpYear().toString().substring(result.getCard().getExpYear().toString().length()-2);
                        stripePayment.cardName = result.getCard().getName();
                        stripePayment.cardType = result.getCard().getBrand().getDisplayName();

                        // A new card is never sent as the default from this path.
                        // saveStripeDefaultCard handles that.
                        stripePayment.defaultCard = false;
                        // Billing fields come from the logged-in user's stored address, not from
                        // the card widget.
                        stripePayment.billingAddress1 = User.getAddress().getAddressLine1();
                        stripePayment.billingZipcode = User.getAddress().getZipCode();
                        stripePayment.currencyCode = User.getCurrencyCode();
                        stripePayment.amount = amount;

                        // An AutoReload is always built. Its card number is filled only when
                        // hasAutoReload is true, and stripeAddCard and stripeCapture check whether
                        // that card number is non-empty to decide whether to chain
                        // saveStripeAutoReload.
                        AutoReload autoReload = new AutoReload();
                        if(hasAutoReload){
                            // The threshold is the configured minimum, and the recurring top-up is
                            // the first entry of the configured recurring amounts, so that list
                            // needs at least one entry.
                            autoReload.setAmount(AppConfig.CONFIG.getAutoReloadMinAmount());
                            autoReload.setRecurringAmount(AppConfig.CONFIG.getRecurringAmountList().get(0).getAmount());
                            autoReload.setCardNo(stripePayment.cardNo);
                            autoReload.setFlag(true);
                            autoReload.setCardId(stripePayment.cardId);
                        }
                        // Only a positive amount takes the charge path. Example: 0.0 saves the
                        // card without charging.
                        if(amount > 0){
                            stripeCapture(context, stripePayment, canSaveCard, amount, autoReload, commonViewModel, userViewModel);
                        } else {
                            stripeAddCard(context, stripePayment, autoReload, commonViewModel, paymentViewModel);
                        }
                    }

                    // Every tokenizing error, whether bad card data or a network problem, shows
                    // the same payment_failed alert.
                    public void onError(Exception e) {
                        // Handle errors.
                        Alert.hideProgress();
                        Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                    }
                });
            } else {
                Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
            }
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Saves a tokenized card without charging it. On success it either hands off to
     * saveStripeAutoReload in card-added mode, which then reports the result and reloads the list,
     * or it reloads the card list on paymentViewModel itself and reports the card as added.
     */
    public void stripeAddCard(Context context, Payment.StripePayment stripePayment, AutoReload autoReload, CommonViewModel commonViewModel, PaymentViewModel paymentViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeAddCard(stripePayment);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.SUCCESS)) {
                               // The card number is non-empty only when createStripeToken filled
                               // the AutoReload because hasAutoReload was true.
                               if(autoReload.getCardNo().length() > 0){
                                   // isAddedCard is true, hasAddMoney is false and the amount is
                                   // 0. That makes saveStripeAutoReload show
                                   // card_added_successfully and reload the list whatever its own
                                   // reply is.
                                   saveStripeAutoReload(context, autoReload, true, false, 0, commonViewModel, paymentViewModel);
                               } else {
                                   // The reload is asynchronous. The alert appears at once, and
                                   // the list updates when its reply arrives.
                                   paymentViewModel.stripeCreditCardList(context, commonViewModel);
                                   Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_added_successfully));
                               }
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PAYMENT_FAILED)) {
                            // Here PAYMENT_FAILED shows the generic failed string, not
                            // payment_failed as in the charge methods.
                            Alert.alertCustomDone(context, null, context.getString(R.string.failed));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }


    /**
     * Charges a newly tokenized card to add money. On success it reloads the balance, then either
     * chains saveStripeAutoReload in add-money mode or shows the amount added.
     */
    public void stripeCapture(Context context, Payment.StripePayment stripePayment, boolean canSaveCard, double amount, AutoReload autoReload,
                              CommonViewModel commonViewModel, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // A Retrofit Call does nothing until it is executed. When canSaveCard replaces it
            // below, the first Call is simply discarded and never sent.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeAddAmountWithoutSavingCard(stripePayment);
            if (canSaveCard) {
                call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeAddAmountWithSavingCard(stripePayment);
            }
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.SUCCESS)) {
                                // The balance reload starts before the auto reload chain, so it
                                // runs whether or not that chain succeeds.
                                UserViewModel.accountBalance(context, userViewModel);
                                if (autoReload.getCardNo().length() > 0) {
                                    // hasAddMoney is true, so saveStripeAutoReload always ends
                                    // with the amount-added message. Its paymentViewModel argument
                                    // can be null here because that branch never uses it.
                                    saveStripeAutoReload(context, autoReload, false, true, amount, commonViewModel, null);
                                } else {
                                    Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                                            String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))),
                                            commonViewModel, null);
                                }
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PAYMENT_FAILED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Charges a card already saved on the account. It has no auto reload step, and success reloads
     * the balance and shows the amount. The body messages RECORD_NOT_FOUND, CARD_EXPIRED and
     * PAYMENT_FAILED are checked before body status 401, so a body with status 401 and one of
     * those messages shows that message's alert instead of forcing logout.
     */
    public void stripeCaptureWithExistingCard(Context context, Payment.StripePayment stripePayment, double amount,
                                              CommonViewModel commonViewModel, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // Uses a separate existing-card endpoint, which the stripePayment payload is sent to.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeAddAmountWithExistingCard(stripePayment);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.SUCCESS)) {
                                UserViewModel.accountBalance(context,userViewModel);
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                                        String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))),
                                        commonViewModel, null);
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.RECORD_NOT_FOUND)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.CARD_EXPIRED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PAYMENT_FAILED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Loads the saved cards into creditCardList. Unlike the action methods, it reports through the
     * progress and errorIdentifier LiveData instead of dialogs, except for an HTTP 401. The
     * request carries the user uuid and Utils.timestamp().
     */
    public void stripeCreditCardList(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            // Runs on the caller's thread, so calling this off the main thread would throw at
            // setValue.
            setProgress(true);
            Call<UserResponse.CreditCardList> call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeCardList(User.getUuid(),Utils.timestamp());
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<UserResponse.CreditCardList>() {
                @Override
                public void onResponse(Call<UserResponse.CreditCardList> call, Response<UserResponse.CreditCardList> response) {
                    // Progress is cleared first in every reply and in every failure, so the
                    // spinner never stays up after a reply.
                    setProgress(false);
                    AppLogger.response(response, myTrace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Any exception from setCreditCardList, such as a null list from the
                            // body, becomes the server-error flag instead of crashing the
                            // callback.
                            try {
                                setCreditCardList(response.body().getCreditCardList());
                            } catch (Exception ex) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            // Any body status other than 200 sets the server-error flag without
                            // showing an alert.
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401) {
                            // An HTTP 401 forces logout and passes the AccountActivity class name,
                            // as transactionHistory does. The action methods pass null in that
                            // slot.
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, AccountActivity.class.getName());
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.CreditCardList> call, Throwable error) {
                    setProgress(false);
                    AppLogger.response(call, error, myTrace);
                    // Timeouts and other I/O failures set the third flag. Any other throwable sets
                    // the second.
                    if (error instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (error instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            // Offline, the first flag is set and progress is cleared without sending a request.
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Submits auto reload settings in one of three modes. hasAddMoney is set when called from
     * stripeCapture, isAddedCard when called from stripeAddCard, and neither when the caller
     * toggles auto reload directly. Only the direct mode reads the reply. There, success reloads
     * the card list if paymentViewModel is non-null and shows activated or deactivated depending
     * on the flag. hasAddMoney is tested before isAddedCard everywhere, so if both were true the
     * amount message would win.
     */
    public void saveStripeAutoReload(Context context, AutoReload autoReload, boolean isAddedCard, boolean hasAddMoney, double amount, CommonViewModel commonViewModel, PaymentViewModel paymentViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeAutoReload(autoReload);
            // Logs the request body, serialized with Gson, before it is sent.
            AppLogger.log("request", new Gson().toJson(autoReload));
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    // When chained after adding money or a card, report that result regardless of the auto reload outcome
                    if(hasAddMoney){
                        Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                                String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))),
                                commonViewModel, null);
                    } else if(isAddedCard){
                        // paymentViewModel is used without a null check in this branch, so
                        // card-added mode needs a non-null argument, which stripeAddCard passes.
                        paymentViewModel.stripeCreditCardList(context, commonViewModel);
                        Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_added_successfully));
                    } else if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.SUCCESS)) {
                                // Only this direct-mode branch guards against null, so a direct
                                // toggle may pass null and skip the list reload.
                                if(paymentViewModel != null){
                                    paymentViewModel.stripeCreditCardList(context,commonViewModel);
                                }
                                // The flag sent in the request decides the message. Example: flag
                                // false after a successful reply shows
                                // auto_reload_deactivated_successfully.
                                if (autoReload.getFlag()) {
                                    Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.auto_reload_activated_successfully));
                                } else {
                                    Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.auto_reload_deactivated_successfully));
                                }
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.CARD_EXPIRED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    // Transport failures follow the same mode rules as replies. Only the direct
                    // mode reaches Utils.errorHandler.
                    if (hasAddMoney) {
                        Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                                String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))),
                                commonViewModel, null);
                    } else if (isAddedCard) {
                        // Even when the auto reload request fails, the card itself was already
                        // saved, so the list is reloaded and success is reported.
                        paymentViewModel.stripeCreditCardList(context, commonViewModel);
                        Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_added_successfully));
                    } else {
                        Utils.errorHandler(context, error);
                    }
                }
            });
        } else {
            // Offline in a chained mode, the earlier step's success is still reported. The
            // card-added branch here does not reload the list.
            if(hasAddMoney){
                Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                        String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))),
                        commonViewModel, null);
            } else if(isAddedCard){
                Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_added_successfully));
            } else {
                Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Deletes a saved card by its source id for the current user. A body status of 200 alone
     * counts as success, with no message check, and it reloads the list on paymentViewModel. The
     * server's refusals are mapped to their own alerts: unknown card, card used by auto reload,
     * negative balance, and an active charging session. Any other outcome shows server_failed, not
     * something_went_wrong.
     */
    public void deleteStripeCard(Context context, String sourceId, CommonViewModel commonViewModel, PaymentViewModel paymentViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).deleteStripeCard(sourceId,User.getUuid());
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // The reload runs on the paymentViewModel argument, so the deleted
                            // card disappears from the list that instance publishes.
                            paymentViewModel.stripeCreditCardList(context, commonViewModel);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_removed_successfully));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.RECORD_NOT_FOUND)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.CARD_EXISTS_IN_AUTO_RELOAD)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.card_exists_in_autorelad));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.NEGATIVE_BALANCE)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.pay_due_amount_to_delete_card));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.ACTIVE_SESSION)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.charging_session_going_on_can_not_perform_action));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Marks the given card as the default on the server. On body status 200 it reloads the list,
     * and setCreditCardList then moves the new default to the top. RECORD_NOT_FOUND and
     * CARD_EXPIRED get their own alerts, and are checked before body status 401.
     */
    public void saveStripeDefaultCard(Context context, CreditCard creditCard, CommonViewModel commonViewModel, PaymentViewModel paymentViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // The whole CreditCard object is sent as the request body.
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).stripeDefaultCard(creditCard);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            paymentViewModel.stripeCreditCardList(context, commonViewModel);
                            Alert.alertCustomDone(context, AppKeyValue.SUCCESS, context.getString(R.string.card_updated_successfully));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.RECORD_NOT_FOUND)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.record_not_found));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.CARD_EXPIRED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.card_expired));
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }


    /**
     * Sends a completed razorpay payment to the backend to top up the balance. It follows the same
     * status handling as googlePayWithStripe, but its success alert uses the shorter
     * alertCustomDone overload without commonViewModel.
     */
    public void razorpayCapture(Context context, Payment.RazorpayPayment razorpayPayment, double amount,
                                CommonViewModel commonViewModel, UserViewModel userViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            Call<InfoResponse.Status> call = ApiClient.Auth.getClient().create(ApiInterface.class).razorpayCapture(razorpayPayment);
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.Status>() {
                @Override
                public void onResponse(Call<InfoResponse.Status> call, Response<InfoResponse.Status> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.SUCCESS)) {
                                // The balance is reloaded before the success alert is shown.
                                UserViewModel.accountBalance(context, userViewModel);
                                Alert.alertCustomDone(context, AppKeyValue.SUCCESS,
                                        String.format(context.getString(R.string.s_amount_added_successfully), Utils.fromHtml(User.getCurrencySymbol() + Utils.currencyFormat(amount))));
                            } else {
                                Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                            }
                        } else if (response.body().getStatus() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PAYMENT_FAILED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.payment_failed));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.something_went_wrong));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, null);
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.Status> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }


    /**
     * Loads the transaction history into transactionHistoryList. It uses the same progress,
     * error-flag and HTTP 401 rules as stripeCreditCardList, and the request is built from the
     * user uuid and Utils.timestamp().
     */
    public void transactionHistory(Context context, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            setProgress(true);
            Call<UserResponse.TransactionHistoryData> call = ApiClient.Auth.getClient().create(ApiInterface.class).transactionHistory(User.getUuid(),Utils.timestamp());
            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<UserResponse.TransactionHistoryData>() {
                @Override
                public void onResponse(Call<UserResponse.TransactionHistoryData> call, Response<UserResponse.TransactionHistoryData> response) {
                    setProgress(false);
                    AppLogger.response(response, myTrace);
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // A failure while storing the list is reported as the server-error
                            // flag instead of crashing the callback.
                            try {
                                setTransactionHistoryList(response.body().getTransactionHistoryList());
                            } catch (Exception ex) {
                                setErrorIdentifier(new ErrorIdentifier(false, true, false));
                            }
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    } else {
                        if (response.code() == 401) {
                            Alert.alertCustomForceLogout(context, null, context.getString(R.string.session_expired), commonViewModel, AccountActivity.class.getName());
                        } else {
                            setErrorIdentifier(new ErrorIdentifier(false, true, false));
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse.TransactionHistoryData> call, Throwable error) {
                    setProgress(false);
                    AppLogger.response(call, error, myTrace);
                    // Timeouts and other I/O failures set the third flag, as in
                    // stripeCreditCardList.
                    if (error instanceof SocketTimeoutException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else if (error instanceof IOException) {
                        setErrorIdentifier(new ErrorIdentifier(false, false, true));
                    } else {
                        setErrorIdentifier(new ErrorIdentifier(false, true, false));
                    }
                }
            });
        } else {
            setProgress(false);
            setErrorIdentifier(new ErrorIdentifier(true, false, false));
        }
    }

    /**
     * Guest version of createStripeToken. The publishable key is chosen by
     * preAuthorization.currencyCode instead of the user's currency. The token's card fields are
     * written into the caller's preAuthorization object in place, and that object is passed on to
     * preAuthorizationForGuest. Billing details are not filled here; they must already be on
     * preAuthorization.
     */
    public void createStripeTokenForGuest(Activity activity, CardInputWidget cardInputWidget, Payment.PreAuthorization preAuthorization,
                                          StationShort stationShort, Station.Port port, StationViewModel stationViewModel,
                                          OCPPViewModel ocppViewModel, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(activity)) {
            Alert.showProgress(activity);
            // Pick the publishable key configured for the guest's currency
            String pkKey = "";
            int i = 0;
            // Case-insensitive match, and the last matching entry wins. Example: currencyCode
            // "inr" picks the INR entry's key.
            while (i < AppConfig.CONFIG.getStripeKeys().size()) {
                if (AppConfig.CONFIG.getStripeKeys().get(i).getCurrencyCode().equalsIgnoreCase(preAuthorization.currencyCode)) {
                    pkKey = AppConfig.CONFIG.getStripeKeys().get(i).getPk();
                }
                i = i + 1;
            }
            // An empty key means no configured currency matched, so the server_failed alert is
            // shown and tokenizing is skipped.
            if (pkKey.length() > 0) {
                PaymentConfiguration.init(activity, pkKey);
                // Configure the SDK with your Stripe publishable key so that it can make requests to the Stripe API
                Stripe stripe = new Stripe(activity, PaymentConfiguration.getInstance(activity).getPublishableKey());
                stripe.createCardToken(cardInputWidget.getCardParams(), new ApiResultCallback<Token>() {
                    public void onSuccess(Token result) {
                        // Handle successful token creation.
                        Alert.hideProgress();
                        // These fields change the shared preAuthorization object, so the caller
                        // sees them after the callback runs.
                        preAuthorization.tokenId = result.getId();
                        preAuthorization.cardId = result.getCard().getId();
                        preAuthorization.cardNo = result.getCard().getLast4();
                        preAuthorization.expiryMonth = result.getCard().getExpMonth().toString();
                        // Two-digit expiry year. Example: 2029 becomes "29".
                        preAuthorization.expiryYear = result.getCard().getExpYear().toString().substring(result.getCard().getExpYear().toString().length()-2);
                        preAuthorization.cardName = result.getCard().getName();
                        preAuthorization.cardType = result.getCard().getBrand().getDisplayName();
                        // Chained only after a token exists. A tokenizing error stops the flow in
                        // onError with payment_failed.
                        preAuthorizationForGuest(activity, preAuthorization, stationShort, port, stationViewModel, ocppViewModel, commonViewModel);
                    }

                    public void onError(Exception e) {
                        // Handle errors.
                        Alert.hideProgress();
                        Alert.alertCustomDone(activity, null, activity.getString(R.string.payment_failed));
                    }
                });
            } else {
                Alert.alertCustomDone(activity, null, activity.getString(R.string.server_failed));
            }
        } else {
            Alert.alertCustomDone(activity, null, activity.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Pre-authorizes a guest for a charging session on the ApiClient.AuthFree client. On body
     * status 200 it records the guest's details in the static Guest fields and starts charging
     * through stationViewModel. The body messages for station, port, phone and reversal problems
     * each map to their own alert.
     */
    public void preAuthorizationForGuest(Context context, Payment.PreAuthorization preAuthorization,
                                         StationShort stationShort, Station.Port port, StationViewModel stationViewModel,
                                         OCPPViewModel ocppViewModel, CommonViewModel commonViewModel) {
        if (Connectivity.isOnline(context)) {
            Alert.showProgress(context);
            // Free charging by default; paid authorization goes through the gateway for the currency
            Call<InfoResponse.GuestAuthorizationStatus> call = ApiClient.AuthFree.getClient().create(ApiInterface.class).freevenGuestAuthorizationAmount(preAuthorization);
            // A positive amount in USD or CAD goes to the stripe endpoint, and in INR to the
            // razorpay endpoint. Every other case keeps the freeven endpoint. Example:
            // authorizeAmount 0 with USD stays on freeven, and so does a positive amount in any
            // other currency.
            if (preAuthorization.authorizeAmount > 0 && preAuthorization.currencyCode.equalsIgnoreCase(AppKeyValue.USD)) {
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).stripeGuestAuthorizationAmount(preAuthorization);
            } else if (preAuthorization.authorizeAmount > 0 && preAuthorization.currencyCode.equalsIgnoreCase(AppKeyValue.CAD)) {
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).stripeGuestAuthorizationAmount(preAuthorization);
            } else if (preAuthorization.authorizeAmount > 0 && preAuthorization.currencyCode.equalsIgnoreCase(AppKeyValue.INR)) {
                call = ApiClient.AuthFree.getClient().create(ApiInterface.class).razorpayGuestAuthorizationAmount(preAuthorization);
            }

            // Logs the full pre-authorization body as JSON before sending.
            AppLogger.log("request: ", new Gson().toJson(preAuthorization));

            Trace myTrace = FirebasePerformance.getInstance().newTrace(AppKeyValue.PERFORMANCE_TRACE_NAME);
            myTrace.start();
            call.enqueue(new Callback<InfoResponse.GuestAuthorizationStatus>() {
                @Override
                public void onResponse(Call<InfoResponse.GuestAuthorizationStatus> call, Response<InfoResponse.GuestAuthorizationStatus> response) {
                    AppLogger.response(response, myTrace);
                    Alert.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 200) {
                            // Guest fields are static and shared across the app, so each
                            // successful pre-authorization overwrites the previous guest. A null
                            // uuid is stored as an empty string.
                            Guest.uuid = response.body().getData().getUuid() == null ? "" : response.body().getData().getUuid();
                            Guest.email = preAuthorization.email;
                            Guest.countryCode = preAuthorization.countryCode;
                            Guest.mobile = preAuthorization.phone;
                            Guest.address = preAuthorization.billingAddress;
                            Guest.zipCode = preAuthorization.zipCode;
                            // Charging starts only after the guest fields are set, so the request
                            // can read them.
                            stationViewModel.startChargingRequest(context, stationShort, port, ocppViewModel, stationViewModel,commonViewModel);
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.INVALID_STATION_ID)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.invalid_station_id));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.STATION_ALREADY_INUSE)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.station_already_inuse));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PHONE_NUMBER_ALREADY_REGISTERED)) {
                            // For an already registered phone number, the dialog asks the guest to
                            // log in and receives the class names of the station info and port
                            // screens.
                            ArrayList<String> currentActivitiesList = new ArrayList<>();
                            currentActivitiesList.add(StationInfoActivity.class.getName());
                            currentActivitiesList.add(PortActivity.class.getName());
                            Alert.alertRequestToLogin(context, context.getString(R.string.phone_number_already_registered_login_to_proceed), currentActivitiesList);
                        }  else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PHONE_NUMBER_ALREADY_INUSE)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.phone_number_already_inuse));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.AMOUNT_REVERSED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.reversal_has_been_initiated));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.REVERSAL_FAILED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.reversal_failed));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PORT_RESERVED)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.port_reserved));
                        } else if (response.body().getMessage().equalsIgnoreCase(ResponseMessage.PORT_NOT_AVAILABLE)) {
                            Alert.alertCustomDone(context, null, context.getString(R.string.port_not_available));
                        } else {
                            Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                        }
                    } else {
                        // Any HTTP error, 401 included, shows server_failed here. This method has
                        // no forced-logout branch.
                        Alert.alertCustomDone(context, null, context.getString(R.string.server_failed));
                    }
                }

                @Override
                public void onFailure(Call<InfoResponse.GuestAuthorizationStatus> call, Throwable error) {
                    Alert.hideProgress();
                    AppLogger.response(call, error, myTrace);
                    // Transport failures go to Utils.errorHandler, and charging is not started.
                    Utils.errorHandler(context, error);
                }
            });
        } else {
            Alert.alertCustomDone(context, null, context.getString(R.string.no_internet_connection));
        }
    }

}
