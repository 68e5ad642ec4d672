// Stub backend: private calls (start, accept, reject, cancel, exit), the privateCallState documents and in-call actions.
package stub.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Both sides follow a call through privateCallState/{uid} (PrivateCallDocumentEvent): the caller
 * sees CALLING and the receiver INCOMING_CALL, both READY_FOR_CALL once it is accepted, ON_CALL
 * once connected, NO_CALL at the end. A call to a popular user costs the caller coins per started
 * minute, which the popular user earns. An unanswered call rings out after RING_MILLIS as missed.
 * The document carries the server's safety settings (Matching.callSafety).
 */
final class PrivateCalls extends Area {

    /** PrivateCallStatusType values. */
    static final int NO_CALL = 1, CALLING = 2, INCOMING = 3, READY = 4, ON_CALL = 5;
    static final int COST_PER_MINUTE = 60;
    static final long RING_MILLIS = 60_000L;

    private static final class Session {
        final String id;
        final String caller;
        final String receiver;
        final int costPerMinute;
        final long startedAt;
        long acceptedAt;
        long connectedAt;
        long endedAt;

        Session(String id, String caller, String receiver, int costPerMinute, long startedAt) {
            this.id = id;
            this.caller = caller;
            this.receiver = receiver;
            this.costPerMinute = costPerMinute;
            this.startedAt = startedAt;
        }

        String other(String uid) {
            return caller.equals(uid) ? receiver : caller;
        }
    }

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> sessionOfUser = new HashMap<>();

    PrivateCalls(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("startPrivateCall", this::startPrivateCall);
        functions.on("acceptPrivateCall", this::acceptPrivateCall);
        functions.on("enterPrivateCallConnection", this::enterPrivateCallConnection);
        for (String name : new String[]{"rejectPrivateCall", "cancelPrivateCall", "endPrivateCall", "exitPrivateCall"}) {
            functions.on(name, this::end);
        }
        functions.on("privateCallUIShown", call -> Obj.of("success", session(call, call.user()) != null));
        functions.on("privateCallHeartbeat", this::privateCallHeartbeat);
        functions.on("sendPrivateCallGift", this::sendPrivateCallGift);
        functions.on("sendPrivateCallMessage", this::sendPrivateCallMessage);
        functions.on("getPrivateCallSettings", this::getPrivateCallSettings);
        functions.on("goddessPrivateCallDialogCheck", this::goddessPrivateCallDialogCheck);
        functions.flag("confirmClosePrivateCallPopUp");
    }

    /** What calling the user costs a minute: popular users are paid. */
    int costPerMinute(State.User user) {
        return user.popular ? COST_PER_MINUTE : 0;
    }

    private int costFor(State.User caller, State.User receiver) {
        return caller.popular ? 0 : costPerMinute(receiver);
    }

    /** APICallInfo: whether the viewer can call the user and the price a minute. */
    Map<String, Object> callInfo(State.User viewer, State.User user) {
        boolean available = viewer != null && user != null && viewer != user && !user.deleted
                && !services.social.eitherBlocks(viewer, user);
        return Obj.of("available", available, "cost", viewer == null || user == null ? 0 : costFor(viewer, user));
    }

    State.User otherOfSession(String sessionId, State.User user) {
        Session session = sessionId == null ? null : sessions.get(sessionId);
        return session != null && (session.caller.equals(user.uid) || session.receiver.equals(user.uid))
                ? state.user(session.other(user.uid)) : null;
    }

    private boolean busy(State.User user) {
        String id = sessionOfUser.get(user.uid);
        return id != null && sessions.get(id).endedAt == 0;
    }

    /** The caller's running session named by session_id (or their current one); null when none. */
    private Session session(Functions.Call call, State.User user) {
        String id = call.string("session_id") != null ? call.string("session_id") : sessionOfUser.get(user.uid);
        Session session = id == null ? null : sessions.get(id);
        return session != null && session.endedAt == 0
                && (session.caller.equals(user.uid) || session.receiver.equals(user.uid)) ? session : null;
    }

    // ------------------------------------------------------------------------------ documents

    private void writeState(Session session, State.User user, int type) {
        State.User other = state.user(session.other(user.uid));
        if (type == NO_CALL) {
            state.setDocument("privateCallState/" + user.uid, Obj.of("type", NO_CALL, "session_id", session.id, "other_uid", other.uid));
            return;
        }
        int cost = session.caller.equals(user.uid) ? session.costPerMinute : 0;
        Map<String, Object> document = Obj.of(
                "type", type,
                "call_type", session.costPerMinute == 0 ? 0 : session.caller.equals(user.uid) ? 1 : 2,  // a paid call: spending, earning
                "other_uid", other.uid,
                "session_id", session.id,
                "own_timestamp", State.timestamp(now()),
                "other_timestamp", State.timestamp(now()),
                "suitable_for_translation", false,
                "chat_available", true,
                "agora_id", user.agoraId(),
                "call_screen_type", 0,
                "is_favorite", services.social.isFavorite(user, other),
                "safety_status", 0,
                "show_call_safety_dialog", 0,
                "show_popular_rating", cost > 0,
                "show_vip_animation", services.wallet.vipState(other) > 0,
                "coin_spending_info_text", cost > 0 ? "This call costs " + cost + " coins a minute." : null,
                "other_profile", services.shapes.entry(other, user));
        document.putAll(services.matching.callSafety());
        state.setDocument("privateCallState/" + user.uid, document);
    }

    private void writeBoth(Session session, int callerType, int receiverType) {
        writeState(session, state.user(session.caller), callerType);
        writeState(session, state.user(session.receiver), receiverType);
    }

    // ------------------------------------------------------------------------------ flow

