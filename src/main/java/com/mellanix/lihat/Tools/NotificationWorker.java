/*
 * Posts notifications when documents in the "Waspada Penyakit" Firestore collection change status.
 * Each run first creates the notification channel through App. If the device is online and nothing
 * is listening yet in this process, the run attaches five snapshot listeners, one for each "Id
 * Penyakit" value from "1" to "5". Each listener posts a notification when a matching document is
 * modified, quoting its new "Status" and opening MainActivity on tap. In either branch the run
 * enqueues another NotificationWorker to start at least 10 seconds later, so the work repeats as a
 * chain while the listeners live on in the process.
 */
package com.mellanix.lihat.Tools;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.mellanix.lihat.MainActivity;
import com.mellanix.lihat.R;

import java.util.concurrent.TimeUnit;

/**
 * WorkManager calls doWork on a background thread. Listener callbacks arrive later, on the main
 * thread by default, after the run that attached them has returned.
 */
public class NotificationWorker extends Worker {
    private FirebaseFirestore db;
    /**
     * Held only so that constructing App registers the channel; nothing reads it.
     */
    private App mNotificationUtils;
    // The database the five listeners are on. They outlive the run that added them, so later runs
    // in the same process add none.
    private static FirebaseFirestore listened;

    /**
     * Set at the start of doWork and read by the listeners whenever they fire. It is the
     * application context, so it stays valid after the run ends.
     */
    Context context;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        context = getApplicationContext();

        // Runs before any listener is added, so the channel named by App.CHANNEL_ID exists when
        // the first notification is built. Recreating an existing channel on each run leaves it in
        // place.
        mNotificationUtils = new App(this.context);
        // getInstance returns the same object every time within one process, and the listened
        // comparison below relies on that. The first online run attaches the listeners and later
        // runs find a match and skip them. A fresh process starts with listened null and attaches
        // again.
        db = FirebaseFirestore.getInstance();

