package com.mellanix.lihat.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class CekConnection {
    /**
     * True only means a network claims internet access. It does not prove a server is reachable.
     */
    public static boolean checkInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else {
            // From Android 10 on, any network advertising the INTERNET capability counts,
            // validated or not. An empty array gives false, as does a network gone before its
            // capabilities are read.
            Network[] netArray = cm.getAllNetworks();
            boolean haveInternet = false;
            if(netArray.length > 0){
                for (Network network : netArray) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        haveInternet = true;
                    }
                }
            }

            return haveInternet;
        }

    }
}
