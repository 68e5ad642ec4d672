// Stand-in for firebase-firestore (not served): whether metadata-only changes raise snapshots (the stand-in has none).
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE
}
