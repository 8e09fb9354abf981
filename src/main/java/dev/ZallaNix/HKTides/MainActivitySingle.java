/*
 * Activity that only inflates the activity_main_single layout as its screen when created.
 */
package dev.ZallaNix.HKTides;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivitySingle extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass setup must run before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_single);
    }
}
