// Stub backend: sign-in, linked accounts, sessions and presence (custom/Google/phone/email auth, logout, delete, heartbeats).
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in functions answer {token, existed, logged_in} with a custom token the auth stand-in
 * exchanges for a session. Codes "sent" by SMS or mail are kept for tests in
 * {@link State#latestVerificationCode}.
 */
final class Accounts extends Area {

    static final int PHONE_CONNECT_REWARD = 100;
    static final int RESEND_SECONDS = 60;
    static final long CODE_MILLIS = 600_000L;
    /** The phone sign-in kind the server picks: 2 = the server sends an SMS code. */
    static final int PHONE_SERVICE_SMS = 2;
    /** The api_error_codes the sign-in screens tell apart (ui/login email and phone view models). */
    static final int UNKNOWN_MAIL = 10300;
    static final int WRONG_PASSWORD = 10301;
    static final int VERIFICATION_EXPIRED = 10303;
    static final int WRONG_MAIL_CODE = 10304;
    static final int WRONG_RENEWAL_CODE = 10308;
    static final int WRONG_SMS_CODE = 10506;
    /** The restriction_type of a ban (APIError.BANNED). */
    static final int RESTRICTION_BANNED = 1;

    /** A pending mail verification or password renewal. */
    private static final class MailCode {
        final String email;
        final String passwordHash;
        final String code;
        final long expiresAt;
        boolean verified;

        MailCode(String email, String passwordHash, String code, long expiresAt) {
            this.email = email;
            this.passwordHash = passwordHash;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, String> googleOwners = new HashMap<>();
    private final Map<String, String> mailOwners = new HashMap<>();
    private final Map<String, String> passwordHashes = new HashMap<>();
    private final Map<String, MailCode> mailCodes = new HashMap<>();

    Accounts(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("customAuthAndroid", this::customAuthAndroid);
        functions.on("googleAuth", this::googleAuth);
        functions.on("phoneAuthSendVerificationCode", this::phoneAuthSendVerificationCode);
        functions.on("phoneAuth", this::phoneAuth);
        functions.on("emailAuthSendVerificationCode", this::emailAuthSendVerificationCode);
        functions.on("emailAuthVerify", call -> verifyMailCode(call, "email_verification_id", WRONG_MAIL_CODE));
        functions.on("emailAuthSignin", this::emailAuthSignin);
        functions.on("emailAuthSendPasswordRenewalCode", this::emailAuthSendPasswordRenewalCode);
        functions.on("emailAuthVerifyPasswordRenewal", call -> verifyMailCode(call, "password_renewal_id", WRONG_RENEWAL_CODE));
        functions.on("emailAuthPasswordRenew", this::emailAuthPasswordRenew);
        functions.on("phoneAuthConnect", this::phoneAuthConnect);
        functions.on("googleAuthConnect", this::googleAuthConnect);
        functions.on("emailAuthConnect", this::emailAuthConnect);
        functions.on("hybridAuth", call -> Obj.of("token", state.issueCustomToken(call.user().uid)));
        functions.on("logout", this::logout);
        functions.on("deleteAccount", this::deleteAccount);
        functions.on("userEntry", this::userEntry);
        functions.on("updatePushToken", call -> {
            call.user().pushToken = call.string("token");
            return Obj.success();
        });
        functions.on("recordFirebaseAnalyticsID", call -> {
            call.user().analyticsId = call.string("firebase_analytics_id");
            return Obj.success();
        });
        functions.on("onlineHeartbeat", this::onlineHeartbeat);
        functions.on("enterBackground", call -> {
            state.enterBackground(call.user());
            return Obj.success();
        });
        functions.flag("phoneConnectRewardPopupShown");
        // the language regions a new user picks from (profile selection's language page)
        state.settings().put("regionSuggestions", java.util.List.of(
                Obj.of("id", "en", "name", "English"), Obj.of("id", "es", "name", "Español"),
                Obj.of("id", "de", "name", "Deutsch"), Obj.of("id", "tr", "name", "Türkçe"),
                Obj.of("id", "ar", "name", "العربية")));
    }

    // ------------------------------------------------------------------------------ sign-in

    private Map<String, Object> authReply(State.User user, boolean existed, Functions.Call call) {
        return Obj.of("token", state.issueCustomToken(user.uid), "existed", existed, "logged_in", user.uid.equals(call.uid));
    }

    /** Notes the device and country a client reports; a sign-in by device, Google or phone also its app language. */
    private void noteClient(State.User user, Functions.Call call) {
        noteClient(user, call, true);
    }

    private void noteClient(State.User user, Functions.Call call, boolean adoptLanguage) {
        if (call.data.containsKey("device_info")) {
            user.deviceInfo = call.data.get("device_info");
        }
        String country = call.clientParameter("network_country");
        if (country == null || country.isEmpty()) {
            country = call.clientParameter("sim_country");
        }
        if (country != null && !country.isEmpty()) {
            user.country = country.toUpperCase(Locale.ROOT);
        }
        if (adoptLanguage && (user.profile.get("lang") == null || "_".equals(user.profile.get("lang")))) {
            String lang = call.clientParameter("lang");
            if (lang != null && !lang.isEmpty()) {
                user.profile.put("lang", lang);
            }
        }
    }

    private Object customAuthAndroid(Functions.Call call) throws CallError {
        String androidId = call.required("android_id");
        State.User user = state.userByDevice(androidId);
        boolean existed = user != null && !user.deleted;
        if (!existed) {
            user = state.createUser();
            state.bindDevice(user, androidId);
        }
        noteClient(user, call);
        return authReply(user, existed, call);
    }

    private Object googleAuth(Functions.Call call) throws CallError {
        String account = call.required("code");
        State.User user = state.user(googleOwners.get(account));
        boolean existed = user != null && !user.deleted;
        if (!existed) {
            user = state.createUser();
            linkGoogle(user, account);
        }
        noteClient(user, call);
        return authReply(user, existed, call);
    }

    private Object phoneAuthSendVerificationCode(Functions.Call call) throws CallError {
        String phone = call.required("phone_number");
        if (!phone.matches("\\+[1-9][0-9]{6,14}")) {
            throw new CallError("INVALID_ARGUMENT", "invalid phone number", CallError.IGNORED, "This phone number is not valid.");
        }
        return Obj.of(
                "phone_verification_id", state.startVerification(phone),
                "retry_timeout_seconds", RESEND_SECONDS,
                "service_type", PHONE_SERVICE_SMS);
    }

    /** The phone number proven by a phone_auth_app ID token or by an SMS code. */
    private String provenPhone(Functions.Call call) throws CallError {
        String idToken = call.string("id_token");
        if (idToken != null) {
            State.User phoneUser = state.user(state.uidOfIdToken(idToken));
            if (phoneUser == null || phoneUser.phoneNumber == null) {
                throw new CallError("UNAUTHENTICATED", "invalid id token", CallError.IGNORED, "Phone verification failed.");
            }
            return phoneUser.phoneNumber;
        }
        String phone = state.verifyPhoneCode(call.required("phone_verification_id"), call.required("code"));
        if (phone == null || !phone.equals(call.string("phone_number"))) {
            throw new CallError("INVALID_ARGUMENT", "wrong code", WRONG_SMS_CODE, "The code is not correct.");
        }
        return phone;
    }

    private Object phoneAuth(Functions.Call call) throws CallError {
        String phone = provenPhone(call);
        State.User user = state.phoneOwner(phone, false);
        boolean existed = user != null && !user.deleted;
        if (!existed) {
            user = state.phoneOwner(phone, true);
        }
        noteClient(user, call);
        return authReply(user, existed, call);
    }

    private Object emailAuthSignin(Functions.Call call) throws CallError {
        String email = normalise(call.required("email"));
        State.User user = state.user(mailOwners.get(email));
        if (user == null || user.deleted) {
            throw new CallError("INVALID_ARGUMENT", "unknown mail", UNKNOWN_MAIL, "No account uses this mail address.");
        }
        if (!hash(call.required("password")).equals(passwordHashes.get(email))) {
            throw new CallError("INVALID_ARGUMENT", "wrong password", WRONG_PASSWORD, "The password is wrong.");
        }
        return authReply(user, true, call);
    }

    // ------------------------------------------------------------------------------ mail codes

    private Object emailAuthSendVerificationCode(Functions.Call call) throws CallError {
        String email = normalise(call.required("email"));
        if (mailOwners.containsKey(email)) {
            throw new CallError("ALREADY_EXISTS", "mail in use", CallError.IGNORED, "This mail address is already in use.");
        }
        return Obj.of("email_verification_id", newMailCode(email, hash(call.required("password"))),
                "resend_period_seconds", RESEND_SECONDS);
    }

    private Object emailAuthSendPasswordRenewalCode(Functions.Call call) throws CallError {
        String email = normalise(call.required("email"));
        if (!mailOwners.containsKey(email)) {
            throw new CallError("NOT_FOUND", "unknown mail", CallError.IGNORED, "No account uses this mail address.");
        }
        return Obj.of("password_renewal_id", newMailCode(email, null), "resend_period_seconds", RESEND_SECONDS);
    }

    private String newMailCode(String email, String passwordHash) {
        String id = "mv." + state.randomId(32);
        // The app sends the code as a number, so it must not start with 0.
        String code = (char) ('1' + state.randomDigits(1).charAt(0) % 9) + state.randomDigits(5);
        mailCodes.put(id, new MailCode(email, passwordHash, code, now() + CODE_MILLIS));
        state.recordSentCode(email, code);
        return id;
    }

    private MailCode mailCode(String id) throws CallError {
        MailCode mailCode = mailCodes.get(id);
        if (mailCode == null || now() > mailCode.expiresAt) {
            throw new CallError("NOT_FOUND", "verification expired", VERIFICATION_EXPIRED, "The code has expired.");
        }
        return mailCode;
    }

    private Object verifyMailCode(Functions.Call call, String idKey, int wrongCode) throws CallError {
        MailCode mailCode = mailCode(call.required(idKey));
        if (!mailCode.code.equals(call.required("code"))) {
            throw new CallError("INVALID_ARGUMENT", "wrong code", wrongCode, "The code is not correct.");
        }
        mailCode.verified = true;
        return Obj.success();
    }

    private Object emailAuthPasswordRenew(Functions.Call call) throws CallError {
        String id = call.required("password_renewal_id");
        MailCode mailCode = mailCode(id);
        if (!mailCode.verified || !mailCode.email.equals(normalise(call.required("email")))) {
            throw CallError.failedPrecondition("The code is not verified.");
        }
        passwordHashes.put(mailCode.email, hash(call.required("password")));
        mailCodes.remove(id);
        return Obj.success();
    }

    // ------------------------------------------------------------------------------ linking

    private Object phoneAuthConnect(Functions.Call call) throws CallError {
        State.User user = call.user();
        String phone = provenPhone(call);
        State.User owner = state.phoneOwner(phone, false);
        if (owner != null && owner != user && !owner.deleted) {
            throw new CallError("ALREADY_EXISTS", "phone in use", CallError.IGNORED, "This phone number is already in use.");
        }
        boolean firstPhone = user.phoneNumber == null && !user.flags.containsKey("phone_connect_reward");
        state.linkPhone(user, phone);
        int reward = 0;
        if (firstPhone) {
            user.flags.put("phone_connect_reward", now());
            reward = PHONE_CONNECT_REWARD;
            services.wallet.credit(user, reward);
        }
        return Obj.success("reward_amount", reward);
    }

    private Object googleAuthConnect(Functions.Call call) throws CallError {
        State.User user = call.user();
        String account = call.required("code");
        State.User owner = state.user(googleOwners.get(account));
        if (owner != null && owner != user && !owner.deleted) {
            throw new CallError("ALREADY_EXISTS", "account in use", CallError.IGNORED, "This Google account is already in use.");
        }
        linkGoogle(user, account);
        return Obj.success("reward_amount", 0);
    }

    private Object emailAuthConnect(Functions.Call call) throws CallError {
        State.User user = call.user();
        String id = call.required("email_verification_id");
        MailCode mailCode = mailCode(id);
        if (!mailCode.verified) {
            throw CallError.failedPrecondition("The mail address is not verified.");
        }
        if (mailOwners.containsKey(mailCode.email)) {
            throw new CallError("ALREADY_EXISTS", "mail in use", CallError.IGNORED, "This mail address is already in use.");
        }
        mailOwners.values().remove(user.uid);
        mailOwners.put(mailCode.email, user.uid);
        passwordHashes.put(mailCode.email, mailCode.passwordHash != null ? mailCode.passwordHash : hash(call.required("password")));
        user.email = mailCode.email;
        mailCodes.remove(id);
        return Obj.success("reward_amount", 0);
    }

    private void linkGoogle(State.User user, String account) {
        googleOwners.values().remove(user.uid);
        googleOwners.put(account, user.uid);
        user.googleAccount = account;
    }

    /** connected_accounts of getSelfProfile. */
    Map<String, Object> connections(State.User user) {
        return Obj.of(
                "google", Obj.of("connected", user.googleAccount != null, "account", user.googleAccount == null ? null : "Google"),
                "phone", Obj.of("connected", user.phoneNumber != null, "account", user.phoneNumber),
                "email", Obj.of("connected", user.email != null, "account", user.email));
    }

    boolean hasLoginCredential(State.User user) {
        return user.phoneNumber != null || user.email != null || user.googleAccount != null;
    }

    // ------------------------------------------------------------------------------ session

    private Object logout(Functions.Call call) throws CallError {
        State.User user = call.user();
        state.revokeSessions(user.uid);
        services.server.closeSockets(user.uid);
        return Obj.success();
    }

    private Object deleteAccount(Functions.Call call) throws CallError {
        State.User user = call.user();
        user.deleted = true;
        state.unbind(user);
        googleOwners.values().remove(user.uid);
        if (user.email != null) {
            mailOwners.remove(user.email);
            passwordHashes.remove(user.email);
        }
        services.livestreams.endFor(user);
        services.matching.forget(user);
        state.revokeSessions(user.uid);
        services.server.closeSockets(user.uid);
        return Obj.success();
    }

    private Object userEntry(Functions.Call call) throws CallError {
        State.User user = call.user();
        long previousEntryAt = user.lastEntryAt;
        user.entries++;
        user.lastEntryAt = now();
        services.wallet.entered(user, previousEntryAt);
        if (call.data.containsKey("device_extra_info")) {
            user.deviceExtraInfo = call.data.get("device_extra_info");
        }
        if (call.string("firebase_analytics_id") != null) {
            user.analyticsId = call.string("firebase_analytics_id");
        }
        // an account without a language (made by mail sign-up) picks one on the language page
        noteClient(user, call, false);
        return Obj.success();
    }

    private Object onlineHeartbeat(Functions.Call call) throws CallError {
        State.User user = call.user();
        Integer status = call.integer("status");
        if (status == null || status < 0 || status > 4) {
            throw CallError.invalidArgument("status must be 0..4");
        }
        state.onlineHeartbeat(user, status);
        return Obj.success();
    }

    /**
     * A ban: an admin puts the reason under the user's flag "banned". The functions a banned user
     * calls to meet people (private calls, matching) refuse with the app's restriction code 12 and
     * restriction_type 1 (APIError.BANNED), which the app shows on its ban screen.
     */
    void requireNotBanned(State.User user) throws CallError {
        Object reason = user.flags.get("banned");
        if (reason != null) {
            throw CallError.denied(Profiles.RESTRICTED, String.valueOf(reason))
                    .with("title_text", "Your account is banned")
                    .with("personal_text", String.valueOf(reason))
                    .with("restriction_type", RESTRICTION_BANNED);
        }
    }

    // ------------------------------------------------------------------------------ helpers

    private static String normalise(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("who-stub:" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
