/*
 * Liker record parsed from a loosely typed map, laid out like the favorite-user record plus seen
 * state, talk time and a timestamp. Each optional section is read separately, and failures in the
 * user or status blocks are only logged. parseList builds one record per entry and skips entries
 * that throw.
 */
package com.lordavex.who.api;

import com.google.firebase.Timestamp;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;
import com.lordavex.who.domain.converter.JsonSerializer;
import com.lordavex.who.utilities.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class APILiker {

    private String conversationId = null;
    private String id = null;
    private APIInboxOnlineStatus inboxOnlineStatus;
    /**
     * Defaults to true, so an entry without is_seen counts as seen.
     */
    private boolean isSeen = true;
    private Long talkTime = null;
    private Date timestamp = null;
    private APIUserProfile user = null;
    private boolean shouldListenInboxOnlineStatus;

    public APILiker(HashMap hashMap, JsonSerializer serializer) {
        if (hashMap.containsKey("uid") && hashMap.containsKey("user") && hashMap.containsKey("userExtra")) {
            try {
                this.id = (String) hashMap.get("uid");
                this.user = new APIUserProfile(this.id, (HashMap) hashMap.get("user"), (HashMap) hashMap.get("userExtra"), serializer);
            } catch (Exception e) {
                Utilities.logError("APILiker", "failed to parse uid or user" + e);
            }
        }

        if (hashMap.containsKey("is_seen")) {
            // Unchecked cast outside any try: a null or non-boolean value throws, and parseList
            // skips the entry.
            this.isSeen = (boolean) hashMap.get("is_seen");
        }

        // talkTime and timestamp take whatever the APIUtils helpers return, with no presence check
        // here.
        this.talkTime = APIUtils.getLong(hashMap, "talk_time");

        this.timestamp = APIUtils.getDate(hashMap, "timestamp");

        // HashMap.get gives null for an absent key, so conversationId is then null. A non-String
        // value throws ClassCastException out of the constructor.
        this.conversationId = (String) hashMap.get("conversation_id");

        if (hashMap.containsKey("should_listen_inbox_online_status")) {
            this.shouldListenInboxOnlineStatus = (boolean) hashMap.get("should_listen_inbox_online_status");
        }

        // Unlike the favorite-user parser, this also requires a non-null value and reads
        // last_goddess_online as a third time, all as epoch milliseconds. The status is set if any
        // one of the three is present.
        if (hashMap.containsKey("inboxOnlineStatus") && hashMap.get("inboxOnlineStatus") != null) {


            try {
                Map inboxOnlineStatus = (Map) hashMap.get("inboxOnlineStatus");

                Long lastOnline = APIUtils.getLong(inboxOnlineStatus, "last_online");
                Long lastBusy = APIUtils.getLong(inboxOnlineStatus, "last_busy");
                Long goddessOnline = APIUtils.getLong(inboxOnlineStatus, "last_goddess_online");

                if (lastOnline != null || lastBusy != null || goddessOnline != null) {
                    this.inboxOnlineStatus = new APIInboxOnlineStatus(lastOnline != null ? new Timestamp(new Date(lastOnline)) : null, lastBusy != null ? new Timestamp(new Date(lastBusy)) : null, goddessOnline != null ? new Timestamp(new Date(goddessOnline)) : null);
                }
            } catch (Exception e) {
                Utilities.logError("APILiker", "failed to parse apiInboxOnlineStatusSettings data" + e);
            }
        }
    }

    public static APILiker[] parseList(ArrayList list, JsonSerializer serializer) {
        ArrayList<APILiker> apiLikers = new ArrayList<>();
        // Non-map entries, and entries whose constructor throws, are logged and dropped, so the
        // array may be shorter than the list but keeps its order.
        for (Object o : list) {
            try {
                HashMap hashMap = (HashMap) o;

                APILiker likers = new APILiker(hashMap, serializer);
                apiLikers.add(likers);
            } catch (Exception e) {

                Utilities.logError("APILiker", "failed to cast apiLiker json to hasmap or failed to init APILiker" + e);

            }
        }

        APILiker[] likes = new APILiker[apiLikers.size()];
        return apiLikers.toArray(likes);
    }

    /**
     * Leaves out conversation id, timestamp and inbox status.
     */
    public String toString() {
        return "APILiker { " +
                "id:" + (id == null ? "null" : id) + ", " +
                "user:" + (user == null ? "null" : user.toString()) + ", " +
                "isSeen:" + isSeen + ", " +
                "talkTime:" + (talkTime == null ? "null" : talkTime) +
                " }";
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public APIInboxOnlineStatus getInboxOnlineStatus() {
        return inboxOnlineStatus;
    }

    public APIUserProfile getUser() {
        return user;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setInboxOnlineStatus(APIInboxOnlineStatus inboxOnlineStatus) {
        this.inboxOnlineStatus = inboxOnlineStatus;
    }

    public boolean isShouldListenInboxOnlineStatus() {
        return shouldListenInboxOnlineStatus;
    }
}
