/*
 * Disease screen titled "ISPA", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.ISPA;

import com.mellanix.lihat.Tools.Halaman;

public class ISPA extends Halaman {

    public ISPA() {
        super("ISPA");
    }
}
