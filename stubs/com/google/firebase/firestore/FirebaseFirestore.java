// Stand-in for the Firestore client SDK (com.google.firebase:firebase-firestore), which no registry
// here serves, and for its server, which can't be had: an in-memory database in this process.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The database: documents kept per collection, ordered by document id, and the live listeners. */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    final Map<String, TreeMap<String, Map<String, Object>>> collections = new TreeMap<>();
    final List<Query.Listener> listeners = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized TreeMap<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, c -> new TreeMap<>());
    }
}
