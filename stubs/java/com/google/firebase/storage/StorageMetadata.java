// Stand-in for firebase-storage (not served): metadata sent with an upload.
package com.google.firebase.storage;

/**
 * Keeps only the content type, unlike real Firebase metadata.
 */
public class StorageMetadata {

    final String contentType;

    private StorageMetadata(Builder builder) {
        this.contentType = builder.contentType;
    }

    public static class Builder {
        private String contentType;

        public Builder() {
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(this);
        }
    }
}
