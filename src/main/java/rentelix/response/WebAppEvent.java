package rentelix.response;

/**
 * Событие от клиента к веб части.
 */
public interface WebAppEvent {


}
