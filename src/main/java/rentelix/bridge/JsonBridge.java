package rentelix.bridge;

/**
 * Two entry points that accept a JSON string: sendJson and postJson.
 */
public interface JsonBridge {

    void sendJson(String json);

    void postJson(String json);
}
