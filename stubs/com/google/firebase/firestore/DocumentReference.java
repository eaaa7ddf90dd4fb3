// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): one document of the
// shipped data file (see FirebaseFirestore). get() reads it; listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /**
     * Completes the task before returning, unlike Firestore, which answers later from cache or
     * server; a failure here is an IOException, not a FirebaseFirestoreException.
     */
    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        try {
            Object documents = firestore.data().get(collection);
            Object fields = documents instanceof Map ? ((Map<String, Object>) documents).get(id) : null;
            source.setResult(new DocumentSnapshot(id, fields instanceof Map ? (Map<String, Object>) fields : null));
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
