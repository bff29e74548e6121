/*
 * Shows four cards and opens a separate schedule or notice screen for whichever card is tapped.
 * onCreate inflates the layout, enables the up arrow in the action bar, looks up each card and
 * attaches a click listener to it. Each forward launch slides in from the right, while leaving
 * through back or the up arrow uses the reverse slide. The activity keeps no state beyond its view
 * references.
 */
package com.mellanix.lihat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mellanix.lihat.Agenda.Himbauan;
import com.mellanix.lihat.Agenda.JadwalPenyuluhan;
import com.mellanix.lihat.Agenda.JadwalPosbindu;
import com.mellanix.lihat.Agenda.JadwalPosyandu;

public class AgendaKesehatan extends AppCompatActivity {

    /**
     * Filled once in onCreate from the layout ids and read only by the listeners set up there.
     */
    private CardView posyandu, posbindu, penyuluhan, himbauan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_kesehatan);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Agenda Kesehatan");

        posyandu = findViewById(R.id.posyandu);
        posbindu = findViewById(R.id.posbindu);
        penyuluhan = findViewById(R.id.penyuluhan);
        himbauan = findViewById(R.id.himbauan);


        posyandu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four listeners follow the same three steps and differ only in the target
                // class. The transition must come right after startActivity so that it applies to
                // that launch.
                Intent intent = new Intent(AgendaKesehatan.this, JadwalPosyandu.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        posbindu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgendaKesehatan.this, JadwalPosbindu.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        penyuluhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgendaKesehatan.this, JadwalPenyuluhan.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        himbauan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgendaKesehatan.this, Himbauan.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, so the slide set here applies to closing this screen.
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Calls super.onBackPressed rather than this.onBackPressed, so the transition is set only
        // once, here. Returning true tells the toolbar that the up press was handled.
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
        return true;
    }
}
