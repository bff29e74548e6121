/*
 * Program screen titled "Germas", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.Germas;

import com.mellanix.lihat.Tools.Halaman;

public class Germas extends Halaman {

    public Germas() {
        super("Germas");
    }
}
