/*
 * Shows a static login layout with the action bar hidden; it has no input handling or navigation
 * of its own.
 */
package com.landalio.Farmer.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landalio.Farmer.R;

public class ActivityLogin404 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login404);

        try {getSupportActionBar().hide();} catch (NullPointerException np) {}
    }
}
