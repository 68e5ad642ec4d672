// Stand-in for firebase-firestore (not served): client settings; the stand-in keeps no local cache either way.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        this.persistenceEnabled = builder.persistenceEnabled;
    }

    @Override
    public String toString() {
        return "FirebaseFirestoreSettings{persistenceEnabled=" + persistenceEnabled + "}";
    }

    /**
     * Only persistence can be set here, while Firebase's builder also sets host, SSL and cache
     * size.
     */
    public static final class Builder {
        private boolean persistenceEnabled = true;

        public Builder() {
        }

        public Builder setPersistenceEnabled(boolean enabled) {
            this.persistenceEnabled = enabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