        // Offline runs, and runs after the listeners are on, attach none but still schedule the
        // next run, so checking resumes once a connection returns.
        if(CekConnection.checkInternet(getApplicationContext()) && listened != db){
            listened = db;
            // Listener for "Id Penyakit" "1". The four that follow differ only in the id value,
            // the disease name in the text and the notification id, which equals the id value.
            db.collection("Waspada Penyakit")
                    .whereEqualTo("Id Penyakit","1")
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot snapshots,
                                            @Nullable FirebaseFirestoreException e) {
                            // When a listen fails, Firestore passes a null snapshot together with
                            // the exception, so the error is dropped here.
                            if (snapshots == null) {
                                return;
                            }
                            // The first event after attaching reports each matching document as
                            // ADDED, so nothing is posted for the current state; only later edits,
                            // seen as MODIFIED, notify. If one event holds several changes, each
                            // posts, and the last one is what stays shown because they share an
                            // id.
                            for (DocumentChange dc : snapshots.getDocumentChanges()) {
                                if (dc.getType() == DocumentChange.Type.MODIFIED) {
                                    Intent action = new Intent(context, MainActivity.class);
                                    // Request code 0 with an identical intent and flags 0 makes
                                    // all five listeners resolve to the same PendingIntent, each
                                    // opening MainActivity.
                                    PendingIntent actionIntent  = PendingIntent.getActivity(context, 0, action, 0);
                                    // If the document has no Status field, getString returns null
                                    // and the text ends in "null".
                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context, App.CHANNEL_ID)
                                            .setContentTitle("Waspada Penyakit")
                                            .setContentText("Status penyakit ISPA diperbaharui menjadi " + dc.getDocument().getString("Status"))
                                            .setSmallIcon(R.drawable.lihatlogo)
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setContentIntent(actionIntent)
                                            .setAutoCancel(true);
                                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                    // Notification ids are per disease, so a newer update for the
                                    // same disease replaces the one on screen. For example, two
                                    // edits to document "1" leave one notification showing the
                                    // second status, while ids 1 to 5 let all five diseases show
                                    // at once.
                                    notificationManager.notify(1, nb.build());
                                }
                            }
                        }
                    });

            // Id "2", posted as notification 2.
            db.collection("Waspada Penyakit")
                    .whereEqualTo("Id Penyakit","2")
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot snapshots,
                                            @Nullable FirebaseFirestoreException e) {
                            if (snapshots == null) {
                                return;
                            }
                            for (DocumentChange dc : snapshots.getDocumentChanges()) {
                                if (dc.getType() == DocumentChange.Type.MODIFIED) {
                                    Intent action = new Intent(context, MainActivity.class);
                                    PendingIntent actionIntent  = PendingIntent.getActivity(context, 0, action, 0);
                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context, App.CHANNEL_ID)
                                            .setContentTitle("Waspada Penyakit")
                                            .setContentText("Status penyakit DBD diperbaharui menjadi " + dc.getDocument().getString("Status"))
                                            .setSmallIcon(R.drawable.lihatlogo)
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setContentIntent(actionIntent)
                                            .setAutoCancel(true);
                                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                    notificationManager.notify(2, nb.build());
                                }
                            }
                        }
                    });

            // Id "3", posted as notification 3.
            db.collection("Waspada Penyakit")
                    .whereEqualTo("Id Penyakit","3")
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot snapshots,
                                            @Nullable FirebaseFirestoreException e) {
                            if (snapshots == null) {
                                return;
                            }
                            for (DocumentChange dc : snapshots.getDocumentChanges()) {
                                if (dc.getType() == DocumentChange.Type.MODIFIED) {
                                    Intent action = new Intent(context, MainActivity.class);
                                    PendingIntent actionIntent  = PendingIntent.getActivity(context, 0, action, 0);
                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context, App.CHANNEL_ID)
                                            .setContentTitle("Waspada Penyakit")
                                            .setContentText("Status penyakit TBC diperbaharui menjadi " + dc.getDocument().getString("Status"))
                                            .setSmallIcon(R.drawable.lihatlogo)
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setContentIntent(actionIntent)
                                            .setAutoCancel(true);
                                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                    notificationManager.notify(3, nb.build());
                                }
                            }
                        }
                    });

            // Id "4", posted as notification 4.
            db.collection("Waspada Penyakit")
                    .whereEqualTo("Id Penyakit","4")
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot snapshots,
                                            @Nullable FirebaseFirestoreException e) {
                            if (snapshots == null) {
                                return;
                            }
                            for (DocumentChange dc : snapshots.getDocumentChanges()) {
                                if (dc.getType() == DocumentChange.Type.MODIFIED) {
                                    Intent action = new Intent(context, MainActivity.class);
                                    PendingIntent actionIntent  = PendingIntent.getActivity(context, 0, action, 0);
                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context, App.CHANNEL_ID)
                                            .setContentTitle("Waspada Penyakit")
                                            .setContentText("Status penyakit Diare diperbaharui menjadi " + dc.getDocument().getString("Status"))
                                            .setSmallIcon(R.drawable.lihatlogo)
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setContentIntent(actionIntent)
                                            .setAutoCancel(true);
                                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                    notificationManager.notify(4, nb.build());
                                }
                            }
                        }
                    });

            // Id "5", posted as notification 5.
            db.collection("Waspada Penyakit")
                    .whereEqualTo("Id Penyakit","5")
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot snapshots,
                                            @Nullable FirebaseFirestoreException e) {
                            if (snapshots == null) {
                                return;
                            }
                            for (DocumentChange dc : snapshots.getDocumentChanges()) {
                                if (dc.getType() == DocumentChange.Type.MODIFIED) {
                                    Intent action = new Intent(context, MainActivity.class);
                                    PendingIntent actionIntent  = PendingIntent.getActivity(context, 0, action, 0);
                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(context, App.CHANNEL_ID)
                                            .setContentTitle("Waspada Penyakit")
                                            .setContentText("Status penyakit Lainnya diperbaharui menjadi " + dc.getDocument().getString("Status"))
                                            .setSmallIcon(R.drawable.lihatlogo)
                                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                            .setContentIntent(actionIntent)
                                            .setAutoCancel(true);
                                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                                    notificationManager.notify(5, nb.build());
                                }
                            }
                        }
                    });

            // A chain of one-time requests with a 10-second initial delay repeats far more often
            // than periodic work allows, since periodic work has a 15-minute minimum interval.
            final OneTimeWorkRequest nextRun =
                    new OneTimeWorkRequest.Builder(NotificationWorker.class)
                            .setInitialDelay(10, TimeUnit.SECONDS)
                            .build();

            // enqueue adds a new request each time without a unique name, so each run starts one
            // successor. The chain ends only if a run fails before reaching this point.
            WorkManager.getInstance(context).enqueue(nextRun);
        }else{
            // Same scheduling as the branch above, which keeps the chain alive while offline.
            final OneTimeWorkRequest nextRun =
                    new OneTimeWorkRequest.Builder(NotificationWorker.class)
                            .setInitialDelay(10, TimeUnit.SECONDS)
                            .build();

            WorkManager.getInstance(context).enqueue(nextRun);
        }

        // Success is returned at once in both branches. The listeners stay attached after the
        // worker finishes, for as long as the process lives.
        return Result.success();
    }
}
