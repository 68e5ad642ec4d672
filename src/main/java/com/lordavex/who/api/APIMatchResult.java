/*
 * Holds a user id and a room id; toString prints both and shows a missing one as "null".
 */
package com.lordavex.who.api;

public class APIMatchResult {

    private String userId;
    private String roomId;

    @Override
    public String toString() {
        return "APIMatchResult { userID:" + (userId == null ? "null" : userId) + ", roomID:" + (roomId == null ? "null" : roomId) + ", }";
    }
}
