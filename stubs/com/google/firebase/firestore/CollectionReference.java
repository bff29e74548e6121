// Stand-in for the Firestore client SDK (com.google.firebase:firebase-firestore), which no registry
// here serves, and for its server, which can't be had: an in-memory database in this process.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, collection, id);
    }
}
