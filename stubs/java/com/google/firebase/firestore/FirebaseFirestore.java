// Stand-in for firebase-firestore (not served): documents read from the stub backend and followed by long polling.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Only the app form exists here, while Firebase also has getInstance() for the default app.
     */
    public static FirebaseFirestore getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseFirestore firestore = INSTANCES.get(app.getName());
            if (firestore == null || firestore.app != app) {
                firestore = new FirebaseFirestore(app);
                INSTANCES.put(app.getName(), firestore);
            }
            return firestore;
        }
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /**
     * This stub takes new settings at any time and reads them nowhere else. Firebase throws
     * IllegalStateException once the instance has started.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    /** A path of an even number of segments, e.g. "onlineStatus/uid". */
    public DocumentReference document(String path) {
        if (path == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        String trimmed = path.replaceAll("^/+|/+$", "");
        String[] segments = trimmed.split("/");
        if (trimmed.isEmpty() || segments.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even"
                    + " number of segments, but " + path + " has " + (trimmed.isEmpty() ? 0 : segments.length));
        }
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        return new DocumentReference(this, trimmed);
    }

    FirebaseApp getApp() {
        return app;
    }
}
