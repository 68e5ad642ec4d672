// Stand-in for firebase-firestore (not served): a document's data at one moment (null data when it does not exist).
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    /**
     * Object or Map gives a copy of the data (numbers Long or Double, timestamps
     * com.google.firebase.Timestamp); another class is filled field by field from the data.
     */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        if (valueType == Object.class || valueType.isAssignableFrom(LinkedHashMap.class)) {
            return valueType.cast(new LinkedHashMap<>(data));
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{path=" + reference.getPath() + ", data=" + data + "}";
    }
}
