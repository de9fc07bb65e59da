/*
 * Displays the activity_inbox layout on creation; it binds no views and adds no behaviour beyond
 * AppCompatActivity.
 */
package com.velvavio.matel.r2.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velvavio.matel.r2.R;

public class InboxActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
    }
}
