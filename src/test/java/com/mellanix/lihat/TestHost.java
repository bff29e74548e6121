package com.mellanix.lihat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;


import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.HashMap;
import java.util.Map;

/** What the device and the Firebase console give the app in a test. */
final class TestHost {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new start of the app's process: an empty Firestore, and a WorkManager that runs work on
     * the calling thread (both would otherwise outlive one test).
     */
    static void start() throws Exception {
        java.lang.reflect.Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }

    /** Online gives every network the INTERNET capability; offline takes it away. */
    static void online(boolean online) {
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            if (online) {
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            shadowOf(cm).setNetworkCapabilities(network, capabilities);
        }
    }

    /** Writes disease number id's status document as the Firebase console does. */
    static void status(String disease, String id, String status) {
        Map<String, Object> document = new HashMap<>();
        document.put("Type", "Status");
        document.put("Id Penyakit", id);
        document.put("Status", status);
        FirebaseFirestore.getInstance().collection("Waspada Penyakit")
                .document("Status Penyakit " + disease).set(document);
    }
}
