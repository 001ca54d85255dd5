/*
 * Builds ClientError results for bridge events out of failures, picking the reason from the
 * throwable. The request id for the event comes from a BridgeDispatcher or from a
 * BrowserPresenter, and the two buildErrorResult variants branch the same way. API code -1 becomes
 * an ApiError, code 24 becomes a UserDenied error carrying the API message, and anything else
 * becomes an UnknownError through exceptionResult.
 */
package app.bridge.events;

import com.google.gson.Gson;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.js.bridge.events.EventNames;

import app.browser.view.BrowserPresenter;
import webapp.error.ClientError;
import webapp.error.ReasonApiError;
import webapp.error.ReasonEmptyResult;
import webapp.error.ReasonUnknownError;
import webapp.error.ReasonUserDenied;

public final class BridgeResultFactory {
    public static final BridgeResultFactory INSTANCE = new BridgeResultFactory();
    public static final Gson gson = new Gson();

    // the text argument is not used; the reason never carries a message
    public static ClientError emptyResult(BridgeResultFactory bridgeResultFactory,
                                                  EventNames eventNames, BridgeDispatcher bridgeDispatcher, String errorText, int mask) {
        // Only eventNames and bridgeDispatcher are read here, and the dispatcher is used solely to
        // look up the request id.
        return new ClientError(null, new ClientError.Reason.EmptyResult(new ReasonEmptyResult(0, null, null, 3)), bridgeDispatcher.requestIdFor(eventNames), 1);
    }

    public final ClientError exceptionResult(String requestId, Throwable throwable) {
        // Only a VKApiExecutionException supplies a message; any other throwable, or null, gives
        // an UnknownError whose message is null.
        return new ClientError(null, new ClientError.Reason.UnknownError(new ReasonUnknownError(0, null, throwable instanceof VKApiExecutionException ? ((VKApiExecutionException) throwable).getErrorMsg() : null, 3)), requestId, 1);
    }

    public final ClientError buildErrorResult(EventNames eventNames, BridgeDispatcher bridgeDispatcher, Throwable throwable) {
        // Example: a VKApiExecutionException with code -1 and message "x" yields an ApiError
        // carrying "x", code 24 goes to buildTextErrorResult, and an IOException falls through to
        // exceptionResult.
        if ((throwable instanceof VKApiExecutionException) && ((VKApiExecutionException) throwable).getCode() == -1) {
            return new ClientError(null, new ClientError.Reason.ApiError(new ReasonApiError(0, null, ((VKApiExecutionException) throwable).getErrorMsg(), 3)), bridgeDispatcher.requestIdFor(eventNames), 1);
        }
        if ((throwable instanceof VKApiExecutionException) && ((VKApiExecutionException) throwable).getCode() == 24) {
            return buildTextErrorResult(eventNames, bridgeDispatcher, ((VKApiExecutionException) throwable).getErrorMsg());
        }
        return exceptionResult(bridgeDispatcher.requestIdFor(eventNames), throwable);
    }

    /**
     * This repeats the branching of buildErrorResult, but it takes the request id from the
     * presenter and routes code 24 to buildWebTextErrorResult so that the same presenter is used.
     */
    public final ClientError buildWebErrorResult(EventNames eventNames, BrowserPresenter browserPresenter, Throwable throwable) {
        if ((throwable instanceof VKApiExecutionException) && ((VKApiExecutionException) throwable).getCode() == -1) {
            return new ClientError(null, new ClientError.Reason.ApiError(new ReasonApiError(0, null, ((VKApiExecutionException) throwable).getErrorMsg(), 3)), browserPresenter.requestIdFor(eventNames), 1);
        }
        if ((throwable instanceof VKApiExecutionException) && ((VKApiExecutionException) throwable).getCode() == 24) {
            return buildWebTextErrorResult(eventNames, browserPresenter, ((VKApiExecutionException) throwable).getErrorMsg());
        }
        return exceptionResult(browserPresenter.requestIdFor(eventNames), throwable);
    }

    /**
     * The caller's text becomes the UserDenied reason's message unchanged.
     */
    public final ClientError buildTextErrorResult(EventNames eventNames, BridgeDispatcher bridgeDispatcher, String errorText) {
        return new ClientError(null, new ClientError.Reason.UserDenied(new ReasonUserDenied(0, null, errorText, 3)), bridgeDispatcher.requestIdFor(eventNames), 1);
    }

    public final ClientError buildWebTextErrorResult(EventNames eventNames, BrowserPresenter browserPresenter, String errorText) {
        return new ClientError(null, new ClientError.Reason.UserDenied(new ReasonUserDenied(0, null, errorText, 3)), browserPresenter.requestIdFor(eventNames), 1);
    }
}
