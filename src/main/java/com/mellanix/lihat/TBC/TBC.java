/*
 * Disease screen titled "TBC", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.TBC;

import com.mellanix.lihat.Tools.Halaman;

public class TBC extends Halaman {

    public TBC() {
        super("TBC");
    }
}
