/*
 * Activity that only sets the activity_main_map_tides layout and does no other setup.
 */
package dev.ZallaNix.HKTides;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivityMapTides extends AppCompatActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_map_tides);

    }
}
