/*
 * Robolectric test of the disease-status screen. Online, each card takes the colour of its
 * disease's status document: "Aman" white, "Waspada" yellow, "Sangat Waspada" red. A status
 * outside those three leaves the card as it was, and a card click opens its disease screen.
 * Offline, the screen finishes at once and starts NoInternet instead.
 */
package com.mellanix.lihat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.mellanix.lihat.ISPA.ISPA;
import com.mellanix.lihat.Tools.NoInternet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaspadaPenyakitTest {

    @Before
    public void start() throws Exception {
        TestHost.start();
    }

    /**
     * The card's background as one ARGB int, compared against android.graphics.Color constants.
     */
    private static int colour(WaspadaPenyakit screen, int card) {
        return ((CardView) screen.findViewById(card)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void onlineEachCardTakesItsStatusColourAndOpensItsScreen() {
        TestHost.online(true);
        TestHost.status("ISPA", "1", "Aman");
        TestHost.status("DBD", "2", "Waspada");
        TestHost.status("TBC", "3", "Sangat Waspada");
        TestHost.status("Diare", "4", "Aman");
        TestHost.status("Lainnya", "5", "Belum diketahui");

        WaspadaPenyakit screen = Robolectric.setupActivity(WaspadaPenyakit.class);
        // The colour is taken before the main looper runs its queued work. The check below can
        // then show that "Belum diketahui" leaves the card's colour unchanged.
        int unknown = colour(screen, R.id.wp_lainnya);
        // Runs work the screen posted to the main thread, so the colours are final when read.
        shadowOf(Looper.getMainLooper()).idle();

        // The card layout is shown once the screen is online.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout).getVisibility());
        assertEquals(Color.WHITE, colour(screen, R.id.wp_ispa));
        assertEquals(Color.YELLOW, colour(screen, R.id.wp_dbd));
        assertEquals(Color.RED, colour(screen, R.id.wp_tbc));
        assertEquals(Color.WHITE, colour(screen, R.id.wp_deare));
        assertEquals(unknown, colour(screen, R.id.wp_lainnya));
        // Reuses the home screen's check: the ISPA card starts the ISPA screen with the forward
        // slide.
        MainActivityTest.assertOpens(screen, R.id.wp_ispa, ISPA.class);
    }

    @Test
    public void offlineFinishesAndOpensNoInternet() {
        TestHost.online(false);
        WaspadaPenyakit screen = Robolectric.setupActivity(WaspadaPenyakit.class);
        // Offline, creating the screen already finishes it, without any further idling.
        assertTrue(screen.isFinishing());
        assertEquals(NoInternet.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
