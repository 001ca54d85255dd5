package stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the local API server (a stand-in): the account data that the passport view shows beyond
 * the user record, each user's phone and e-mail. account.getProfileShortInfo answers the user with
 * them, masked as an account page shows them (phone "+7 *** *** ** 67", e-mail "t***@example.com").
 */
public final class PassportHandlers {
    private final Map<Long, String> phones = new ConcurrentHashMap<>();
    private final Map<Long, String> emails = new ConcurrentHashMap<>();

    PassportHandlers() {
        phones.put(LocalApiServer.USER_ID, "+79001234567");
    }

    /** The account's phone (digits with "+"), or null to have none. */
    public void setPhone(long userId, String phone) {
        if (phone == null) phones.remove(userId); else phones.put(userId, phone);
    }

    public void setEmail(long userId, String email) {
        if (email == null) emails.remove(userId); else emails.put(userId, email);
    }

    /** account.getProfileShortInfo: the signed-in user's record with the masked phone and e-mail. */
    JSONObject profile(long userId, JSONObject user) throws JSONException {
        JSONObject answer = new JSONObject(user.toString());
        String phone = phones.get(userId);
        if (phone != null && phone.length() > 4) {
            answer.put("phone", phone.substring(0, 2) + " *** *** ** " + phone.substring(phone.length() - 2));
        }
        String email = emails.get(userId);
        if (email != null && email.indexOf('@') > 0) {
            answer.put("email", email.charAt(0) + "***" + email.substring(email.indexOf('@')));
        }
        return answer;
    }
}
