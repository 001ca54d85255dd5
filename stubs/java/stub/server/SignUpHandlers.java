package stub.server;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the API server's account creation (auth.signup): a sign-up whose phone or e-mail was
 * confirmed under the sid becomes a new user with that login and password, so the sign-in by the sid
 * and later password logins find it. Values chosen here: a password of at least 6 characters, a first
 * and last name (or a full name) required; a login that has an account already is refused.
 */
final class SignUpHandlers {
    private final LocalApiServer server;

    SignUpHandlers(LocalApiServer server) {
        this.server = server;
    }

    /**
     * The gender that utils.guessUserSex answers for a first name (of a full name, its first word):
     * one ending in "a" (or "я") is female, one ending in another letter that is no vowel is male,
     * any other (ending in e, i, o, u, y, their Cyrillic kin, or no letter) is undefined.
     */
    static String guessSex(String name) {
        String first = name == null ? "" : name.trim().split("\\s+")[0].toLowerCase(java.util.Locale.ROOT);
        char last = first.isEmpty() ? ' ' : first.charAt(first.length() - 1);
        if (last == 'a' || last == 'я') {
            return "female";
        }
        return Character.isLetter(last) && "eiouyаеёиоуыэюй".indexOf(last) < 0 ? "male" : "undefined";
    }

    /** The answer to auth.signup, or null for another method. */
    Object call(String name, Map<String, String> p) throws JSONException, LocalApiServer.ApiError {
        if (!"auth.signup".equals(name)) {
            return null;
        }
        String login = server.auth.confirmed.get(LocalApiServer.required(p, "sid"));
        if (login == null || !(login.equals(p.get("phone")) || login.equals(p.get("email")))) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "One of the parameters specified was missing or invalid: sid is not confirmed for this phone");
        }
        if (server.auth.accounts.containsKey(login)) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "An account with this login exists already");
        }
        String password = LocalApiServer.required(p, "password");
        String first = p.getOrDefault("first_name", p.get("full_name"));
        if (password.length() < 6 || first == null) {
            throw new LocalApiServer.ApiError(LocalApiServer.ERROR_PARAM, "One of the parameters specified was missing or invalid: name or password");
        }
        long id;
        synchronized (server.users) {
            id = server.users.keySet().stream().mapToLong(Long::longValue).max().orElse(0L) + 1;
            server.users.put(id, new JSONObject().put("id", id).put("first_name", first)
                    .put("last_name", p.getOrDefault("last_name", "")).put("screen_name", "id" + id)
                    .put("sex", Integer.parseInt(p.getOrDefault("sex", "0"))).put("bdate", p.getOrDefault("birthday", ""))
                    .put("photo_100", "").put("photo_200", ""));
        }
        server.auth.addAccount(login, password);
        server.auth.userIds.put(login, id);
        return new JSONObject().put("mid", id);
    }
}
