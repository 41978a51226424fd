package com.callanor;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callanor.utils.LocaleHelper;

/**
 * An info page of the about menu, opened with "page": the page's title (What's New, Software
 * Licenses), which is shown.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.textViewActionBarTitle)).setText(getIntent().getStringExtra("page"));
    }
}
