package rentelix.response;

/**
 * 'веб' запрос к клиенту.
 */
public interface WebAppRequest {


}
