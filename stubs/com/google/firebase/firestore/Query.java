// Stand-in for the Firestore client SDK (com.google.firebase:firebase-firestore), which no registry
// here serves, and for its server, which can't be had: an in-memory database in this process.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters;

    Query(FirebaseFirestore db, String collection) {
        this(db, collection, Collections.<Object[]>emptyList());
    }

    private Query(FirebaseFirestore db, String collection, List<Object[]> filters) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
    }

    /** Like Firestore, compares values with their types: the string "1" does not equal 1. */
    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, value});
        return new Query(db, collection, more);
    }

    /**
     * This returns an already completed Task, unlike Firestore, whose get() completes later and
     * off the calling thread.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(matches(), Collections.<DocumentChange>emptyList()));
    }

    /** The listener hears the current matches as ADDED at once, then every later change. */
    public void addSnapshotListener(EventListener<QuerySnapshot> eventListener) {
        List<QueryDocumentSnapshot> documents = matches();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        synchronized (db) {
            db.listeners.add(new Listener(eventListener));
        }
        // The first event arrives synchronously on the calling thread, where Firestore delivers it
        // later on the main thread by default. Nothing is returned, unlike Firestore's
        // ListenerRegistration, so a listener cannot be removed.
        eventListener.onEvent(new QuerySnapshot(documents, changes), null);
    }

    private boolean matches(Map<String, Object> data) {
        if (data == null) {
            return false;
        }
        for (Object[] filter : filters) {
            if (!data.containsKey(filter[0]) || !Objects.equals(data.get(filter[0]), filter[1])) {
                return false;
            }
        }
        return true;
    }

    private List<QueryDocumentSnapshot> matches() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (db) {
            for (Map.Entry<String, Map<String, Object>> e : db.documents(collection).entrySet()) {
                if (matches(e.getValue())) {
                    found.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
                }
            }
        }
        return found;
    }

    final class Listener {
        private final EventListener<QuerySnapshot> eventListener;

        Listener(EventListener<QuerySnapshot> eventListener) {
            this.eventListener = eventListener;
        }

        void changed(String changedCollection, String id, Map<String, Object> before, Map<String, Object> after) {
            boolean was = matches(before), is = matches(after);
            if (!changedCollection.equals(collection) || (!was && !is)) {
                return;
            }
            DocumentChange.Type type = !is ? DocumentChange.Type.REMOVED
                    : was ? DocumentChange.Type.MODIFIED : DocumentChange.Type.ADDED;
            DocumentChange change = new DocumentChange(type, new QueryDocumentSnapshot(id, is ? after : before));
            // Change events reach listeners synchronously, on the thread that called set(), and
            // always with a null error.
            eventListener.onEvent(new QuerySnapshot(matches(), Collections.singletonList(change)), null);
        }
    }
}
