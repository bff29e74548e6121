/*
 * Robolectric test of NotificationWorker, run through WorkManager with the executors that
 * TestHost.start makes synchronous. Each run must succeed and enqueue its successor about 10 s
 * later. Online, the first run attaches Firestore listeners, and a later status write posts a
 * notification. The notification's id is the document's "Id Penyakit", and tapping it opens
 * MainActivity. Offline, a run attaches no listener. setUp seeds the ISPA (id "1") and TBC (id
 * "3") documents, so existing documents must not notify on their own.
 */
package com.mellanix.lihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.mellanix.lihat.Tools.App;
import com.mellanix.lihat.Tools.NotificationWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {

    /**
     * Robolectric's notification manager for the app, read through its shadow in each test.
     */
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        TestHost.start();
        notifications = TestHost.context().getSystemService(NotificationManager.class);
        // Existing documents that a new listener receives as ADDED at once.
        TestHost.status("ISPA", "1", "Aman");
        TestHost.status("TBC", "3", "Aman");
    }

    /** Runs the worker through WorkManager and checks that it enqueued its next run in 10 s. */
    private void runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(NotificationWorker.class);
        WorkManager.getInstance(TestHost.context()).enqueue(request);
        // Lets anything WorkManager posted to the main thread finish before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The request's own state, looked up by id because several runs may share the tag.
        assertEquals(WorkInfo.State.SUCCEEDED,
                WorkManager.getInstance(TestHost.context()).getWorkInfoById(request.getId()).get().getState());
        boolean next = false;
        // With a delay, the next run becomes a pending JobScheduler job. The range 9–10 s excludes
        // jobs with no delay, such as one for the current run.
        for (JobInfo job : TestHost.context().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // The delay counts from when the run enqueued it.
            next |= job.getMinLatencyMillis() > 9_000 && job.getMinLatencyMillis() <= 10_000;
        }
        assertTrue(next);
    }

    @Test
    public void onlineAStatusChangePostsItsDiseasesNotification() throws Exception {
        TestHost.online(true);
        runWorker();
        // The ADDED events that setUp's two documents produce when the listeners attach must post
        // nothing.
        assertEquals(0, shadowOf(notifications).size());

        TestHost.status("ISPA", "1", "Waspada");
        // The id is the document's "Id Penyakit" field, "1" here, which is why TBC's notification
        // below is looked up as 3.
        Notification ispa = shadowOf(notifications).getNotification(1);
        // The channel must exist for the notification to be shown on Android 8 and later.
        assertNotNull(notifications.getNotificationChannel(App.CHANNEL_ID));
        assertEquals(App.CHANNEL_ID, ispa.getChannelId());
        assertEquals("Waspada Penyakit", shadowOf(ispa).getContentTitle());
        assertEquals("Status penyakit ISPA diperbaharui menjadi Waspada", shadowOf(ispa).getContentText());
        // The content intent is read back through its shadow to see which screen a tap opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(ispa.contentIntent).getSavedIntent().getComponent().getClassName());

        TestHost.status("TBC", "3", "Sangat Waspada");
        assertEquals("Status penyakit TBC diperbaharui menjadi Sangat Waspada",
                shadowOf(shadowOf(notifications).getNotification(3)).getContentText());
        // Exactly two notifications, one per changed status. The seeded documents added none, and
        // ids 1 and 3 did not overwrite each other.
        assertEquals(2, shadowOf(notifications).size());
    }

    @Test
    public void laterRunsAddNoMoreListeners() throws Exception {
        TestHost.online(true);
        runWorker();
        runWorker();
        // Reads the stub's package-private listener list by reflection, since the stub offers no
        // count.
        Field listeners = FirebaseFirestore.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Five listeners in all after two runs. The test expects the second run to leave the count
        // unchanged.
        assertEquals(5, ((List<?>) listeners.get(FirebaseFirestore.getInstance())).size());
    }

    @Test
    public void offlineAttachesNoListenerButStillEnqueuesTheNextRun() throws Exception {
        TestHost.online(false);
        // runWorker still requires the successor job, so the chain goes on offline.
        runWorker();
        TestHost.status("ISPA", "1", "Waspada");
        // With no listener attached, the write reaches nothing and no notification 1 exists.
        assertNull(shadowOf(notifications).getNotification(1));
    }
}
