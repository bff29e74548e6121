/*
 * Presents three program cards and opens the matching detail screen when one is tapped. onCreate
 * sets the layout and the action bar title with an up arrow, binds the cards by id and wires a
 * listener to each. Forward navigation slides in from the right, and leaving through back or the
 * up arrow slides the other way.
 */
package com.mellanix.lihat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mellanix.lihat.Germas.Germas;
import com.mellanix.lihat.PHBS.PHBS;
import com.mellanix.lihat.PISPK.PISPK;

public class ProgramNasional extends AppCompatActivity {

    /**
     * Bound in onCreate to the prognas_* views. The field names and the ids differ, so a layout
     * change must update the findViewById calls as well.
     */
    private CardView germas, pispk, phbs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_nasional);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Program Nasional");

        germas = findViewById(R.id.prognas_germas);
        pispk = findViewById(R.id.prognas_pis_pk);
        phbs = findViewById(R.id.prognas_phbs);


        germas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProgramNasional.this, Germas.class);
                startActivity(intent);
                // Set after startActivity so the slide belongs to this launch and not to a later
                // one.
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        pispk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProgramNasional.this, PISPK.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        phbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProgramNasional.this, PHBS.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Uses super's back handling directly, bypassing the onBackPressed override above, and
        // sets the same reverse slide itself. Returning true marks the up event as consumed.
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
        return true;
    }

}
