// Stand-in for the app maker's SDK web page (no network): shows a text saying the page is not
// available offline, with the page kind from the "urlType" extra.
package com.bafenyi.zh.bafenyilib.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public static final String EXTRA_URL_TYPE = "urlType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("This page is not available offline: " + getIntent().getStringExtra(EXTRA_URL_TYPE));
        setContentView(textView);
    }
}
