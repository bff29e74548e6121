/*
 * Menu screen titled "Jadwal Penyuluhan", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.Agenda;

import com.mellanix.lihat.Tools.Halaman;

public class JadwalPenyuluhan extends Halaman {

    public JadwalPenyuluhan() {
        super("Jadwal Penyuluhan");
    }
}
