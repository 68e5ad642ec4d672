// Stand-in for firebase-firestore (not served): one document path; listeners long-poll the stub backend for its changes.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import stub.firebase.Backend;

/**
 * This stub only listens to documents, while Firebase's DocumentReference also reads and writes
 * with get, set, update and delete.
 */
public class DocumentReference {

    private static final int WAIT_MILLIS = 20_000;

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * This method is package-private in this stub, whereas getPath is public on Firebase's
     * DocumentReference.
     */
    String getPath() {
        return path;
    }

    /** Snapshots on the main thread: the current one first, then one per change. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges,
                                                    EventListener<DocumentSnapshot> listener) {
        // The metadataChanges argument is ignored. Snapshots carry no metadata, such as whether
        // they came from cache or hold pending writes.
        return listen(Backend::onMain, listener);
    }

    /** Snapshots on the given executor; an error ends the listening. */
    ListenerRegistration listen(Executor executor, EventListener<DocumentSnapshot> listener) {
        Listening listening = new Listening(executor, listener);
        Backend.io().execute(listening);
        return listening;
    }

    private final class Listening implements Runnable, ListenerRegistration {
        private final Executor executor;
        private final EventListener<DocumentSnapshot> listener;
        private final HttpURLConnection[] connection = new HttpURLConnection[1];
        private volatile boolean removed;

        Listening(Executor executor, EventListener<DocumentSnapshot> listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public void remove() {
            removed = true;
            HttpURLConnection open = connection[0];
            if (open != null) {
                open.disconnect();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            long version = -1;
            long backoff = 500;
            while (!removed) {
                try {
                    String url = Backend.endpoint("/_stub/firestore/document?path=" + Backend.encode(path)
                            + "&after=" + version + "&wait_ms=" + WAIT_MILLIS);
                    Backend.Reply reply = Backend.get(url, Backend.idToken(firestore.getApp()),
                            WAIT_MILLIS + 15_000, connection);
                    if (removed) {
                        return;
                    }
                    Map<String, Object> json = reply.json(true);
                    if (!reply.ok() || json == null) {
                        String[] error = reply.error();
                        deliver(null, new FirebaseFirestoreException(error[1] == null ? "HTTP " + reply.status : error[1],
                                FirebaseFirestoreException.Code.fromStatus(error[0])));
                        return;
                    }
                    backoff = 500;
                    long newVersion = ((Number) json.get("version")).longValue();
                    if (newVersion == version) {
                        continue;
                    }
                    version = newVersion;
                    Object data = json.get("data");
                    boolean exists = Boolean.TRUE.equals(json.get("exists")) && data instanceof Map;
                    Map<String, Object> values = exists ? (Map<String, Object>) decode(data) : null;
                    deliver(new DocumentSnapshot(DocumentReference.this, values), null);
                } catch (IOException e) {
                    // Offline: keep trying, as Firestore does, until the listener is removed.
                    if (removed) {
                        return;
                    }
                    try {
                        Thread.sleep(backoff);
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                    backoff = Math.min(backoff * 2, 10_000);
                } catch (RuntimeException e) {
                    deliver(null, new FirebaseFirestoreException(String.valueOf(e.getMessage()),
                            FirebaseFirestoreException.Code.INTERNAL));
                    return;
                }
            }
        }

        private void deliver(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
            executor.execute(() -> {
                if (!removed) {
                    listener.onEvent(snapshot, error);
                }
            });
        }
    }

    /** Timestamps travel as {"__type__": "timestamp", "seconds", "nanoseconds"}. */
    @SuppressWarnings("unchecked")
    private static Object decode(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if ("timestamp".equals(map.get("__type__"))) {
                return new Timestamp(((Number) map.get("seconds")).longValue(),
                        ((Number) map.get("nanoseconds")).intValue());
            }
            Map<String, Object> decoded = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                decoded.put(entry.getKey(), decode(entry.getValue()));
            }
            return decoded;
        }
        if (value instanceof List) {
            List<Object> decoded = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                decoded.add(decode(item));
            }
            return decoded;
        }
        return value;
    }
}
