/*
 * Empty AppCompatActivity subclass that PrivpolActivity extends; it adds no behavior of its own.
 */
package com.velvavio.matel.r2.views.activities;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
