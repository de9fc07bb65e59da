package com.velvavio.matel.r2.views.activities;

import android.os.Bundle;

import com.velvavio.matel.r2.R;

/**
 * Shows how to reach the admin, for the message the login screen opens it from.
 */
public class InfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
