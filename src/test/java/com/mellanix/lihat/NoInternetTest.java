package com.mellanix.lihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

        TestHost.online(false);
        screen.findViewById(R.id.btnReconnection).performClick();
        assertEquals("Menghubungkan Gagal", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        TestHost.online(true);
        screen.findViewById(R.id.btnReconnection).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
