package stub.server;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the local API server (a stand-in): the mailboxes of the sign-up e-mail screen.
 * email.canCreate answers whether a name can be taken, email.create takes it. A name is 3 to 32
 * lower-case latin letters, digits, dots, hyphens or underscores starting with a letter; "admin",
 * "support" and every created name are taken. For a taken name the answer suggests up to three
 * free names (the name with 1, 2, 3 ... appended). Both are signed-in calls; answers
 * {status, reason, suggestions}. A created mailbox (under DOMAIN) belongs to the token's user.
 */
public final class MailboxHandlers {
    static final String REASON_INVALID = "Use 3 to 32 latin letters, digits, dots, hyphens or underscores, starting with a letter";
    static final String REASON_TAKEN = "This name is already taken";

    private final Set<String> taken = ConcurrentHashMap.newKeySet();
    /** user id -> the mailbox that email.create made for that user */
    private final Map<Long, String> owners = new ConcurrentHashMap<>();

    /** The domain of the mailboxes (a sign-in that needs one offers it). */
    public static final String DOMAIN = "mail.example";

    MailboxHandlers() {
        taken.add("admin");
        taken.add("support");
    }

    /** Whether email.create made a mailbox for the user. */
    public boolean hasMailbox(long userId) {
        return owners.containsKey(userId);
    }

    /** Whether the mailbox name has been created (or is reserved). */
    public boolean exists(String username) {
        return taken.contains(username.toLowerCase(Locale.ROOT));
    }

    Object call(String name, Map<String, String> p, Long userId) throws JSONException, LocalApiServer.ApiError {
        if (!name.equals("email.canCreate") && !name.equals("email.create")) {
            return null;
        }
        long owner = LocalApiServer.signedIn(userId);
        String username = LocalApiServer.required(p, "username").trim().toLowerCase(Locale.ROOT);
        JSONObject answer = check(username);
        if (name.equals("email.create") && answer.getBoolean("status") && !taken.add(username)) {
            answer = check(username);
        } else if (name.equals("email.create") && answer.getBoolean("status")) {
            owners.put(owner, username);
        }
        return answer;
    }

    private JSONObject check(String username) throws JSONException {
        if (!username.matches("[a-z][a-z0-9._-]{2,31}")) {
            return new JSONObject().put("status", false).put("reason", REASON_INVALID);
        }
        if (!taken.contains(username)) {
            return new JSONObject().put("status", true);
        }
        JSONArray suggestions = new JSONArray();
        for (int i = 1; suggestions.length() < 3; i++) {
            if (!taken.contains(username + i)) {
                suggestions.put(username + i);
            }
        }
        return new JSONObject().put("status", false).put("reason", REASON_TAKEN).put("suggestions", suggestions);
    }
}
