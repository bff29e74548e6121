/*
 * Robolectric test of the two submenus and of Halaman's way back. Each menu's buttons must start
 * their screens with the forward slide, checked through MainActivityTest.assertOpens. Back, or up,
 * must finish a screen with the reverse slide. JadwalPosyandu stands in for the Halaman
 * subclasses, which differ only in the title they pass up.
 */
package com.mellanix.lihat;

import static com.mellanix.lihat.MainActivityTest.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import com.mellanix.lihat.Agenda.Himbauan;
import com.mellanix.lihat.Agenda.JadwalPenyuluhan;
import com.mellanix.lihat.Agenda.JadwalPosbindu;
import com.mellanix.lihat.Agenda.JadwalPosyandu;
import com.mellanix.lihat.Germas.Germas;
import com.mellanix.lihat.PHBS.PHBS;
import com.mellanix.lihat.PISPK.PISPK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Back or up finishes the screen with the reverse slide. */
    static void assertReturns(AppCompatActivity screen, boolean up) {
        // The up path calls onSupportNavigateUp directly, as the action bar's home button would.
        // Halaman sends both paths through the activity's back handling.
        if (up) {
            screen.onSupportNavigateUp();
        } else {
            screen.onBackPressed();
        }
        // Finishing is the only sign that back reached the activity itself and was not handled
        // elsewhere.
        assertTrue(screen.isFinishing());
        assertEquals(R.transition.slide_in_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.transition.slide_out_right, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void agendaKesehatanOpensItsFourScreensAndBackReturns() {
        AgendaKesehatan menu = Robolectric.setupActivity(AgendaKesehatan.class);
        assertOpens(menu, R.id.posyandu, JadwalPosyandu.class);
        assertOpens(menu, R.id.posbindu, JadwalPosbindu.class);
        assertOpens(menu, R.id.penyuluhan, JadwalPenyuluhan.class);
        assertOpens(menu, R.id.himbauan, Himbauan.class);
        assertReturns(menu, false);

        // The title passed to Halaman's constructor must reach the action bar unchanged.
        JadwalPosyandu screen = Robolectric.setupActivity(JadwalPosyandu.class);
        assertEquals("Jadwal Posyandu", screen.getSupportActionBar().getTitle());
        // Checks Halaman's up path, while the menu above used back.
        assertReturns(screen, true);
    }

    @Test
    public void programNasionalOpensItsThreeScreensAndUpReturns() {
        ProgramNasional menu = Robolectric.setupActivity(ProgramNasional.class);
        assertOpens(menu, R.id.prognas_germas, Germas.class);
        assertOpens(menu, R.id.prognas_pis_pk, PISPK.class);
        assertOpens(menu, R.id.prognas_phbs, PHBS.class);
        assertReturns(menu, true);
    }
}
