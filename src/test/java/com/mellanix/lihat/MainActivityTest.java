/*
 * Robolectric test of the home screen. It starts MainActivity from the launcher intent, clicks
 * each of the three cards and checks the screen each one starts and the forward slide it sets. It
 * then checks that WorkManager knows a NotificationWorker request. assertOpens is static so that
 * MenuTest and WaspadaPenyakitTest reuse the same click-and-check step.
 */
package com.mellanix.lihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.work.WorkManager;

import com.mellanix.lihat.Tools.NotificationWorker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void start() throws Exception {
        // Gives this test an empty Firestore and a WorkManager that runs on the calling thread, so
        // the request that onCreate enqueues is already recorded when the test checks for it.
        TestHost.start();
    }

    /** Clicks a card and checks that it opens its screen with the forward slide. */
    static void assertOpens(Activity menu, int card, Class<?> screen) {
        menu.findViewById(card).performClick();
        ShadowActivity shadow = shadowOf(menu);
        // Robolectric hands out started intents oldest first and removes each one it returns.
        // Successive assertOpens calls on one menu therefore each see their own click's intent. A
        // click that started nothing gives null here and fails on the next line.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(R.transition.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.transition.slide_out_left, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void homeOpensTheThreeMenusAndStartsTheNotificationChain() throws Exception {
        // The same intent a launcher would send, so the home screen opens as it does on a device.
        Intent launcher = TestHost.context().getPackageManager()
                .getLaunchIntentForPackage(TestHost.context().getPackageName());
        MainActivity home = Robolectric.<MainActivity>buildActivity(MainActivity.class, launcher).setup().get();

        assertOpens(home, R.id.card_waspada, WaspadaPenyakit.class);
        assertOpens(home, R.id.card_agenda, AgendaKesehatan.class);
        assertOpens(home, R.id.card_prognas, ProgramNasional.class);
        // OneTimeWorkRequest.from tags a request with its worker's class name, so this tag finds
        // the request that onCreate enqueued.
        assertFalse(WorkManager.getInstance(home)
                .getWorkInfosByTag(NotificationWorker.class.getName()).get().isEmpty());
    }
}
