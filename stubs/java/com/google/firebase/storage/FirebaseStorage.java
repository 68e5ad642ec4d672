// Stand-in for firebase-storage (not served): the bucket of one FirebaseApp, kept by the stub backend.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseStorage storage = INSTANCES.get(app.getName());
            if (storage == null || storage.app != app) {
                storage = new FirebaseStorage(app);
                INSTANCES.put(app.getName(), storage);
            }
            return storage;
        }
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    FirebaseApp getApp() {
        return app;
    }
}
