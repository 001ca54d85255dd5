// Part of the stand-in API server (LocalApiServer): the sign-in and sign-up checks of the auth
// screens (login lookup, phone and e-mail codes). Codes are random and "delivered" by keeping them
// here (a test reads them as the user would read the SMS or the mail); nothing is sent.
package stub.server;

import app.auth.utils.AuthCallbackDefaults;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The password grant of the auth host (/token), auth.validateLogin, auth.validatePhone, auth.validatePhoneConfirm, auth.validateEmail,
 * auth.validateEmailConfirm and auth.getCredentialsForService (the signed-in user's profile with a
 * new silent token for the asking app, valid for an hour, and that token's own user_hash), and the
 * extend_token grant of /authorize (JalsaVelRequest). Rules, with the error codes of AuthCallbackDefaults:
 * a second code for the same phone asked before the delay has passed: ERROR_CODE_SENT when a new
 * validation is started, ERROR_TOO_FREQUENT on a resend (sid given); a resend whose way is a voice
 * call: ERROR_NO_CALL (this server places no calls; the next resend comes by SMS); a second e-mail
 * asked before the delay: ERROR_EMAIL_WAIT; a wrong code: ERROR_WRONG_CODE. A password sign-in whose
 * login is neither a phone number nor an e-mail address needs a mailbox of its user first: need_email
 * (see needEmail) until email.create made one, then the email_token grant signs in.
 */
public final class AuthApiHandlers {
    /** A code that does not match the one sent for the sid. */
    public static final int ERROR_WRONG_CODE = 47;
    /** Seconds before another code may be asked for. */
    public static final int DELAY = 60;

    private final SecureRandom random = new SecureRandom();
    /** login (phone or e-mail) -> password of an existing account */
    final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final Map<String, Validation> validations = new ConcurrentHashMap<>();
    /** user_hash of each silent token issued -> "userId/uuid" it was issued for (what extend_token checks) */
    private final Map<String, String> silentTokens = new ConcurrentHashMap<>();
    /** sid -> the phone or e-mail confirmed under it (what auth.signup and the sid grant check) */
    final Map<String, String> confirmed = new ConcurrentHashMap<>();
    /** token of a need_email answer -> the user whose sign-in waits on the mailbox */
    private final Map<String, Long> emailTokens = new ConcurrentHashMap<>();
    /** sid of a phone check (auth.validatePhoneCheck, status 2) -> the user whose phone it confirms */
    private final Map<String, Long> phoneChecks = new ConcurrentHashMap<>();
    /** login -> user id of an account made by auth.signup (others are the stand-in user) */
    final Map<String, Long> userIds = new ConcurrentHashMap<>();
    /** Milliseconds since the epoch; tests move it to pass a delay. */
    volatile long clockOffset;
    private final LocalApiServer server;

    AuthApiHandlers(LocalApiServer server) {
        this.server = server;
    }

    private static final class Validation {
        final String sid;
        final String target;
        final boolean email;
        String code;
        long sentAt;
        String resendType = "voice_call";

        Validation(String sid, String target, boolean email) {
            this.sid = sid;
            this.target = target;
            this.email = email;
        }
    }

    /** An existing account that auth.validateLogin and /authorize know. */
    public void addAccount(String login, String password) {
        accounts.put(login, password);
    }

    /** True for a known login with this password. */
    public boolean checkPassword(String login, String password) {
        return password != null && password.equals(accounts.get(login));
    }

    /** The code last sent to a phone or an e-mail address, null when none was. */
    public String lastCode(String target) {
        for (Validation v : validations.values()) {
            if (v.target.equals(target)) {
                return v.code;
            }
        }
        return null;
    }

    /** Lets the given seconds pass for the delays. */
    public void passTime(int seconds) {
        clockOffset += TimeUnit.SECONDS.toMillis(seconds);
    }

    /**
     * POST /token of the auth host with the password grant, or the sign-up's phone_confirmation_sid
     * grant (username = the login confirmed under the sid): a known login with its password gets a
     * new token of its user (the stand-in user unless auth.signup made it); else the OAuth error
     * invalid_client.
     */
    JSONObject token(Map<String, String> p) throws JSONException {
        boolean bySid = "phone_confirmation_sid".equals(p.get("grant_type")) && p.get("sid") != null
                && p.get("username") != null && p.get("username").equals(confirmed.get(p.get("sid")));
        if ("email_token".equals(p.get("grant_type"))) {
            // The sign-in that needed a mailbox resumes under the token of its need_email answer.
            Long userId = emailTokens.get(String.valueOf(p.get("email_token")));
            if (userId == null) {
                return new JSONObject().put("error", "invalid_grant").put("error_description", "No sign-in waits on this token");
            }
            return server.mailboxes.hasMailbox(userId) ? newToken(userId) : needEmail(userId, "");
        }
        if (!"password".equals(p.get("grant_type")) && !bySid) {
            return new JSONObject().put("error", "invalid_request").put("error_description", "grant_type is not supported");
        }
        if (!checkPassword(p.get("username"), p.get("password"))) {
            return new JSONObject().put("error", "invalid_client").put("error_description", "Incorrect login or password");
        }
        long userId = userIds.getOrDefault(p.get("username"), LocalApiServer.USER_ID);
        String login = p.get("username");
        if (!login.contains("@") && !login.matches("\\+?\\d{5,15}") && !server.mailboxes.hasMailbox(userId)) {
            return needEmail(userId, login.toLowerCase(java.util.Locale.ROOT));
        }
        return newToken(userId);
    }

    /**
     * The answer to a password sign-in that needs a mailbox first: the OAuth error need_email with a
     * token of the user for the mailbox step (email.canCreate/email.create, then the email_token grant),
     * the mailbox domain and the name offered.
     */
    private JSONObject needEmail(long userId, String username) throws JSONException {
        String token = "email-" + Long.toHexString(random.nextLong());
        server.addToken(token, userId);
        emailTokens.put(token, userId);
        return new JSONObject().put("error", "need_email").put("error_description", "A mailbox is needed to sign in")
                .put("access_token", token).put("domains", new org.json.JSONArray().put(MailboxHandlers.DOMAIN))
                .put("domain", MailboxHandlers.DOMAIN).put("username", username)
                .put("password_required", false).put("email_required", true);
    }

    /** A new token of the user, as the grants answer it. */
    private JSONObject newToken(long userId) throws JSONException {
        String token = "token-" + Long.toHexString(random.nextLong());
        server.addToken(token, userId);
        return new JSONObject().put("access_token", token).put("user_id", userId).put("expires_in", 0);
    }

    /**
     * POST /authorize with the extend_token grant: the signed-in user's access token gets a new token
     * of that user when provided_hash and provided_uuid are those of a silent token issued to that
     * user; else the OAuth error invalid_grant.
     */
    JSONObject extendToken(Map<String, String> p) throws JSONException {
        Long userId = server.userOf(p.get("access_token"));
        if (userId == null || !(userId + "/" + p.get("provided_uuid")).equals(silentTokens.get(String.valueOf(p.get("provided_hash"))))) {
            return new JSONObject().put("error", "invalid_grant").put("error_description", "The hash and uuid name no silent token of this user");
        }
        return newToken(userId);
    }

    /** The answer to an auth method, or null for a method that is not one of these. */
    Object call(String name, Map<String, String> p, Long userId) throws JSONException, LocalApiServer.ApiError {
        switch (name) {
            case "auth.getCredentialsForService": {
                long id = LocalApiServer.signedIn(userId);
                String app = LocalApiServer.required(p, "package");
                LocalApiServer.required(p, "digest_hash");
                JSONObject user = server.users.get(id);
                String token = "silent-" + id + "-" + Long.toHexString(random.nextLong());
                String hash = Long.toHexString(random.nextLong());
                server.addToken(token, id);
                silentTokens.put(hash, id + "/" + p.get("uuid"));
                return new org.json.JSONArray().put(new JSONObject().put("token", token).put("ttl", 3600)
                        .put("first_name", user.getString("first_name")).put("last_name", user.getString("last_name"))
                        .put("phone", "").put("photo_50", user.getString("photo_100")).put("photo_100", user.getString("photo_100"))
                        .put("photo_200", user.getString("photo_200")).put("service_info", app)
                        .put("user_hash", hash).put("weight", 1));
            }
            case "auth.validateLogin": {
                String login = LocalApiServer.required(p, "login");
                if (accounts.containsKey(login)) {
                    return new JSONObject().put("result", "need_password").put("sid", "");
                }
                boolean email = login.contains("@");
                Validation v = start(login, email, null);
                return new JSONObject().put("result", email ? "need_email_confirm" : "need_phone_confirm")
                        .put("sid", v.sid).put(email ? "email" : "phone", login);
            }
            case "auth.validatePhoneCheck": {
                // Whether the signed-in user's phone still needs a check (a mini app's ValidatePhone):
                // a user with a phone is validated (status 4), one without needs it (status 0, with a sid);
                // a phone not confirmed yet ("phone_confirmed" false) is to be confirmed (status 2, its
                // mask and the sid under which auth.validatePhone sends the code and a right code confirms it).
                JSONObject user = server.users.get(LocalApiServer.signedIn(userId));
                String phone = user == null ? null : user.optString("phone", null);
                if (phone != null && !user.optBoolean("phone_confirmed", true)) {
                    Validation v = find(phone);
                    if (v == null) {
                        v = start(phone, false, null);
                        v.code = null;
                    }
                    phoneChecks.put(v.sid, userId);
                    return new JSONObject().put("status", 2).put("sid", v.sid).put("phone", mask(phone));
                }
                return phone != null ? new JSONObject().put("status", 4).put("phone", phone)
                        : new JSONObject().put("status", 0).put("sid", "check-" + userId);
            }
            case "auth.validatePhone": {
                String sid = p.get("sid");
                Validation v = sid != null ? validations.get(sid) : null;
                if (sid != null && v == null) {
                    throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "One of the parameters specified was missing or invalid: sid is unknown");
                }
                if (v == null) {
                    String phone = LocalApiServer.required(p, "phone");
                    Validation pending = find(phone);
                    if (pending != null && waiting(pending)) {
                        throw new LocalApiServer.ApiError(AuthCallbackDefaults.ERROR_CODE_SENT, "Code already sent, enter it");
                    }
                    v = start(phone, false, pending);
                } else if (v.code == null) {
                    send(v); // the phone check's sid: its first code
                } else if (waiting(v)) {
                    throw new LocalApiServer.ApiError(AuthCallbackDefaults.ERROR_TOO_FREQUENT, "Too many requests, try again later");
                } else if ("voice_call".equals(v.resendType)) {
                    v.resendType = "sms";
                    throw new LocalApiServer.ApiError(AuthCallbackDefaults.ERROR_NO_CALL, "Calls are not available, the code comes by SMS");
                } else {
                    send(v);
                }
                return new JSONObject().put("sid", v.sid).put("validation_type", "sms")
                        .put("validation_resend", v.resendType).put("delay", DELAY).put("phone_mask", mask(v.target));
            }
            case "auth.validateEmail": {
                Validation v = validations.get(LocalApiServer.required(p, "sid"));
                if (v == null || !v.email) {
                    throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "One of the parameters specified was missing or invalid: sid is unknown");
                }
                if (waiting(v)) {
                    throw new LocalApiServer.ApiError(AuthCallbackDefaults.ERROR_EMAIL_WAIT, "The e-mail sent is waiting to be confirmed");
                }
                send(v);
                return new JSONObject().put("sid", v.sid);
            }
            case "auth.validatePhoneConfirm":
            case "auth.validateEmailConfirm": {
                String sid = LocalApiServer.required(p, "sid");
                Validation v = validations.get(sid);
                String code = p.get("code");
                if (v == null || code == null || !code.equals(v.code)) {
                    throw new LocalApiServer.ApiError(ERROR_WRONG_CODE, "Incorrect code");
                }
                validations.remove(sid);
                confirmed.put(sid, v.target);
                Long checked = phoneChecks.remove(sid);
                if (checked != null) {
                    server.users.get(checked).put("phone_confirmed", true);
                }
                // stage 0: the phone or e-mail belongs to no account yet, sign-up goes on.
                return new JSONObject().put("sid", sid).put("sign_up_params", new JSONObject().put("stage", 0));
            }
            default:
                return null;
        }
    }

    private Validation find(String target) {
        for (Validation v : validations.values()) {
            if (v.target.equals(target)) {
                return v;
            }
        }
        return null;
    }

    private Validation start(String target, boolean email, Validation old) {
        if (old != null) {
            validations.remove(old.sid);
        }
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        StringBuilder sid = new StringBuilder();
        for (byte b : bytes) {
            sid.append(String.format("%02x", b));
        }
        Validation v = new Validation(sid.toString(), target, email);
        validations.put(v.sid, v);
        send(v);
        return v;
    }

    private void send(Validation v) {
        v.code = String.format("%04d", random.nextInt(10000));
        v.sentAt = now();
    }

    private boolean waiting(Validation v) {
        return now() - v.sentAt < TimeUnit.SECONDS.toMillis(DELAY);
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static String mask(String phone) {
        int keep = Math.min(2, phone.length());
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < phone.length() - keep; i++) {
            masked.append(Character.isDigit(phone.charAt(i)) ? '*' : phone.charAt(i));
        }
        return masked.append(phone.substring(phone.length() - keep)).toString();
    }
}
