package com.mellanix.lihat.Tools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mellanix.lihat.R;

/**
 * A screen that a menu opens, in the menus' own pattern: its title in the action bar, the up
 * button, and back or up finishing it with the reverse slide.
 */
public abstract class Halaman extends AppCompatActivity {

    private final String title;

    protected Halaman(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
        return true;
    }
}
