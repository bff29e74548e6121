/*
 * Disease screen titled "DBD", with Halaman's up button and reverse-slide return.
 */
package com.mellanix.lihat.DBD;

import com.mellanix.lihat.Tools.Halaman;

public class DBD extends Halaman {

    public DBD() {
        super("DBD");
    }
}
