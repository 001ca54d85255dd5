// Stand-in for the checkout (billing) server that the checkout screens call: a plain in-memory
// replacement, registered in LocalApiServer under /checkout/<call>. It never takes money: a
// transaction ends DONE only after a test's own markPaid(); otherwise it ends FAILED (not paid).
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The checkout server's calls: pay methods (saved cards, wallet), card delete, pay, transaction
 * status with a 3-D Secure step for card payments, PIN check, PIN set and PIN restore by code.
 * Each answer carries "result" (OK or an error name); transaction answers carry the
 * transaction's "status".
 */
public final class CheckoutServer {
    /** Wrong PIN entries before the wallet is blocked. */
    private static final int MAX_ATTEMPTS = 3;

    private final String baseUrl;
    private final Map<String, JSONObject> cards = new LinkedHashMap<>();
    private final Map<String, JSONObject> transactions = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final AtomicInteger counter = new AtomicInteger();
    private String pin;
    private int attempts = MAX_ATTEMPTS;
    private String forgotId;
    private String restoreCode;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public CheckoutServer(String baseUrl) {
        this.baseUrl = baseUrl;
        try {
            addCard("4111 11** **** 1111", "12/30", "visa");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A saved card that pay_methods lists; answers its bind id. */
    public synchronized String addCard(String mask, String expDate, String type) throws JSONException {
        String bindId = "bind-" + counter.incrementAndGet();
        cards.put(bindId, new JSONObject().put("bind_id", bindId).put("card_mask", mask).put("exp_date", expDate).put("card_type", type));
        return bindId;
    }

    /** A test's own call: the transaction ends DONE at its next status check. */
    public void markPaid(String transactionId) {
        paid.add(transactionId);
    }

    /** Ids of the transactions created so far. */
    public Set<String> transactionIds() {
        return transactions.keySet();
    }

    /** The code that the last PIN restore request "sent by SMS". */
    public synchronized String lastRestoreCode() {
        return restoreCode;
    }

    /** Answers one checkout call; authOk tells whether the body's auth data matched. */
    public synchronized JSONObject call(String name, JSONObject body, boolean authOk) throws JSONException {
        if (!authOk) {
            return result("ERR_AUTH_DATA_MALFORMED");
        }
        switch (name) {
            case "pay_methods":
                return payMethods();
            case "bind_card":
                return cards.remove(body.optString("bind_id")) != null ? result("OK") : result("ERROR");
            case "authorized_pay":
            case "pay_operation":
                return pay(body);
            case "transaction_status":
                return status(body.optString("transaction_id"));
            case "pin_verify":
                return pinVerify(body.optString("pin"));
            case "pin_set":
                pin = body.optString("pin");
                attempts = MAX_ATTEMPTS;
                return result("OK");
            case "pin_forgot_info":
                forgotId = "forgot-" + counter.incrementAndGet();
                restoreCode = String.format("%04d", counter.get() % 10000);
                return result("OK").put("pin_forgot_id", forgotId);
            case "pin_forgot":
                return result(restoreMatches(body) ? "OK" : "ERROR");
            case "pin_forgot_reset":
                if (!restoreMatches(body)) {
                    return result("ERROR");
                }
                pin = body.optString("pin");
                attempts = MAX_ATTEMPTS;
                return result("OK");
            case "3ds_term":
                return term(body.optString("MD"));
            default:
                return result("ERROR");
        }
    }

    /** The bank's 3-D Secure page: it sends the form on to the shop's TermUrl at once. */
    public String acsPage(Map<String, String> form) {
        String md = form.getOrDefault("MD", "");
        String term = form.getOrDefault("TermUrl", "");
        return "<html><body onload=\"document.forms[0].submit()\"><form method=\"post\" action=\"" + escape(term)
                + "\"><input type=\"hidden\" name=\"MD\" value=\"" + escape(md) + "\"/></form></body></html>";
    }

    private JSONObject payMethods() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject card : cards.values()) {
            list.put(card);
        }
        JSONObject answer = result("OK").put("card_bind_list", list).put("title", "Order");
        if (pin != null) {
            // "attempts": the wrong PINs entered so far.
            answer.put("wallet", new JSONObject().put("attempts", MAX_ATTEMPTS - attempts).put("max_attempts", MAX_ATTEMPTS)
                    .put("is_blocked", attempts <= 0).put("timeout", 0));
        }
        return answer;
    }

