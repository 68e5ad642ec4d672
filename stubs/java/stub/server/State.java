// Stub backend: the in-memory state of the stub server (users, sessions and tokens, documents, files).
package stub.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.common.Json;

/**
 * Everything the stub backend knows. All methods lock this object; document readers wait on it
 * for changes.
 */
public final class State {

    static final long ID_TOKEN_SECONDS = 3600;
    static final long CUSTOM_TOKEN_MILLIS = 3_600_000L;
    static final long APP_CHECK_TOKEN_MILLIS = 3_600_000L;
    static final int CALL_LOG_LIMIT = 1000;

    /** One account. Fields are read and written under the State lock. */
    public static final class User {
        public final String uid;
        public final long createdAt;
        public final String sharedId;
        /** Profile fields under the keys the app sends and reads (name, gender, lang, ...). */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        public String androidId;
        public String phoneNumber;
        public Object deviceInfo;
        public Object deviceExtraInfo;
        public Object socketDevice;
        public String pushToken;
        public String analyticsId;
        public int coins;
        public int coinsPurchased;
        public int matchAllowance = 10;
        public int messageAllowance = 10;
        /** A popular user ("goddess"): listed in discover, paid for calls and messages, earns coins. */
        public boolean popular;
        public boolean verified;
        public boolean deleted;
        public String livestreamId;
        public int entries;
        public long lastEntryAt;
        public int onlineStatus = -1;
        public String socketState;
        public boolean inBackground;
        public long lastOnlineAt;
        public long lastBusyAt;
        /** ISO country code, from the client parameters. */
        public String country;
        public String email;
        public String googleAccount;
        /** Coins earned as a popular user (gifts, paid calls, messages). */
        public long earnings;
        /** Photos and story videos: {id, name (storage object), thumbnail (storage object), review_status}. */
        public final List<Map<String, Object>> photos = new ArrayList<>();
        public final List<Map<String, Object>> videos = new ArrayList<>();
        /** Flags set by the tutorial and popup functions, by function name, with the time they were set. */
        public final Map<String, Object> flags = new LinkedHashMap<>();
        /** Settings the user chose: discover countries, age filter, chat settings, VIP privileges. */
        public final Map<String, Object> preferences = new LinkedHashMap<>();

        User(String uid, String sharedId, long createdAt) {
            this.uid = uid;
            this.sharedId = sharedId;
            this.createdAt = createdAt;
        }

        /** A stable positive number for the user's Agora id. */
        public int agoraId() {
            return (uid.hashCode() & 0x3fffffff) + 1;
        }

        public String name() {
            Object name = profile.get("name");
            return name instanceof String ? (String) name : "";
        }

        public int gender() {
            Object gender = profile.get("gender");
            return gender instanceof Number ? ((Number) gender).intValue() : 0;
        }

