/*
 * Second step of a mobile-number sign-in. It reads the PreLogin passed as JSON in "preLogin",
 * shows the last three digits of its number, and collects the code across six boxes. Login joins
 * the trimmed boxes and sends the code only if the result is six characters long, by setting
 * preLogin.otp and calling UserViewModel.login; resend calls resendOTP with the same PreLogin. Any
 * value on the user LiveData ends the screen with RESULT_OK.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserResponse;
import com.callanor.api.UserRquest;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.UserViewModel;
import com.google.gson.Gson;

/**
 * The OTP step of the sign-in for the PreLogin in the extra "preLogin" (JSON): the six digits
 * texted to its mobile number, one a box. Signed in, it finishes with RESULT_OK.
 */
public class OtpVerificationActivity extends AppCompatActivity {

    /**
     * Deserialized once in onCreate; login writes the entered code into it, and resend sends this
     * same object.
     */
    private UserRquest.PreLogin preLogin;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        preLogin = new Gson().fromJson(getIntent().getStringExtra("preLogin"), UserRquest.PreLogin.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        ((TextView) findViewById(R.id.textViewInfo)).setText(String.format(getString(R.string.otp_sent_to_mobile_number_ending_with_s), Utils.last3Digits(preLogin.mobile)));

        // Order matters: the watcher on box i moves focus to box i+1, and the code is read from
        // left to right.
        final EditText[] editTextOTP = {findViewById(R.id.editTextOTP1), findViewById(R.id.editTextOTP2), findViewById(R.id.editTextOTP3),
                findViewById(R.id.editTextOTP4), findViewById(R.id.editTextOTP5), findViewById(R.id.editTextOTP6)};
        // A digit typed in a box moves on to the next one.
        for (int i = 0; i < editTextOTP.length - 1; i++) {
            // The last box gets no watcher because the loop stops at length - 1 and there is no
            // box after it.
            final EditText next = editTextOTP[i + 1];
            editTextOTP[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a length of exactly one moves focus on, so clearing a box back to empty
                    // keeps focus where it is.
                    if (s.length() == 1) {
                        next.requestFocus();
                    }
                }
            });
        }

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(OtpVerificationActivity.this);
                // Example: boxes 1, 2, 3, empty, 5, 6 join to "12356", five characters, so the
                // alert asks for the OTP instead of sending it.
                String otp = "";
                for (EditText editText : editTextOTP) {
                    otp += editText.getText().toString().trim();
                }
                if (otp.length() != editTextOTP.length) {
                    Alert.alertCustomDone(OtpVerificationActivity.this, null, getString(R.string.enter_otp));
                } else {
                    preLogin.otp = otp;
                    userViewModel.login(OtpVerificationActivity.this, preLogin);
                }
            }
        });

        findViewById(R.id.buttonResendOTP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                userViewModel.resendOTP(OtpVerificationActivity.this, preLogin);
            }
        });

        // Any user posted here counts as a successful login; RESULT_OK tells PreLoginActivity to
        // finish the flow.
        userViewModel.getUser().observe(this, new Observer<UserResponse.UserData.User>() {
            @Override
            public void onChanged(UserResponse.UserData.User user) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
