/*
 * Robolectric test of the NoInternet screen's reconnect button. Offline, a click shows a failure
 * toast and the screen stays open. Once a network with internet exists, a click finishes the
 * screen and starts MainActivity, even when another listed network gives no capabilities at all.
 */
package com.mellanix.lihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.mellanix.lihat.Tools.NoInternet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoInternetTest {

    @Test
    public void reconnectFailsOfflineAndReturnsHomeOnline() {
        NoInternet screen = Robolectric.setupActivity(NoInternet.class);

        // Every network loses the INTERNET capability, so no network can pass the check behind the
        // button.
        TestHost.online(false);
        screen.findViewById(R.id.btnReconnection).performClick();
        assertEquals("Menghubungkan Gagal", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        TestHost.online(true);
        // One network goes away between listing and reading its capabilities; the other has internet.
        ConnectivityManager cm = TestHost.context().getSystemService(ConnectivityManager.class);
        // Setting null capabilities for the first listed network leaves the later ones with
        // INTERNET.
        shadowOf(cm).setNetworkCapabilities(cm.getAllNetworks()[0], null);
        screen.findViewById(R.id.btnReconnection).performClick();
        // The screen goes away and home is opened, rather than back to the screen that sent the
        // user here.
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