        /** Age in years from a "yyyy-MM-dd" birthday, or null. */
        Integer age() {
            Object birthday = profile.get("birthday");
            if (!(birthday instanceof String)) {
                return null;
            }
            try {
                // a date, or the app's UTC minute stamp of one ("2000-12-20T00:00Z")
                return Period.between(LocalDate.parse(((String) birthday).substring(0, 10)), LocalDate.now()).getYears();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** A signed-in session of a user. */
    public static final class Session {
        public final String uid;
        public final String idToken;
        public final String refreshToken;
        public final long expiresInSeconds;

        Session(String uid, String idToken, String refreshToken, long expiresInSeconds) {
            this.uid = uid;
            this.idToken = idToken;
            this.refreshToken = refreshToken;
            this.expiresInSeconds = expiresInSeconds;
        }
    }

    private static final class Token {
        final String uid;
        final long expiresAt;

        Token(String uid, long expiresAt) {
            this.uid = uid;
            this.expiresAt = expiresAt;
        }

        boolean valid() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    private static final class Document {
        Map<String, Object> data;
        long version;
    }

    /** A stored upload. */
    public static final class StoredFile {
        public final String name;
        public final byte[] bytes;
        public final String contentType;
        public final String uploaderUid;
        public final long uploadedAt;

        StoredFile(String name, byte[] bytes, String contentType, String uploaderUid, long uploadedAt) {
            this.name = name;
            this.bytes = bytes;
            this.contentType = contentType;
            this.uploaderUid = uploaderUid;
            this.uploadedAt = uploadedAt;
        }
    }

    private static final class Verification {
        final String phoneNumber;
        final String code;
        final long expiresAt;

        Verification(String phoneNumber, String code, long expiresAt) {
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> deviceOwners = new HashMap<>();
    private final Map<String, String> phoneOwners = new HashMap<>();
    private final Map<String, Token> customTokens = new HashMap<>();
    private final Map<String, Token> idTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> socketTokens = new HashMap<>();
    private final Map<String, String> socketTokenOfUser = new HashMap<>();
    private final Map<String, Document> documents = new HashMap<>();
    private long documentClock;
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, Verification> verifications = new HashMap<>();
    private final Map<String, String> latestCodes = new HashMap<>();
    private final Map<String, Long> appCheckTokens = new HashMap<>();
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final List<Map<String, Object>> calls = new ArrayList<>();
    private long clockOffset;

    State() {
        settings.put("forceUpdate", false);
        Map<String, Object> analytics = new LinkedHashMap<>();
        analytics.put("subscriptionActive", false);
        analytics.put("diagnosisOptions", new ArrayList<>());
        settings.put("analyticsSettings", analytics);
        settings.put("userProperties", new LinkedHashMap<>());
        settings.put("crashProperties", new ArrayList<>());
        settings.put("allInappPurchaseProductIDs", new ArrayList<>());
        settings.put("allSubPurchaseProductIDs", new ArrayList<>());
        settings.put("search_user_photo_url_list", new ArrayList<>());
        settings.put("public_call_heartbeat_on_ws", false);
        settings.put("UIStrings", new LinkedHashMap<>(Map.of("earning_hybrid_page_title", "Coin gains",
                "match_call_safety_dialog_title", "Your call is private",
                "match_call_safety_dialog_description", "This paid call is private and no longer monitored. Stay kind, and report anyone who makes you feel unsafe.",
                "private_call_safety_dialog_title", "Your call is private",
                "private_call_safety_dialog_description", "This call is private and not monitored. Stay kind, and report anyone who makes you feel unsafe.")));
        Map<String, Object> quality = new LinkedHashMap<>();
        for (String kind : new String[]{"public_call", "private_call", "public_livestream", "private_livestream"}) {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("normal", Map.of("width", 640, "height", 360, "fps", 15));
            params.put("high_definition", Map.of("width", 1280, "height", 720, "fps", 15));
            quality.put(kind, params);
        }
        Map<String, Object> implementation = new LinkedHashMap<>();
        implementation.put("agora_video_quality_settings", quality);
        settings.put("IMPLEMENTATION_CONFIGURATION", implementation);
    }

    // ---------------------------------------------------------------------------------- clock

    /** The server's time in epoch milliseconds; tests move it on with {@link #advanceClock}. */
    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the server's clock forward, e.g. a day to make a daily reward claimable again. */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    // ----------------------------------------------------------------------------------- ids

    String randomId(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return id.toString();
    }

    String randomDigits(int length) {
        StringBuilder digits = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            digits.append((char) ('0' + random.nextInt(10)));
        }
        return digits.toString();
    }

    // --------------------------------------------------------------------------------- users

    public synchronized User createUser() {
        String uid;
        do {
            uid = randomId(28);
        } while (users.containsKey(uid));
        return createUser(uid);
    }

    /** A user under a fixed uid (the support account the app names "support"). */
    public synchronized User createUser(String uid) {
        String sharedId;
        do {
            sharedId = String.valueOf(10_000_000 + random.nextInt(90_000_000));
        } while (sharedIdTaken(sharedId));
        long now = now();
        User user = new User(uid, sharedId, now);
        user.profile.put("name", "");
        user.profile.put("gender", 0);
        user.profile.put("lang", "_");
        users.put(uid, user);
        Map<String, Object> unseen = new LinkedHashMap<>();
        unseen.put("unseen_count", 0);
        unseen.put("others_unseen_count", 0);
        unseen.put("timestamp", timestamp(now));
        setDocument("unseenConversationInfo/" + uid, unseen);
        return user;
    }

    private boolean sharedIdTaken(String sharedId) {
        for (User user : users.values()) {
            if (user.sharedId.equals(sharedId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userBySharedId(String sharedId) {
        for (User user : users.values()) {
            if (user.sharedId.equals(sharedId)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByDevice(String androidId) {
        return user(deviceOwners.get(androidId));
    }

    synchronized void bindDevice(User user, String androidId) {
        user.androidId = androidId;
        deviceOwners.put(androidId, user.uid);
    }

    // ---------------------------------------------------------------------- tokens, sessions

    public synchronized String issueCustomToken(String uid) {
        String token = "ct." + randomId(40);
        customTokens.put(token, new Token(uid, System.currentTimeMillis() + CUSTOM_TOKEN_MILLIS));
        return token;
    }

    /** A session for a valid custom token, else null. */
    synchronized Session signInWithCustomToken(String customToken) {
        Token token = customToken == null ? null : customTokens.get(customToken);
        if (token == null || !token.valid() || !users.containsKey(token.uid)) {
            return null;
        }
        return newSession(token.uid);
    }

    private Session newSession(String uid) {
        String refreshToken = "rt." + randomId(40);
        refreshTokens.put(refreshToken, uid);
        return new Session(uid, newIdToken(uid), refreshToken, ID_TOKEN_SECONDS);
    }

    private String newIdToken(String uid) {
        String idToken = "it." + randomId(40);
        idTokens.put(idToken, new Token(uid, System.currentTimeMillis() + ID_TOKEN_SECONDS * 1000L));
        return idToken;
    }

    /** A new ID token for a valid refresh token, else null. */
    synchronized Session refresh(String refreshToken) {
        String uid = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (uid == null || !users.containsKey(uid)) {
            return null;
        }
        return new Session(uid, newIdToken(uid), refreshToken, ID_TOKEN_SECONDS);
    }

    /** The uid of a valid ID token, else null. */
    public synchronized String uidOfIdToken(String idToken) {
        Token token = idToken == null ? null : idTokens.get(idToken);
        return token != null && token.valid() ? token.uid : null;
    }

    /** Ends every session of the user: ID, refresh and socket tokens. */
    public synchronized void revokeSessions(String uid) {
        idTokens.values().removeIf(token -> token.uid.equals(uid));
        refreshTokens.values().removeIf(owner -> owner.equals(uid));
        customTokens.values().removeIf(token -> token.uid.equals(uid));
        String socketToken = socketTokenOfUser.remove(uid);
        if (socketToken != null) {
            socketTokens.remove(socketToken);
        }
    }

    /** The user's websocket token, made on first use and kept until the sessions are revoked. */
    synchronized String socketToken(String uid) {
        String token = socketTokenOfUser.get(uid);
        if (token == null) {
            token = "ws." + randomId(32);
            socketTokenOfUser.put(uid, token);
            socketTokens.put(token, uid);
        }
        return token;
    }

    public synchronized String uidOfSocketToken(String token) {
        return token == null ? null : socketTokens.get(token);
    }

    // ----------------------------------------------------------------------------- phone auth

    /** Starts a verification and returns its id; the code is what an SMS would carry. */
    synchronized String startVerification(String phoneNumber) {
        String id = "pv." + randomId(32);
        String code = randomDigits(6);
        verifications.put(id, new Verification(phoneNumber, code, System.currentTimeMillis() + 600_000L));
        latestCodes.put(phoneNumber, code);
        return id;
    }

    /** Records a code "sent" by SMS or mail, for {@link #latestVerificationCode}. */
    synchronized void recordSentCode(String address, String code) {
        latestCodes.put(address, code);
    }

    /** The last code sent to a phone number or mail address, as a test reads it off the phone or inbox. */
    public synchronized String latestVerificationCode(String phoneNumber) {
        return latestCodes.get(phoneNumber);
    }

    /** A session of the phone number's account (made on first sign-in) for a right code, else null. */
    synchronized Session signInWithPhone(String verificationId, String code) {
        String phoneNumber = verifyPhoneCode(verificationId, code);
        return phoneNumber == null ? null : newSession(phoneOwner(phoneNumber, true).uid);
    }

    /** The phone number of a verification for its right code (used up then), else null. */
    synchronized String verifyPhoneCode(String verificationId, String code) {
        Verification verification = verificationId == null ? null : verifications.get(verificationId);
        if (verification == null || System.currentTimeMillis() > verification.expiresAt
                || code == null || !verification.code.equals(code)) {
            return null;
        }
        verifications.remove(verificationId);
        return verification.phoneNumber;
    }

    /** The account of a phone number; with create, a new one when there is none. */
    synchronized User phoneOwner(String phoneNumber, boolean create) {
        User user = user(phoneOwners.get(phoneNumber));
        if ((user == null || user.deleted) && create) {
            user = createUser();
            linkPhone(user, phoneNumber);
        }
        return user;
    }

    synchronized void linkPhone(User user, String phoneNumber) {
        user.phoneNumber = phoneNumber;
        phoneOwners.put(phoneNumber, user.uid);
    }

    /** Frees the device and phone number of a deleted account. */
    synchronized void unbind(User user) {
        deviceOwners.values().remove(user.uid);
        phoneOwners.values().remove(user.uid);
    }

    // ------------------------------------------------------------------------------ app check

    synchronized Map<String, Object> issueAppCheckToken() {
        String token = "ac." + randomId(40);
        appCheckTokens.put(token, System.currentTimeMillis() + APP_CHECK_TOKEN_MILLIS);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("token", token);
        reply.put("ttl_millis", APP_CHECK_TOKEN_MILLIS);
        return reply;
    }

    public synchronized boolean isAppCheckTokenValid(String token) {
        Long expiresAt = token == null ? null : appCheckTokens.get(token);
        return expiresAt != null && System.currentTimeMillis() < expiresAt;
    }

    // ------------------------------------------------------------------------------ documents

    /** A Firestore timestamp value for a document. */
    public static Map<String, Object> timestamp(long millis) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("__type__", "timestamp");
        value.put("seconds", Math.floorDiv(millis, 1000L));
        value.put("nanoseconds", (int) Math.floorMod(millis, 1000L) * 1_000_000);
        return value;
    }

    /** A copy of a document's data, or null when it does not exist. */
    public synchronized Map<String, Object> document(String path) {
        Document document = documents.get(path);
        return document == null || document.data == null ? null : copy(document.data);
    }

    public synchronized void setDocument(String path, Map<String, Object> data) {
        write(path, data == null ? null : copy(data));
    }

    /** Sets the given fields, keeping the others. */
    public synchronized void mergeDocument(String path, Map<String, Object> fields) {
        Document document = documents.get(path);
        Map<String, Object> data = document == null || document.data == null
                ? new LinkedHashMap<>() : copy(document.data);
        data.putAll(copy(fields));
        write(path, data);
    }

    public synchronized void deleteDocument(String path) {
        write(path, null);
    }

    private void write(String path, Map<String, Object> data) {
        Document document = documents.computeIfAbsent(path, key -> new Document());
        document.data = data;
        document.version = ++documentClock;
        notifyAll();
    }

    /**
     * The document once its version is past {@code after}, or as it is when waitMillis pass first:
     * {exists, version, data}.
     */
    synchronized Map<String, Object> awaitDocument(String path, long after, long waitMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + waitMillis;
        while (true) {
            Document document = documents.get(path);
            long version = document == null ? 0 : document.version;
            long left = deadline - System.currentTimeMillis();
            if (version > after || after < 0 || left <= 0) {
                Map<String, Object> reply = new LinkedHashMap<>();
                boolean exists = document != null && document.data != null;
                reply.put("exists", exists);
                reply.put("version", version);
                reply.put("data", exists ? copy(document.data) : null);
                return reply;
            }
            wait(left);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) Json.parse(Json.write(data));
    }

    // ---------------------------------------------------------------------------------- files

    synchronized StoredFile putFile(String name, byte[] bytes, String contentType, String uploaderUid) {
        StoredFile file = new StoredFile(name, bytes, contentType, uploaderUid, System.currentTimeMillis());
        files.put(name, file);
        return file;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    // ---------------------------------------------------------------------------------- online

    /**
     * The onlineHeartbeat statuses: 0 free (online), 1 hidden (nothing shown), 2 asking for a
     * public call, 3 in a public call, 4 in a private call (online and busy).
     */
    synchronized void onlineHeartbeat(User user, int status) {
        user.onlineStatus = status;
        user.inBackground = false;
        if (status == 1) {
            return;
        }
        markOnline(user, status >= 2);
    }

    /** A websocket heartbeat: "general", "public_call" (busy) or "livestream:<id>". */
    synchronized void socketHeartbeat(User user, String socketState) {
        user.socketState = socketState;
        user.inBackground = false;
        if (user.onlineStatus == 1) {
            return;
        }
        markOnline(user, "public_call".equals(socketState));
    }

    synchronized void enterBackground(User user) {
        user.inBackground = true;
    }

    private void markOnline(User user, boolean busy) {
        long now = now();
        user.lastOnlineAt = now;
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("last_online", timestamp(now));
        if (busy) {
            user.lastBusyAt = now;
            fields.put("last_busy", timestamp(now));
        }
        mergeDocument("onlineStatus/" + user.uid, fields);
        if (user.popular) {
            fields.put("last_goddess_online", timestamp(now));
        }
        mergeDocument("inboxOnlineStatus/" + user.uid, fields);
    }

    // -------------------------------------------------------------------------- settings, log

    /** The welcome settings every caller gets (the server adds per-user parts); change freely. */
    public synchronized Map<String, Object> settings() {
        return settings;
    }

    /** The app's newest version code released to the store (0: none beyond the one installed). */
    private int storeVersionCode;

    /** A release of the app reaches the store: its update service offers this version code. */
    public synchronized void releaseToStore(int versionCode) {
        storeVersionCode = versionCode;
    }

    synchronized int storeVersionCode() {
        return storeVersionCode;
    }

    synchronized Map<String, Object> settingsCopy() {
        return copy(settings);
    }

    synchronized void recordCall(String name, String uid, Object data) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("name", name);
        call.put("uid", uid);
        call.put("data", data);
        call.put("at", now());
        calls.add(call);
        if (calls.size() > CALL_LOG_LIMIT) {
            calls.remove(0);
        }
    }

    /** The calls received (functions, and "ws:<action>" socket messages), oldest first. */
    public synchronized List<Map<String, Object>> calls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }
}
