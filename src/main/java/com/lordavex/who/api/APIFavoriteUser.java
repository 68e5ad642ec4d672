/*
 * Favorite-user record built from a loosely typed map. The map constructor reads each optional key
 * on its own, so a bad user, status or livestream section is logged and left null while the rest
 * still parse. parseList applies the constructor to every list entry and drops entries that throw.
 * The Gson annotations name the same keys for direct serialization.
 */
package com.lordavex.who.api;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.lordavex.who.stream.model.APILivestreamBriefData;
import com.lordavex.who.utilities.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class APIFavoriteUser {

    @SerializedName("conversation_id")
    private String conversationId = null;
    @SerializedName("earnings")
    private Integer earnings = null;
    @SerializedName("id")
    private String id = null;
    @SerializedName("inboxOnlineStatus")
    private APIInboxOnlineStatus inboxOnlineStatus;
    @SerializedName("livestream")
    private APILivestreamBriefData livestream;
    @SerializedName("user")
    private APIUserProfile user = null;
    @SerializedName("should_listen_inbox_online_status")
    private boolean shouldListenInboxOnlineStatus;

    public APIFavoriteUser(HashMap hashMap, JsonSerializer serializer) {

        // A user is built only when uid, user and userExtra are all present. If the profile
        // constructor throws, id may already be set while user stays null.
        if (hashMap.containsKey("uid") && hashMap.containsKey("user") && hashMap.containsKey("userExtra")) {
            try {
                this.id = (String) hashMap.get("uid");
                this.user = new APIUserProfile(this.id, (HashMap) hashMap.get("user"), (HashMap) hashMap.get("userExtra"), serializer);
            } catch (Exception e) {
                Utilities.logDebugMessage("APIFavoriteUser", "failed to parse uid or user" + e);
            }
        }
        if (hashMap.containsKey("conversation_id")) {
            this.conversationId = (String) hashMap.get("conversation_id");
        }

        // This unchecked cast sits outside any try, so a null or non-boolean value throws out of
        // the constructor, and parseList then skips the whole entry.
        if (hashMap.containsKey("should_listen_inbox_online_status")) {
            this.shouldListenInboxOnlineStatus = (boolean) hashMap.get("should_listen_inbox_online_status");
        }

        if (hashMap.containsKey("inboxOnlineStatus")) {
            try {
                Map inboxOnlineStatus = (Map) hashMap.get("inboxOnlineStatus");

                Long lastOnline = APIUtils.getLong(inboxOnlineStatus, "last_online");
                Long lastBusy = APIUtils.getLong(inboxOnlineStatus, "last_busy");

                // Status is kept only if at least one time is present, and each time is read as
                // epoch milliseconds. For example, last_online 1000 with no last_busy gives a
                // Timestamp at Date(1000), a null busy time and null for the third field.
                if (lastOnline != null || lastBusy != null) {
                    this.inboxOnlineStatus = new APIInboxOnlineStatus(lastOnline != null ? new Timestamp(new Date(lastOnline)) : null, lastBusy != null ? new Timestamp(new Date(lastBusy)) : null, null);
                }
            } catch (Exception e) {
                Utilities.logError("APIFavoriteUser", "failed to parse inboxOnlineStatus data" + e);
            }
        }
        if (hashMap.containsKey("livestream") && hashMap.get("livestream") != null) {
            try {
                Gson gson = new Gson();
                // Round-trips the nested map through a Gson tree and back to JSON text so it can
                // be bound to the typed APILivestreamBriefData.
                this.livestream = gson.fromJson(gson.toJsonTree(hashMap.get("livestream")).toString(), new TypeToken<APILivestreamBriefData>() {
                }.getType());
            } catch (Exception e) {
                Utilities.logError("APIFavoriteUser", "failed to parse livestream data" + e);
            }
        }
        if (hashMap.containsKey("earnings") && hashMap.get("earnings") != null) {
            // Not wrapped in a try, so a value that is not an Integer throws and parseList drops
            // the entry.
            this.earnings = (Integer) hashMap.get("earnings");
        }
    }

    /**
     * Builds a record from an already parsed profile. Every other field keeps its default, so
     * conversation id, earnings, status and livestream are null and the listen flag is false.
     */
    public APIFavoriteUser(String id, APIUserProfile user) {
        this.id = id;
        this.user = user;
    }

    public static APIFavoriteUser[] parseList(ArrayList list, JsonSerializer serializer) {
        ArrayList<APIFavoriteUser> apiFavoriteUsers = new ArrayList<>();
        // Entries that are not HashMaps, or whose construction throws, are logged and skipped. The
        // result can be shorter than the input but keeps input order, and an empty list gives an
        // empty array.
        for (Object o : list) {
            try {
                HashMap hashMap = (HashMap) o;

                APIFavoriteUser apiFavoriteUser = new APIFavoriteUser(hashMap, serializer);
                apiFavoriteUsers.add(apiFavoriteUser);
            } catch (Exception e) {

                Utilities.logDebugMessage("APIFavoriteUser", "failed to cast favoriteUsers json to hasmap or failed to init APILiker" + e);

            }
        }

        APIFavoriteUser[] likes = new APIFavoriteUser[apiFavoriteUsers.size()];
        return apiFavoriteUsers.toArray(likes);
    }

    /**
     * Leaves out conversation id, livestream and inbox status.
     */
    public String toString() {
        return "APIFavoriteUser { " +
                "id:" + (id == null ? "null" : id) + ", " +
                "user:" + (user == null ? "null" : user.toString()) + ", " +
                "shouldListenInboxOnlineStatus:" + shouldListenInboxOnlineStatus + ", " +
                "earnings:" + earnings +
                " }";
    }

    public String getConversationId() {
        return conversationId;
    }

    public Integer getEarnings() {
        return earnings;
    }

    public String getId() {
        return id;
    }

    public APIInboxOnlineStatus getInboxOnlineStatus() {
        return inboxOnlineStatus;
    }

    public APILivestreamBriefData getLivestream() {
        return livestream;
    }

    public APIUserProfile getUser() {
        return user;
    }

    public void setInboxOnlineStatus(APIInboxOnlineStatus inboxOnlineStatus) {
        this.inboxOnlineStatus = inboxOnlineStatus;
    }

    public boolean isShouldListenInboxOnlineStatus() {
        return shouldListenInboxOnlineStatus;
    }
}
