package com.callanor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.callanor.utils.AppKeyValue;
import com.callanor.utils.DataProcessor;
import com.callanor.utils.FreshChat;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.UtilsService;
import com.callanor.viewmodel.UserViewModel;

/**
 * The launcher. It does the app's start-up work and hands over to the home screen. A notification
 * tap also lands here, and its extras travel on to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // onNewToken runs only when a new token is issued, so the saved one is restored on every
        // start for the screens and requests that read DEVICE_TOKEN.
        DataProcessor dataProcessor = new DataProcessor(this);
        AppKeyValue.DEVICE_TOKEN = dataProcessor.getString(dataProcessor.fcmToken);
        FreshChat.init(this);
        UtilsService.getConfig(this);
        UserViewModel.refreshSignIn(getApplicationContext());

        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
