/*
 * Callback contract for receiving a whole batch of token-extension requests in one call.
 */
package app.jalsavel.task;

import java.util.List;

public interface ExtendAccessTokenListener {

    void onExtendAccessTokens(List<ExtendAccessTokenData> items);


}
