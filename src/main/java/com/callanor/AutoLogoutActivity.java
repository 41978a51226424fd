/*
 * Signs the user out after a session-ending push, shows why, and closes once the dialog is done.
 * onCreate picks the message from the intent's "type" extra and passes it to
 * Alert.alertCustomForceLogout together with CommonViewModel and this class's name. The activity
 * finishes when CommonViewModel reports that same name as the one to close.
 */
package com.callanor;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.callanor.utils.Alert;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Notifications;
import com.callanor.viewmodel.CommonViewModel;

/**
 * Opened by a push that ends the session (extra "type": Notifications.FORCE_TO_LOGOUT,
 * USER_ACCOUNT_DELETED or USER_ACCOUNT_UPDATED): signs the user out and says why; Done closes it.
 */
public class AutoLogoutActivity extends AppCompatActivity {

    private CommonViewModel commonViewModel;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_logout);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        String type = getIntent().getStringExtra("type");
        // Any type other than the two tested below, FORCE_TO_LOGOUT or a missing extra included,
        // keeps the session-expired text; equalsIgnoreCase is called on the constants, so a null
        // type simply fails both tests.
        int message = R.string.session_expired;
        if (Notifications.USER_ACCOUNT_DELETED.equalsIgnoreCase(type)) {
            message = R.string.auto_logout_alert_for_account_deleted;
        } else if (Notifications.USER_ACCOUNT_UPDATED.equalsIgnoreCase(type)) {
            message = R.string.auto_logout_alert_for_account_update;
        }
        Alert.alertCustomForceLogout(this, null, getString(message), commonViewModel, AutoLogoutActivity.class.getName());

        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                if (className.equalsIgnoreCase(AutoLogoutActivity.class.getName())) {
                    // Cleared before finishing, so if the same value is delivered again it no
                    // longer matches.
                    commonViewModel.setCloseActivityClassName("");
                    finish();
                }
            }
        });
    }
}
