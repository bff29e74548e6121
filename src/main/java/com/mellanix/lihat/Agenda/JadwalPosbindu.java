/*
 * Menu screen titled "Jadwal Posbindu", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.Agenda;

import com.mellanix.lihat.Tools.Halaman;

public class JadwalPosbindu extends Halaman {

    public JadwalPosbindu() {
        super("Jadwal Posbindu");
    }
}
