/*
 * Menu screen titled "Jadwal Posyandu", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.Agenda;

import com.mellanix.lihat.Tools.Halaman;

public class JadwalPosyandu extends Halaman {

    public JadwalPosyandu() {
        super("Jadwal Posyandu");
    }
}
