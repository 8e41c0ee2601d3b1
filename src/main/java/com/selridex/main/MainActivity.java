package com.selridex.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.firsttranspennineexpress.R;

/** The launcher: hosts the journey planner tab. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
