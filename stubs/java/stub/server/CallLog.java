// Stub backend: call history (random and private calls), missed-call counts and the per-user call event documents.
package stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A finished call is one record; each side sees it from its own direction (APICallDetail). Calls
 * also talk to the call screens through Firestore documents publicCallEvents/{room}_{uid} and
 * privateCallEvents/{session}_{uid}: {events: newest first [{id, type, data}], created_at,
 * updated_at}, with the event types the call screens handle (1 coins, 2 coin chat accepted,
 * 3 out of coins, 4 other side left, 5 gift, 6 coin chat request, 7 coin chat started, 8 chat).
 */
final class CallLog extends Area {

    static final int PAGE_SIZE = 20;
    static final int KIND_RANDOM = 1, KIND_PRIVATE = 2;
    /** APICallTypeEnum and APICallDirectionEnum. */
    static final int TYPE_MISSED = 1, TYPE_RANDOM = 2, TYPE_INCOMING = 3, TYPE_OUTGOING = 4;
    static final int DIRECTION_INCOMING = 1, DIRECTION_OUTGOING = 2;
    static final int EVENT_COINS = 1, EVENT_COIN_CHAT_ACCEPTED = 2, EVENT_OUT_OF_COINS = 3, EVENT_LEFT = 4, EVENT_GIFT = 5,
            EVENT_COIN_CHAT_REQUEST = 6, EVENT_COIN_CHAT_STARTED = 7, EVENT_CHAT = 8;
    static final int MAX_EVENTS = 50;

    /** {caller, receiver, kind, accepted, seconds, at}, oldest first. */
    private final List<Map<String, Object>> records = new ArrayList<>();
    private final Map<String, Integer> unseenMissed = new HashMap<>();
    private int eventIds;

    CallLog(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("getCallHistory", this::getCallHistory);
    }

    /** Records a finished call and tells both sides (new_call_history_record, unseen_missed_call). */
    void record(State.User caller, State.User receiver, int kind, boolean accepted, long seconds) {
        Map<String, Object> record = Obj.of("caller", caller.uid, "receiver", receiver.uid, "kind", kind,
                "accepted", accepted, "seconds", seconds, "at", now());
        records.add(record);
        boolean missed = kind == KIND_PRIVATE && !accepted;
        for (State.User user : new State.User[]{caller, receiver}) {
            services.push(user.uid, "new_call_history_record", Obj.of("call", item(record, user),
                    "is_missedCall", missed && user == receiver));
        }
        if (missed) {
            services.push(receiver.uid, "unseen_missed_call", Obj.of("count", unseenMissed.merge(receiver.uid, 1, Integer::sum)));
        }
        if (kind == KIND_PRIVATE) {
            services.messaging.postCallInfo(caller, receiver, accepted, seconds);
        }
    }

    private int type(Map<String, Object> record, State.User viewer) {
        if ((int) record.get("kind") == KIND_RANDOM) {
            return TYPE_RANDOM;
        }
        boolean outgoing = viewer.uid.equals(record.get("caller"));
        return outgoing ? TYPE_OUTGOING : Boolean.TRUE.equals(record.get("accepted")) ? TYPE_INCOMING : TYPE_MISSED;
    }

    /** APICallHistoryItem of a record for one side. */
    private Map<String, Object> item(Map<String, Object> record, State.User viewer) {
        String otherUid = viewer.uid.equals(record.get("caller")) ? (String) record.get("receiver") : (String) record.get("caller");
        State.User other = state.user(otherUid);
        Map<String, Object> item = services.shapes.entry(other, viewer);
        item.put("call_details", Obj.of(
                "call_type", type(record, viewer),
                "call_direction", viewer.uid.equals(record.get("caller")) ? DIRECTION_OUTGOING : DIRECTION_INCOMING,
                "duration", Boolean.TRUE.equals(record.get("accepted")) ? record.get("seconds") : null,  // none: not answered
                "event_time", record.get("at")));
        item.put("block_status", services.social.blockStatus(viewer, other));
        item.put("message_availability", !services.social.eitherBlocks(viewer, other));
        return item;
    }

    private Object getCallHistory(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        boolean missedOnly = call.bool("is_missed_call_only");
        List<Map<String, Object>> own = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Map<String, Object> record = records.get(i);
            boolean mine = viewer.uid.equals(record.get("caller")) || viewer.uid.equals(record.get("receiver"));
            String otherUid = viewer.uid.equals(record.get("caller")) ? (String) record.get("receiver") : (String) record.get("caller");
            State.User other = state.user(otherUid);
            if (mine && other != null && !other.deleted && (!missedOnly || type(record, viewer) == TYPE_MISSED)) {
                own.add(record);
            }
        }
        if (unseenMissed.getOrDefault(viewer.uid, 0) > 0) {
            unseenMissed.put(viewer.uid, 0);
            services.push(viewer.uid, "unseen_missed_call", Obj.of("count", 0));
        }
        Obj.Page<Map<String, Object>> page = Obj.page(own, call.string("next"), PAGE_SIZE);
        return Obj.of("calls", Obj.list(page.items, record -> item(record, viewer)), "meta", page.meta());
    }

    /** Seconds two users talked in accepted calls. */
    long talkSeconds(State.User a, State.User b) {
        long seconds = 0;
        for (Map<String, Object> record : records) {
            boolean between = (a.uid.equals(record.get("caller")) && b.uid.equals(record.get("receiver")))
                    || (b.uid.equals(record.get("caller")) && a.uid.equals(record.get("receiver")));
            if (between && Boolean.TRUE.equals(record.get("accepted"))) {
                seconds += (long) record.get("seconds");
            }
        }
        return seconds;
    }

    /**
     * A chat line in a call: the other side gets it as a chat event; the reply shows it as the sender's own.
     * No "language": the app shows that field as the line's translation, and the stub translates nothing.
     */
    Map<String, Object> chat(String collection, String callId, State.User from, String toUid, String text) {
        event(collection, callId, toUid, EVENT_CHAT,
                Obj.of("message", Obj.of("owner", Messaging.OWNER_OTHER, "text", text)));
        return Obj.success("message", Obj.of("owner", Messaging.OWNER_SELF, "text", text));
    }

    /** A gift in a call: paid by the sender, shown to the other side as a gift event; the reply has the sender's coins. */
    Map<String, Object> gift(String collection, String callId, State.User from, State.User to, Integer giftId) throws CallError {
        Map<String, Object> gift = services.settings.requireGift(giftId);
        services.wallet.sendGift(from, to, gift, collection);
        event(collection, callId, to.uid, EVENT_GIFT, Obj.of("gift", gift,
                "call_coin_earnings", to.popular ? WelcomeSettings.cost(gift) : 0, "coin_info", services.wallet.coinInfo(to)));
        return Obj.of("coin_info", services.wallet.coinInfo(from));
    }

    /** Adds an event to a call event document, e.g. event("publicCallEvents", room, uid, EVENT_GIFT, data). */
    @SuppressWarnings("unchecked")
    void event(String collection, String callId, String uid, int type, Map<String, Object> data) {
        String path = collection + "/" + callId + "_" + uid;
        Map<String, Object> document = state.document(path);
        if (document == null) {
            document = Obj.of("events", new ArrayList<>(), "created_at", State.timestamp(now()));
        }
        List<Object> events = (List<Object>) document.get("events");
        events.add(0, Obj.of("id", ++eventIds, "type", type, "data", data));
        while (events.size() > MAX_EVENTS) {
            events.remove(events.size() - 1);
        }
        document.put("updated_at", State.timestamp(now()));
        state.setDocument(path, document);
    }
}
