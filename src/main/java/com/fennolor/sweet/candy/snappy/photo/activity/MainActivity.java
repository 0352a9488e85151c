/*
 * Starts a gallery pick from the button, and when the picker returns a result with a URI, passes
 * that URI as the string extra imageuri to CropActivity. The rate prompt check runs on every
 * creation of this screen.
 */
package com.fennolor.sweet.candy.snappy.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fennolor.sweet.candy.snappy.photo.R;
import com.fennolor.sweet.candy.snappy.photo.app.CalledClass;

/**
 * Launcher: asks the gallery for a photo and opens it in CropActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's answer back to this screen in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        CalledClass.RateUs(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request or a result without data starts nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropActivity.class).putExtra("imageuri", data.getData().toString()));
        }
    }
}
