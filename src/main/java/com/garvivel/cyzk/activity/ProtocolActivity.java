/*
 * Shows the user agreement and privacy policy layout as static content. Unlike the other screens
 * it extends AppCompatActivity directly, and its only behaviour is the back view, which finishes
 * the activity.
 */
package com.garvivel.cyzk.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garvivel.cyzk.R;

/**
 * 用户协议及隐私政策
 */
public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        findViewById(R.id.protocol_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
