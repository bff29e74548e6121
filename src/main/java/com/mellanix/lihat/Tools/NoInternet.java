/*
 * Screen shown when there is no connection; its only action is a reconnect button. Each tap reruns
 * CekConnection.checkInternet. On success this screen closes and MainActivity starts; otherwise a
 * toast reports the failure and the screen stays for another try.
 */
package com.mellanix.lihat.Tools;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mellanix.lihat.MainActivity;
import com.mellanix.lihat.R;

public class NoInternet extends AppCompatActivity {
    private Button btnReconnect;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_internet);

        btnReconnect = findViewById(R.id.btnReconnection);

        btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new progress dialog is made on every tap. The check below runs synchronously,
                // so the dialog is dismissed right after it appears.
                dialog = new Dialog(NoInternet.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_progress);
                // Touches outside do not dismiss the dialog, but the back key still can, since
                // setCancelable is left at its default.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();


                if(CekConnection.checkInternet(getApplicationContext())){
                    dialog.dismiss();
                    // finish only schedules this activity's destruction, so the startActivity
                    // after it still runs, and this screen does not stay in the back stack beneath
                    // MainActivity.
                    finish();
                    startActivity(new Intent(NoInternet.this, MainActivity.class));
                }else{
                    dialog.dismiss();
                    Toast.makeText(NoInternet.this, "Menghubungkan Gagal", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
