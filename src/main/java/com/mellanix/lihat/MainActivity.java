package com.mellanix.lihat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mellanix.lihat.Tools.NotificationWorker;

/**
 * Home menu and launcher. Its three cards open the other menus with the forward slide.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the notification chain: each run of the worker enqueues the next one.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(NotificationWorker.class));

        open(R.id.card_waspada, WaspadaPenyakit.class);
        open(R.id.card_agenda, AgendaKesehatan.class);
        open(R.id.card_prognas, ProgramNasional.class);
    }

    private void open(int cardId, final Class<?> screen) {
        findViewById(cardId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });
    }
}
