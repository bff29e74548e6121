/*
 * Program screen titled "PIS-PK"; the title keeps its hyphen, unlike the class name.
 */
package com.mellanix.lihat.PISPK;

import com.mellanix.lihat.Tools.Halaman;

public class PISPK extends Halaman {

    public PISPK() {
        super("PIS-PK");
    }
}
