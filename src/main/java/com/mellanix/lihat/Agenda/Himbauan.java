/*
 * Menu screen titled "Himbauan", with Halaman's action bar, up button and reverse slide.
 */
package com.mellanix.lihat.Agenda;

import com.mellanix.lihat.Tools.Halaman;

public class Himbauan extends Halaman {

    public Himbauan() {
        super("Himbauan");
    }
}
