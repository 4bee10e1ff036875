package com.tools.network.master.ui.common;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
