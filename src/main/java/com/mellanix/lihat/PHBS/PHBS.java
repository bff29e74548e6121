/*
 * Program screen titled "PHBS", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.PHBS;

import com.mellanix.lihat.Tools.Halaman;

public class PHBS extends Halaman {

    public PHBS() {
        super("PHBS");
    }
}
