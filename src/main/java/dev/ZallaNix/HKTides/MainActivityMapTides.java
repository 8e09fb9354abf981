package dev.ZallaNix.HKTides;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivityMapTides extends AppCompatActivity
{

    @Override
    public void onCreate(Bundle b)
    {
        super.onCreate(b);

        setContentView(R.layout.activity_main_map_tides);

    }
}
