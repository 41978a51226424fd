/*
 * Collects the password for a sign-in whose email was chosen earlier; that choice arrives as a
 * JSON PreLogin in the "preLogin" extra, which Gson rebuilds in onCreate. The login button writes
 * the password into that same object and passes it to UserViewModel.login. When the view model's
 * user LiveData emits, the screen returns RESULT_OK and closes.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;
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
 * The password step of the sign-in for the PreLogin in the extra "preLogin" (JSON). Signed in,
 * it finishes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {

    private UserRquest.PreLogin preLogin;
    private UserViewModel userViewModel;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Parsed before any view is filled, because the email label and the login request both
        // read this object.
        preLogin = new Gson().fromJson(getIntent().getStringExtra("preLogin"), UserRquest.PreLogin.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        final EditText editTextPassword = findViewById(R.id.editTextPassword);
        ((TextView) findViewById(R.id.textViewInfo)).setText(preLogin.email);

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
                Utils.hideKeyBoard(LoginActivity.this);
                // Only an empty field is rejected here; any other text, even spaces, is sent
                // exactly as typed.
                if (editTextPassword.getText().length() == 0) {
                    Alert.alertCustomDone(LoginActivity.this, null, getString(R.string.enter_password));
                } else {
                    preLogin.password = editTextPassword.getText().toString();
                    userViewModel.login(LoginActivity.this, preLogin);
                }
            }
        });

        // Any emitted user, whatever its contents, counts as a completed sign-in.
        userViewModel.getUser().observe(this, new Observer<UserResponse.UserData.User>() {
            @Override
            public void onChanged(UserResponse.UserData.User user) {
                // RESULT_OK tells the caller the sign-in completed; the back button finishes
                // without it, leaving the default cancelled result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
