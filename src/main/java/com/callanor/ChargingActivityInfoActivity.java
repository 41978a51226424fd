/*
 * Shows the full breakdown of one finished charging session and lets the user email its receipt.
 * The session item is read from the shared DataStorage holder in onCreate; the screen bails out
 * before wiring anything if it has no session id. After the click handlers, an in-app review
 * request and two LiveData observers are set up, setData fills every field and decides which tax
 * and receipt rows are visible. The receipt observer and the close-by-class-name observer can
 * later hide the email button or finish the screen, and onResume closes it whenever User.session()
 * is false.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.databinding.ActivityChargingInfoBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.DataStorage;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingActivityViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ChargingActivityInfoActivity extends AppCompatActivity {

    private ActivityChargingInfoBinding binding;
    private ChargingActivityViewModel chargingActivityViewModel;
    private CommonViewModel commonViewModel;
    /**
     * Taken from the static DataStorage.chargingActivity rather than intent extras, so the caller
     * must store the item there before starting this screen; a null there would throw at the
     * session-id check.
     */
    private ChargingActivity.Item chargingActivity;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate, means every getString format used in
        // setData resolves against the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this activity, so each opening of the screen gets its own
        // instances.
        chargingActivityViewModel = new ViewModelProvider(this).get(ChargingActivityViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        binding = ActivityChargingInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        chargingActivity = DataStorage.chargingActivity;

        // An empty session id leaves nothing to show or email, so the screen closes before any
        // listener, observer or review request is set up.
        if(chargingActivity.getSessionId().length() == 0) {
            onBackPressed();
            return;
        }

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                onBackPressed();
            }
        });

        binding.buttonSendEmailReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.avoidDoubleClick(view);
                // The receipt is requested by getSessionId, while the session field on screen
                // shows getId.
                chargingActivityViewModel.sendEmailReceipt(ChargingActivityInfoActivity.this,chargingActivity.getSessionId(),chargingActivityViewModel,commonViewModel);
            }
        });

        // A review flow is requested on every opening with a valid session; the Play review API
        // itself decides whether a dialog actually appears.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                // The flow is launched only when the request succeeded; on failure only the
                // exception message is logged and the screen is otherwise unaffected.
                if (task.isSuccessful()){
                    ReviewInfo reviewInfo = task.getResult();
                    reviewManager.launchReviewFlow(ChargingActivityInfoActivity.this,reviewInfo);
                }else {
                    AppLogger.log("AppReview",task.getException().getMessage());
                }
            }
        });


        // Starting from false means the observer's first delivery leaves the button alone; the
        // observer only ever hides it, so its shown state comes solely from the transaction-status
        // check at the end of setData.
        chargingActivityViewModel.setRecieptStatus(false);
        chargingActivityViewModel.getRecieptStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                try {
                    if (flag){
                        binding.buttonSendEmailReceipt.setVisibility(View.GONE);
                    }
                } catch (Exception e) { }
            }
        });

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String classOfActivity) {
                try {

                    // The value is cleared to an empty string before finishing so the same name is
                    // not acted on again; a null value throws and is swallowed by the empty catch.
                    if (classOfActivity.equalsIgnoreCase(ChargingActivityInfoActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }

                } catch (Exception e) { }
            }
        });

        // Runs last in onCreate, after the early return, so chargingActivity is known to have a
        // session id here.
        setData(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so returning to this screen after the
        // session has ended closes it.
        if(!User.session())
            finish();
    }

    private void setData(Context ctx){

        binding.textViewStationName.setText(Utils.stationDisplayName(chargingActivity.getReferNo(),chargingActivity.getStationName()));
        binding.textViewAddress.setText(Utils.fromHtml(chargingActivity.getAddress()));

        // The address row is hidden only for an empty string; the text was already set above
        // either way.
        if(chargingActivity.getAddress().length() == 0)
            binding.textViewAddress.setVisibility(View.GONE);

        binding.textViewSessionId.setText(chargingActivity.getId());
        binding.textViewConnectorType.setText(chargingActivity.getConnectorName());
        // The same kWh value fills two views in the layout.
        binding.textViewEnergyDelivered.setText(String.format(getString(R.string.s_kwh),Utils.kWhFormat(chargingActivity.getkWhUsed())));
        binding.textViewEnergyDelivered2.setText(String.format(getString(R.string.s_kwh),Utils.kWhFormat(chargingActivity.getkWhUsed())));
        binding.textViewSOCStart.setText(Utils.numberFormat(chargingActivity.getSocStart()) + "%");
        binding.textViewSOCEnd.setText(Utils.numberFormat(chargingActivity.getSocEnd()) + "%");

        // For AC chargers all four state-of-charge views are hidden; the match against
        // AppKeyValue.AC ignores case.
        if(chargingActivity.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {
            binding.textViewSOCStartLabel.setVisibility(View.GONE);
            binding.textViewSOCStart.setVisibility(View.GONE);
            binding.textViewSOCEndLabel.setVisibility(View.GONE);
            binding.textViewSOCEnd.setVisibility(View.GONE);
        }

        binding.textViewDate.setText(Utils.localDateTime(chargingActivity.getStartDate()));
        binding.textViewSessionDuration.setText(Utils.time(ctx,chargingActivity.getDuration()));
        binding.textViewChargingTime.setText(Utils.time(ctx,chargingActivity.getChargeDuration()));
        binding.textViewIdleTime.setText(Utils.time(ctx,chargingActivity.getIdleTime()));
        // Cost rows use the user's currency symbol, while the port fee below uses the session's
        // own getCurrencySymbol.
        binding.textViewChargingCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getChargingCost()));

        // A throwaway Port is built only so Utils.portPrice can format the fee the same way as for
        // a station.
        Station.Port port = new Station.Port();
        port.setPortPrice(chargingActivity.getPortPrice());
        port.setPortPriceUnit(chargingActivity.getPortPriceUnit());

        // For combination pricing the unit becomes "Com" and both price/unit pairs go into slots 1
        // and 2, with the first price also left in portPrice.
        if(chargingActivity.getCombinationPricing()){
            port.setPortPriceUnit("Com");
            port.setPortPrice1(chargingActivity.getPortPrice());
            port.setPortPriceUnit1(chargingActivity.getPortPriceUnit());
            port.setPortPrice2(chargingActivity.getPortPrice2());
            port.setPortPriceUnit2(chargingActivity.getPortPriceUnit2());
        }

        // Newlines in the formatted fee are replaced by spaces so it shows on one line.
        binding.textViewPortFee.setText(Utils.portPrice(ctx,chargingActivity.getStationMode(),chargingActivity.getCurrencySymbol(),port).replace("\n"," "));
        binding.textViewIdleFee.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getIdleFee()));
        binding.textViewTransactionFee.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTransactionFee()));
        binding.textViewSalesTaxLabel.setText(String.format(getString(R.string.sales_tax_s), Utils.percentage(chargingActivity.getSaleTaxPercentage())+"%"));
        binding.textViewSalesTax.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getSaleTax()));
        binding.textViewTotalCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTotalAmount()));


        // All breakup and CESS rows start hidden; only the INR branch below can show them again.
        binding.textViewSalesTaxBreakupLabel1.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakup1.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakupLabel2.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakup2.setVisibility(View.GONE);
        binding.textViewCESSLabel.setVisibility(View.GONE);
        binding.textViewCESS.setVisibility(View.GONE);

        // For INR the single sales-tax row is rebuilt as CGST plus SGST, e.g. 9% and 9% give an
        // "18%" label and the sum of both amounts, and stays hidden when that percentage sum is
        // zero.
        if(chargingActivity.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)){
            binding.textViewSalesTaxLabel.setVisibility(View.GONE);
            binding.textViewSalesTax.setVisibility(View.GONE);

            double salesTaxPercentage = chargingActivity.getCgstPercentage() + chargingActivity.getSgstPercentage();
            // CESS is not part of this sum; it has its own row shown only when its percentage is
            // above zero.
            double salesTax = chargingActivity.getCgst() + chargingActivity.getSgst();

            binding.textViewSalesTaxLabel.setText(String.format(getString(R.string.sales_tax_s), Utils.percentage(salesTaxPercentage)+"%"));
            binding.textViewSalesTax.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(salesTax));

            binding.textViewSalesTaxBreakupLabel1.setText(String.format(getString(R.string.CGST_per_s), Utils.percentage(chargingActivity.getCgstPercentage())+"%"));
            binding.textViewSalesTaxBreakup1.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getCgst()));

            binding.textViewSalesTaxBreakupLabel2.setText(String.format(getString(R.string.SGST_per_s), Utils.percentage(chargingActivity.getSgstPercentage())+"%"));
            binding.textViewSalesTaxBreakup2.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getSgst()));

            binding.textViewCESSLabel.setText(String.format(getString(R.string.CESS_per_s), Utils.percentage(chargingActivity.getCessPercentage())+"%"));
            binding.textViewCESS.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getCess()));

            if(salesTaxPercentage > 0){
                binding.textViewSalesTaxLabel.setVisibility(View.VISIBLE);
                binding.textViewSalesTax.setVisibility(View.VISIBLE);
                binding.textViewSalesTaxBreakupLabel1.setVisibility(View.VISIBLE);
                binding.textViewSalesTaxBreakup1.setVisibility(View.VISIBLE);
                binding.textViewSalesTaxBreakupLabel2.setVisibility(View.VISIBLE);
                binding.textViewSalesTaxBreakup2.setVisibility(View.VISIBLE);
            }

            if(chargingActivity.getCessPercentage() > 0){
                binding.textViewCESSLabel.setVisibility(View.VISIBLE);
                binding.textViewCESS.setVisibility(View.VISIBLE);
            }

        }

        // The email button is shown only for a COMPLETED status, compared ignoring case; the
        // receipt observer may still hide it afterwards.
        if(chargingActivity.getTransactionStatus().equalsIgnoreCase(AppKeyValue.COMPLETED))
            binding.buttonSendEmailReceipt.setVisibility(View.VISIBLE);
        else
            binding.buttonSendEmailReceipt.setVisibility(View.GONE);

    }
}
