/*
 * Disease screen titled "Penyakit Lainnya", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.PenyakitLainnya;

import com.mellanix.lihat.Tools.Halaman;

public class Lainnya extends Halaman {

    public Lainnya() {
        super("Penyakit Lainnya");
    }
}