    private Object startPrivateCall(Functions.Call call) throws CallError {
        State.User caller = call.user();
        State.User receiver = call.string("receiver_id") != null ? call.otherUser("receiver_id")
                : state.userBySharedId(call.required("shared_id"));
        if (receiver == null || receiver == caller || receiver.deleted) {
            throw CallError.notFound("user");
        }
        services.social.requireNotBlocked(caller, receiver);
        services.accounts.requireNotBanned(caller);
        services.profiles.requireNotRestricted(caller);
        int cost = costFor(caller, receiver);
        services.wallet.requireCoins(caller, cost);
        if (busy(receiver)) {
            throw new CallError("FAILED_PRECONDITION", "busy", CallError.IGNORED, receiver.name() + " is in another call.");
        }
        Session previous = session(call, caller);
        if (previous != null) {
            finish(previous, caller);
        }
        Session session = new Session("pc" + state.randomId(16), caller.uid, receiver.uid, cost, now());
        sessions.put(session.id, session);
        sessionOfUser.put(caller.uid, session.id);
        sessionOfUser.put(receiver.uid, session.id);
        writeBoth(session, CALLING, INCOMING);
        services.later(RING_MILLIS, () -> {
            if (session.endedAt == 0 && session.acceptedAt == 0) {
                finish(session, state.user(session.caller));
            }
        });
        return Obj.success("session_id", session.id);
    }

    private Object acceptPrivateCall(Functions.Call call) throws CallError {
        State.User user = call.user();
        Session session = session(call, user);
        if (session == null || !session.receiver.equals(user.uid)) {
            throw CallError.failedPrecondition("The call has ended.");
        }
        if (session.acceptedAt == 0) {
            session.acceptedAt = now();
            writeBoth(session, READY, READY);
        }
        return Obj.success();
    }

    private Object enterPrivateCallConnection(Functions.Call call) throws CallError {
        State.User user = call.user();
        Session session = session(call, user);
        if (session == null || session.acceptedAt == 0) {
            return Obj.of("success", false);
        }
        if (session.connectedAt == 0) {
            session.connectedAt = now();
            writeBoth(session, ON_CALL, ON_CALL);
        }
        return Obj.success();
    }

    /** Reject, cancel, end and exit: whoever calls it ends the call for both. */
    private Object end(Functions.Call call) throws CallError {
        State.User user = call.user();
        Session session = session(call, user);
        if (session != null) {
            finish(session, user);
        }
        return Obj.success();
    }

    /** Ends a session: the other side is told, the minutes are paid, the call is logged. */
    private void finish(Session session, State.User endedBy) {
        if (session.endedAt != 0) {
            return;
        }
        session.endedAt = now();
        State.User caller = state.user(session.caller);
        State.User receiver = state.user(session.receiver);
        sessionOfUser.remove(caller.uid, session.id);
        sessionOfUser.remove(receiver.uid, session.id);
        boolean accepted = session.acceptedAt != 0;
        long from = session.connectedAt != 0 ? session.connectedAt : session.acceptedAt;
        long seconds = accepted ? (session.endedAt - from) / 1000 : 0;
        if (accepted && session.costPerMinute > 0) {
            int minutes = (int) Math.max(1, (seconds + 59) / 60);
            services.wallet.earn(receiver, services.wallet.chargeUpTo(caller, minutes * session.costPerMinute));
        }
        writeBoth(session, NO_CALL, NO_CALL);
        State.User other = state.user(session.other(endedBy.uid));
        services.callLog.event("privateCallEvents", session.id, other.uid, CallLog.EVENT_LEFT, Obj.of("exit_seconds", 0));
        services.callLog.record(caller, receiver, CallLog.KIND_PRIVATE, accepted, seconds);
    }

    private Object privateCallHeartbeat(Functions.Call call) throws CallError {
        State.User user = call.user();
        state.onlineHeartbeat(user, 4);
        Session session = session(call, user);
        if (session != null) {
            state.mergeDocument("privateCallState/" + user.uid, Obj.of("own_timestamp", State.timestamp(now())));
            state.mergeDocument("privateCallState/" + session.other(user.uid), Obj.of("other_timestamp", State.timestamp(now())));
        }
        return Obj.success();
    }

    private Session requireSession(Functions.Call call, State.User user) throws CallError {
        Session session = session(call, user);
        if (session == null) {
            throw CallError.failedPrecondition("The call has ended.");
        }
        return session;
    }

    private Object sendPrivateCallGift(Functions.Call call) throws CallError {
        State.User user = call.user();
        Session session = requireSession(call, user);
        return services.callLog.gift("privateCallEvents", session.id, user, state.user(session.other(user.uid)), call.integer("gift_id"));
    }

    private Object sendPrivateCallMessage(Functions.Call call) throws CallError {
        State.User user = call.user();
        Session session = requireSession(call, user);
        return services.callLog.chat("privateCallEvents", session.id, user, session.other(user.uid), call.required("text"));
    }

    private Object getPrivateCallSettings(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User called = call.otherUser("called_uid");
        boolean paidByOther = user.popular && !called.popular;
        return Obj.of(
                "is_popular_user_start_paid_call_active", paidByOther,
                "show_info_popup", paidByOther && !user.flags.containsKey("confirmClosePrivateCallPopUp"),
                "earning_by_min", paidByOther ? COST_PER_MINUTE : 0);
    }

    /** Whether to show the price dialog before calling a popular user: only when the call costs coins the caller has. */
    private Object goddessPrivateCallDialogCheck(Functions.Call call) throws CallError {
        State.User user = call.user();
        State.User receiver = call.otherUser("receiver_id");
        services.social.requireNotBlocked(user, receiver);
        int cost = costFor(user, receiver);
        services.wallet.requireCoins(user, cost);
        return Obj.of("success", cost > 0);
    }
}
