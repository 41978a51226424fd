/*
 * Collects an email or a mobile number with its country code, or a Google account, and sends it as
 * a PreLogin to UserViewModel.validate. When the user LiveData then changes, the flow goes on to
 * LoginActivity if the PreLogin has an email and to OtpVerificationActivity otherwise, started for
 * a result with the PreLogin as JSON. A RESULT_OK from that step sends one broadcast per name in
 * "classNames" and finishes. A Google sign-in reuses validate with the account's email, id and
 * display name.
 */
package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.api.UserResponse;
import com.callanor.api.UserRquest;
import com.callanor.databinding.FragmentPreLoginBinding;
import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.utils.Validate;
import com.callanor.viewmodel.UserViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The sign-in: email or mobile number (or Google), checked by auth/validate, then the password
 * step for an email and the OTP step for a mobile number alone. Once signed in, the screens named
 * in the extra "classNames" are closed by a broadcast whose action is each name.
 */
public class PreLoginActivity extends AppCompatActivity {

    /**
     * Request code for the password or OTP step; only a RESULT_OK from it completes the sign-in.
     */
    private static final int SIGN_IN = 1;
    /**
     * Request code for the Google account picker.
     */
    private static final int GOOGLE_SIGN_IN = 2;

    private FragmentPreLoginBinding binding;
    private UserViewModel userViewModel;
    private GoogleSignInClient googleSignInClient;
    /**
     * Replaced by a fresh object on each submit or Google result, so the user observer reads the
     * request that was sent most recently.
     */
    private UserRquest.PreLogin preLogin = new UserRquest.PreLogin();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentPreLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Requesting the email scope is what lets account.getEmail() return the address used
        // later.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());

        binding.buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                Utils.hideKeyBoard(PreLoginActivity.this);
                String email = Utils.leftRightTrim(binding.editTextEmail.getText().toString());
                String mobile = Utils.trim(binding.editTextMobileNumber.getText().toString());
                // Checks run in this order: both fields empty, then a non-empty email that fails
                // validation, then a non-empty mobile that fails for the selected country code.
                // When both fields are filled and valid, they are sent together.
                if (email.length() == 0 && mobile.length() == 0) {
                    Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.enter_email));
                } else if (email.length() > 0 && !Validate.isValidEmail(email)) {
                    Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.invalid_email));
                } else if (mobile.length() > 0 && !Validate.isValidPhone(binding.countryCodePicker.getSelectedCountryCodeWithPlus(), mobile)) {
                    Alert.alertCustomDone(PreLoginActivity.this, null, getString(R.string.invalid_mobile));
                } else {
                    preLogin = new UserRquest.PreLogin();
                    preLogin.email = email;
                    preLogin.mobile = mobile;
                    // A country code is sent only with a mobile number; otherwise it is an empty
                    // string.
                    preLogin.countryCode = mobile.length() > 0 ? binding.countryCodePicker.getSelectedCountryCodeWithPlus() : "";
                    userViewModel.validate(PreLoginActivity.this, preLogin);
                }
            }
        });

        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
            }
        });

        // The account exists: an email goes on to its password, a mobile number alone to the OTP
        // the server has texted.
        userViewModel.getUser().observe(this, new Observer<UserResponse.UserData.User>() {
            @Override
            public void onChanged(UserResponse.UserData.User user) {
                // The choice rests on the email length alone, so a Google PreLogin with a
                // non-empty email also leads to LoginActivity.
                startActivityForResult(new Intent(PreLoginActivity.this, preLogin.email.length() > 0 ? LoginActivity.class : OtpVerificationActivity.class)
                        .putExtra("preLogin", new Gson().toJson(preLogin)), SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result for SIGN_IN, such as backing out of that step, leaves this screen open
        // for another try.
        if (requestCode == SIGN_IN && resultCode == RESULT_OK) {
            // Each name is used as a broadcast action, so screens listening for their own class
            // name can react to the sign-in; a missing extra sends nothing.
            ArrayList<String> classNames = getIntent().getStringArrayListExtra("classNames");
            if (classNames != null) {
                for (String className : classNames) {
                    sendBroadcast(new Intent(className));
                }
            }
            finish();
        } else if (requestCode == GOOGLE_SIGN_IN) {
            try {
                // getResult throws ApiException when the Google sign-in failed or was cancelled,
                // and that shows the failure alert instead of validating.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                preLogin = new UserRquest.PreLogin();
                preLogin.email = account.getEmail();
                preLogin.socialId = account.getId();
                preLogin.setFullName(account.getDisplayName());
                userViewModel.validate(this, preLogin);
            } catch (ApiException e) {
                Alert.alertCustomDone(this, null, getString(R.string.failed_to_signin));
            }
        }
    }
}