    private JSONObject pay(JSONObject body) throws JSONException {
        String method = body.optString("method");
        JSONObject cardData = body.optJSONObject("card_data");
        if (cardData != null && !luhn(cardData.optString("pan"))) {
            return result("ERROR");
        }
        String bindId = body.optString("bind_id", "");
        if (!bindId.isEmpty() && !cards.containsKey(bindId)) {
            return result("ERROR");
        }
        if (method.startsWith("wallet")) {
            // A wallet payment is confirmed by the PIN (or a token got for it by pin_verify).
            JSONObject refused = walletAuth(body);
            if (refused != null) {
                return refused;
            }
        }
        String id = "tx-" + counter.incrementAndGet();
        // A card asks for 3-D Secure first; other methods go straight to processing.
        boolean card = cardData != null || !bindId.isEmpty();
        transactions.put(id, new JSONObject().put("method", method).put("state", card ? "enrolled" : "processing"));
        return result("OK").put("status", "processing").put("transaction_id", id).put("attempts_left", attempts);
    }

    private JSONObject status(String id) throws JSONException {
        JSONObject tx = transactions.get(id);
        if (tx == null) {
            return result("ERROR");
        }
        String state = tx.getString("state");
        JSONObject answer = result("OK").put("transaction_id", id);
        if (state.equals("enrolled")) {
            return answer.put("status", "enrolled").put("acs_url", baseUrl + "/checkout/3ds_acs")
                    .put("data_3ds", new JSONObject().put("md", id).put("pa_req", "pareq-" + id)
                            .put("term_url", baseUrl + "/checkout/3ds_term"));
        }
        // Not paid here: only a test's markPaid ends a transaction DONE.
        String end = paid.contains(id) ? "done" : "failed";
        tx.put("state", end);
        return answer.put("status", end);
    }

    private JSONObject term(String md) throws JSONException {
        JSONObject tx = transactions.get(md);
        if (tx == null) {
            return result("ERROR");
        }
        tx.put("state", "processing");
        return result("OK");
    }

    /** Null when the PIN or token confirms the payment, else the refusal (attempts left with it). */
    private JSONObject walletAuth(JSONObject body) throws JSONException {
        if (!body.has("pin")) {
            Object token = body.opt("token");
            return token instanceof String && tokens.contains(token) ? null : result("ERR_AUTH_DATA_MALFORMED");
        }
        if (pin == null || attempts <= 0) {
            return result("ERR_PIN_BLOCKED").put("attempts_left", 0);
        }
        if (!pin.equals(body.optString("pin"))) {
            attempts--;
            String error = attempts == 0 ? "ERR_PIN_BLOCKED" : attempts == 1 ? "ERR_PIN_WRONG_LAST" : "ERR_PIN_WRONG";
            return result(error).put("attempts_left", attempts);
        }
        attempts = MAX_ATTEMPTS;
        return null;
    }

    private JSONObject pinVerify(String given) throws JSONException {
        if (pin == null || attempts <= 0) {
            return result("ERROR").put("attempts_left", Math.max(attempts, 0));
        }
        if (!pin.equals(given)) {
            attempts--;
            return result("ERROR").put("attempts_left", attempts);
        }
        attempts = MAX_ATTEMPTS;
        String token = "token-" + counter.incrementAndGet();
        tokens.add(token);
        return result("OK").put("token", token).put("creation_time", System.currentTimeMillis() / 1000);
    }

    private boolean restoreMatches(JSONObject body) {
        return forgotId != null && forgotId.equals(body.optString("pin_forgot_id")) && restoreCode.equals(body.optString("code"));
    }

    private static JSONObject result(String result) throws JSONException {
        return new JSONObject().put("result", result);
    }

    /** The card number check: 13 to 19 digits passing the Luhn sum. */
    static boolean luhn(String pan) {
        String digits = pan == null ? "" : pan.replace(" ", "");
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
