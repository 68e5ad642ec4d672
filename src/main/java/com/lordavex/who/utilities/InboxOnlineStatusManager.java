/*
 * Keeps one API online-status subscription per inbox uid, caches the latest status per uid and
 * passes updates on to external listeners. All subscriptions share one internal listener. It
 * stores each status in statuses and forwards it; on an error it drops that uid's subscription and
 * cache entry before forwarding. detachAll removes every subscription but keeps the uids in
 * statuses with null values, and reattachAll subscribes each cached uid again, so the two act as
 * pause and resume. A uid enters statuses only when its first status arrives, so a uid detached
 * before that is not reattached.
 */
package com.lordavex.who.utilities;

import javax.inject.Inject;
import android.content.Context;

import com.google.firebase.firestore.ListenerRegistration;
import com.lordavex.who.api.API;
import com.lordavex.who.api.APIError;
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class InboxOnlineStatusManager {

    private static String logTag = "InboxOnlineStatusManager";
    /**
     * Maps uid to ListenerRegistration. detachAll sets it to null, and attachListener or
     * reattachAll rebuilds it.
     */
    private HashMap registrations;
    /**
     * Maps uid to its latest APIInboxOnlineStatus; after detachAll the values are null but the
     * keys remain.
     */
    private HashMap statuses;
    private InboxOnlineStatusListener listener;
    public static String inboxOnlineStatusCollection = "inbox_online_status";
    private ArrayList listeners;
    API api;
    /**
     * This class only ever sets this flag to true; detached is set by detachAll and cleared by
     * reattachAll.
     */
    public boolean newListenerAttached;
    public boolean detached;

    @Inject
    public InboxOnlineStatusManager(API api) {
        this.api = api;
        registrations = new HashMap();
        statuses = new HashMap();
        listeners = new ArrayList();
        createInternalListener();
    }

    public void attachListener(String uid) {
        if (listener == null) {
            createInternalListener();
        }
        if (registrations == null) {
            registrations = new HashMap();
        }
        // A uid already registered is skipped, so repeated calls add no second subscription. A
        // null registration from the API leaves the uid out of the map, so a later call tries
        // again.
        if (!registrations.containsKey(uid)) {
            newListenerAttached = true;
            ListenerRegistration listenerRegistration = api.attachInboxOnlineStatusListener(uid, listener);
            if (listenerRegistration != null) {
                registrations.put(uid, listenerRegistration);
            }
        }
    }

    // Removes all registrations but keeps the cached uids (with null values) so they can be reattached.
    public void detachAll() {
        if (registrations != null) {
            if (registrations.keySet().size() > 0) {
                for (Object uid : registrations.keySet()) {
                    // Each removal is wrapped in its own try, so one failing registration does not
                    // stop the rest.
                    try {
                        if (registrations.get(uid) != null) {
                            ((ListenerRegistration)registrations.get(uid)).remove();
                        }
                    } catch (Exception e) {}
                }
                registrations.clear();
            }
        }
        registrations = null;
        if (statuses != null) {
             Set<Map.Entry<String, APIInboxOnlineStatus>> entrySet = statuses.entrySet();
            Iterator<Map.Entry<String, APIInboxOnlineStatus>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, APIInboxOnlineStatus> next = iterator.next();
                // setValue on an entry is not a structural change, so the iteration stays valid
                // and the keys remain for reattachAll.
                next.setValue(null);
            }
        }
        detached = true;
        Utilities.logDebugMessage(logTag, "detachedAllInboxOnlineStatusesAndClearedCacheValues");
    }

    public void detachListener(String uid) {
        if (registrations != null) {
            if (registrations.keySet().size() > 0) {
                try {
                    // The uid leaves the map only after remove() returns; a uid with no
                    // registration is ignored.
                    if (registrations.get(uid) != null) {
                        ((ListenerRegistration)registrations.get(uid)).remove();
                        registrations.remove(uid);
                    }
                } catch (Exception e) {}
            }
        }
    }

    public void reattachAll(Context context) {
        detached = false;
        if (statuses == null || context == null) {
            return;
        }
        // A fresh map means no cached uid is skipped as already registered.
        registrations = new HashMap();
        for (Object uid: statuses.keySet()) {
            attachListenerWithContext(context, (String) uid);
            Utilities.logDebugMessage(logTag, "reattachedInboxOnlineStatus: " + uid);
        }
        Utilities.logDebugMessage(logTag, "reattachedAllInboxOnlineStatuses");
    }

    public void addListener(InboxOnlineStatusListener listener) {
        // Adding is deduplicated by equals, so one listener gets each update once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void createInternalListener() {
        listener = new InboxOnlineStatusListener() {
            @Override
            public void onStatus(String uid, APIInboxOnlineStatus inboxOnlineStatus) {
                if (statuses == null) {
                    statuses = new HashMap();
                }
                statuses.put(uid, inboxOnlineStatus);
                if (!listeners.isEmpty()) {
                    for (InboxOnlineStatusListener listener : (ArrayList<InboxOnlineStatusListener>)listeners) {
                        listener.onStatus(uid, inboxOnlineStatus);
                    }
                }
            }

            @Override
            public void onError(String uid, APIError error) {
                detachListener(uid);
                // After detachListener, this removal drops the uid from both maps, so reattachAll
                // will not subscribe it again.
                statuses.remove(uid);
                if (!listeners.isEmpty()) {
                    for (InboxOnlineStatusListener listener : (ArrayList<InboxOnlineStatusListener>)listeners) {
                        listener.onError(uid, error);
                    }
                }
            }
        };
    }

    public void attachListenerWithContext(Context context, String uid) {
        // A null context means no subscription; otherwise this behaves exactly like
        // attachListener.
        if (context == null) {
            return;
        }
        attachListener(uid);
    }

    public HashMap getStatuses() {
        // The live map is returned, so callers see later updates and the null values left by
        // detachAll.
        return statuses;
    }

    public void removeListener(InboxOnlineStatusListener listener) {
        listeners.remove(listener);
    }

    public interface InboxOnlineStatusListener {
        public void onStatus(String uid, APIInboxOnlineStatus inboxOnlineStatus);

        public void onError(String uid, APIError apiError);
    }
}
