/*
 * Shows five disease cards and tints each one by an alert level read from Firestore before
 * revealing the screen. onCreate binds the views, builds a progress dialog with no title and shows
 * it. It then starts the status query if a connection check passes, or finishes and opens an
 * offline screen if it fails. The query callback in cek_status collects document ids with their
 * Status strings, looks up the five expected ids and colours the cards white, yellow or red. Only
 * after that does it dismiss the dialog and make the layout visible. Card taps open a detail
 * screen per disease, whether or not loading succeeded.
 */
package com.mellanix.lihat;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.mellanix.lihat.DBD.DBD;
import com.mellanix.lihat.Diare.Diare;
import com.mellanix.lihat.ISPA.ISPA;
import com.mellanix.lihat.PenyakitLainnya.Lainnya;
import com.mellanix.lihat.TBC.TBC;
import com.mellanix.lihat.Tools.CekConnection;
import com.mellanix.lihat.Tools.NoInternet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WaspadaPenyakit extends AppCompatActivity {

    /**
     * The five cards serve both as tap targets and as the views recoloured from the fetched
     * statuses.
     */
    private CardView ispa, diare, tbc, dbd, lainnya;
    /**
     * Container made visible only after a successful status load.
     */
    private RelativeLayout layout;
    private Dialog dialog;
    private FirebaseFirestore db;
    /**
     * Written only inside the query callback; each holds the last status string read for one card.
     */
    private String status_on_ispa, status_on_diare, status_on_tbc, status_on_dbd, status_on_lainnya;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waspada_penyakit);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Waspada Penyakit");

        ispa = findViewById(R.id.wp_ispa);
        diare = findViewById(R.id.wp_deare);
        tbc = findViewById(R.id.wp_tbc);
        dbd = findViewById(R.id.wp_dbd);
        lainnya = findViewById(R.id.wp_lainnya);
        layout = findViewById(R.id.layout);


        db = FirebaseFirestore.getInstance();

        // The dialog covers the loading period. Touching outside does not close it, so it stays
        // until the query callback or the offline branch dismisses it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        // The query runs asynchronously, so onCreate carries on and registers the listeners below
        // before any result arrives.
        if (CekConnection.checkInternet(getApplicationContext())){
            cek_status();
        }
        else {
            dialog.dismiss();
            // finish does not return from onCreate, so the click listeners below are still
            // attached even though the screen is closing.
            finish();
            Intent intent = new Intent(WaspadaPenyakit.this,NoInternet.class);
            startActivity(intent);
        }

        // Each card listener starts its own detail activity and then applies the forward slide;
        // only the target class differs.
        ispa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaspadaPenyakit.this, ISPA.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        diare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaspadaPenyakit.this, Diare.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        tbc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaspadaPenyakit.this, TBC.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        dbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaspadaPenyakit.this, DBD.class);
                startActivity(intent);
                overridePendingTransition(R.transition.slide_in_right, R.transition.slide_out_left);
            }
        });

        lainnya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WaspadaPenyakit.this, Lainnya.class);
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
        // Goes straight to super so the transition is not applied twice through the override
        // above.
        super.onBackPressed();
        overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
        return true;
    }

    /**
     * Fetches every document in the Waspada Penyakit collection whose Type field equals Status and
     * applies the results on completion. The Tasks API delivers this callback on the main thread
     * by default, so the cards can be changed directly.
     */
    private void cek_status(){
        db.collection("Waspada Penyakit").whereEqualTo("Type","Status").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()){
                            // These are two parallel lists: index i of the status list belongs to
                            // the document id at index i of the id list.
                            List<String> semua_id_class_new = new ArrayList<>();
                            List<String> semua_status_new = new ArrayList<>();
                            // Collections.binarySearch below needs these ids in ascending order,
                            // which holds when the query returns documents sorted by id. If one of
                            // the five ids is absent, binarySearch returns a negative index and
                            // get throws.
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                    String id = document.getId();
                                    // getString returns null when the Status field is absent; that
                                    // null is stored and then throws at the equals calls below.
                                    String status = document.getString("Status");
                                    semua_id_class_new.add(id);
                                    semua_status_new.add(status);

                            }

                            //ISPA
                            status_on_ispa = semua_status_new.get(Collections.binarySearch(semua_id_class_new,"Status Penyakit ISPA"));
                            // A status other than the three known strings leaves the card's
                            // current background unchanged. For example, Waspada turns the ISPA
                            // card yellow and Sangat Waspada turns it red.
                            if (status_on_ispa.equals("Aman")){
                                ispa.setCardBackgroundColor(Color.WHITE);
                            } else if (status_on_ispa.equals("Waspada")){
                                ispa.setCardBackgroundColor(Color.YELLOW);
                            } else if (status_on_ispa.equals("Sangat Waspada")){
                                ispa.setCardBackgroundColor(Color.RED);
                            }

                            //TBC
                            status_on_tbc = semua_status_new.get(Collections.binarySearch(semua_id_class_new,"Status Penyakit TBC"));
                            if (status_on_tbc.equals("Aman")){
                                tbc.setCardBackgroundColor(Color.WHITE);
                            } else if (status_on_tbc.equals("Waspada")){
                                tbc.setCardBackgroundColor(Color.YELLOW);
                            } else if (status_on_tbc.equals("Sangat Waspada")){
                                tbc.setCardBackgroundColor(Color.RED);
                            }

                            //DBD
                            status_on_dbd = semua_status_new.get(Collections.binarySearch(semua_id_class_new,"Status Penyakit DBD"));
                            if (status_on_dbd.equals("Aman")){
                                dbd.setCardBackgroundColor(Color.WHITE);
                            } else if (status_on_dbd.equals("Waspada")){
                                dbd.setCardBackgroundColor(Color.YELLOW);
                            } else if (status_on_dbd.equals("Sangat Waspada")){
                                dbd.setCardBackgroundColor(Color.RED);
                            }

                            //DIARE
                            status_on_diare = semua_status_new.get(Collections.binarySearch(semua_id_class_new,"Status Penyakit Diare"));
                            if (status_on_diare.equals("Aman")){
                                diare.setCardBackgroundColor(Color.WHITE);
                            } else if (status_on_diare.equals("Waspada")){
                                diare.setCardBackgroundColor(Color.YELLOW);
                            } else if (status_on_diare.equals("Sangat Waspada")){
                                diare.setCardBackgroundColor(Color.RED);
                            }

                            //Lainnya
                            status_on_lainnya = semua_status_new.get(Collections.binarySearch(semua_id_class_new,"Status Penyakit Lainnya"));
                            // Each of the five blocks repeats the same mapping and differs only in
                            // the id searched for and the card recoloured.
                            if (status_on_lainnya.equals("Aman")){
                                lainnya.setCardBackgroundColor(Color.WHITE);
                            } else if (status_on_lainnya.equals("Waspada")){
                                lainnya.setCardBackgroundColor(Color.YELLOW);
                            } else if (status_on_lainnya.equals("Sangat Waspada")){
                                lainnya.setCardBackgroundColor(Color.RED);
                            }

                            // Dismissal and reveal come last, so the content is shown only after
                            // all five cards have been coloured.
                            dialog.dismiss();
                            layout.setVisibility(View.VISIBLE);

                        }
                        else {
                            // On a failed query the user gets a toast and MainActivity is started
                            // with the back-style slide. This screen finishes, as offline does.
                            dialog.dismiss();
                            // finish comes before the toast and the new start; it only marks this
                            // activity to close, so the calls after it still run.
                            finish();
                            Toast.makeText(WaspadaPenyakit.this, "Loading gagal", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(WaspadaPenyakit.this, MainActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
                        }
                    }
                });
    }
}
