/*
 * Disease screen titled "Diare", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.Diare;

import com.mellanix.lihat.Tools.Halaman;

public class Diare extends Halaman {

    public Diare() {
        super("Diare");
    }
}
