// Stand-in for the Firestore client SDK (com.google.firebase:firebase-firestore), which no registry
// here serves, and for its server, which can't be had: an in-memory database in this process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    /**
     * Replaces the document's fields, as an edit in the Firebase console does, and tells each
     * listener whose query the document matches, or matched before, what changed.
     */
    public Task<Void> set(Map<String, Object> data) {
        Map<String, Object> old;
        synchronized (db) {
            old = db.documents(collection).put(id, new HashMap<>(data));
        }
        if (!data.equals(old)) {
            for (Query.Listener listener : new ArrayList<>(db.listeners)) {
                listener.changed(collection, id, old, data);
            }
        }
        return Tasks.forResult(null);
    }
}
