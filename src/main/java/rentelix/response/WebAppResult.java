package rentelix.response;

/**
 * Ответ реализации от клиента.
 */
public interface WebAppResult {

    /**
     * Возвращает копию ответа с указанным id запроса.
     */
    WebAppResult withRequestId(String requestId);
}
