/*
 * Handles clip-box events from a stream: it keeps only the current app's requests, tracks which
 * (app id, request id) pairs are pending in the owner's pendingRequests set, and answers the web
 * app by request type. Described requests holding an upload failure become SHOW_CLIP_BOX errors,
 * simple requests get a true result, and event requests forward their event, first sending a
 * request when the bridge's stored id for SHOW_CLIP_BOX differs.
 */
package app.browser.bridge.handlers;

import app.bridge.events.BridgeDispatcher;
import app.browser.view2.MiniAppView;
import app.bridge.requests.RequestBase;
import app.bridge.requests.DescribedRequest;
import app.bridge.requests.EventRequest;
import app.bridge.requests.SimpleRequest;
import app.bridge.requests.UploadFailure;
import app.util.text.MessageUtils;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.utils.VkUiUploadFailureType;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClipBoxEventConsumer implements Consumer<RequestBase> {

    /**
     * Delegate whose bridge, pendingRequests set and isActive flag this consumer reads and
     * changes.
     */
    public final ClipBoxDelegate owner;

    public ClipBoxEventConsumer(ClipBoxDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(RequestBase it) throws JSONException {
        boolean isError;
        // Default only; the switch below sets the error type before any error is sent.
        VkAppsErrors.Client errorType = VkAppsErrors.Client.USER_DENIED;
        MiniAppView.AppState appState = owner.bridge.appState;
        // Only the current app's requests are processed; a DELETED upload failure only while its
        // pair is pending. With no app state or another app's id nothing is processed.
        if (appState != null && it.appId == appState.getAppId()) {
            boolean isError2 = false;
            if ((it instanceof DescribedRequest) && ((DescribedRequest) it).description instanceof UploadFailure) {
                UploadFailure uploadFailure = ((UploadFailure) ((DescribedRequest) it).description);
                isError2 = uploadFailure.failureType == VkUiUploadFailureType.DELETED;
            }

            // a deleted upload is only handled while it is still pending
            if (isError2) {
                // Pairs compare by value, so a new Pair with the same app id and request id
                // matches the stored one.
                isError = owner.pendingRequests.contains(new Pair(it.appId, ((RequestBase) it).requestId));
            } else {
                isError = true;
            }
        } else {
            isError = false;
        }

        // When false nothing below runs: pendingRequests is left as is and nothing is sent.
        boolean shouldSendZeroEvent = isError;

        if (shouldSendZeroEvent) {
            if (it.isAdded) {
                // Adding a request clears isActive and records its pair as pending.
                owner.isActive = false;
                owner.pendingRequests.add(new Pair(it.appId, ((RequestBase) it).requestId));
            }
            // Checked after isAdded, so a request that is both added and removed ends with its
            // pair not pending.
            if (it.isRemoved) {
                owner.pendingRequests.remove(new Pair(it.appId, ((RequestBase) it).requestId));
            }
            if (it instanceof DescribedRequest) {
                // An empty requestId skips the reply, though the pending-set updates above have
                // already run.
                if (!(((DescribedRequest) it).requestId.length() == 0)) {
                    if (((DescribedRequest) it).description instanceof UploadFailure) {
                        VkUiUploadFailureType uploadFailureType = ((UploadFailure) ((DescribedRequest) it).description).failureType;

                        // The switch map turns the failure type's ordinal into a case number; an
                        // unmapped type throws NoWhenBranchMatchedException, so no error reaches
                        // the web app.
                        switch (ClipBoxDelegate.UploadFailureMap.$SwitchMap$com$vk$superapp$browser$utils$VkUiUploadFailureType[uploadFailureType.ordinal()]) {
                            case 1:
                            case 2:
                                errorType = VkAppsErrors.Client.USER_DENIED;
                                break;
                            case 3:
                                errorType = VkAppsErrors.Client.UNKNOWN_ERROR;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        if ((((DescribedRequest) it).description instanceof UploadFailure)) {
                            owner.bridge.sendErrorForRequest(JsApiMethodType.SHOW_CLIP_BOX, errorType, null, null, ((DescribedRequest) it).requestId);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // A described request whose description is not an upload failure throws
                        // instead of replying.
                        throw new NoWhenBranchMatchedException();
                    }
                }
            } else if (it instanceof SimpleRequest) {
                if (!(((SimpleRequest) it).requestId.length() == 0)) {
                    // Simple requests with a non-empty id get {"result": true} as the
                    // SHOW_CLIP_BOX result.
                    owner.bridge.sendResultForRequest(
                            JsApiMethodType.SHOW_CLIP_BOX,
                            MessageUtils.jsonPutBoolean("result", true, "JSONObject().put(\"result\", true)"),
                            ((SimpleRequest) it).requestId
                    );
                }
            } else if (it instanceof EventRequest) {
                if (!(((EventRequest) it).requestId.length() == 0)) {
                    // The bridge keeps one request id per method; when it differs from this
                    // event's id, a SHOW_CLIP_BOX request carrying the new id is sent before the
                    // event.
                    String requestId = (String) owner.bridge.requestIds.get(JsApiMethodType.SHOW_CLIP_BOX);
                    if (!Intrinsics.areEqual(requestId, ((EventRequest) it).requestId)) {
                        BridgeDispatcher.sendRequest(owner.bridge, JsApiMethodType.SHOW_CLIP_BOX, new JSONObject()
                                .put("request_id", ((EventRequest) it).requestId).toString(), false, 4, null
                        );
                    }
                    // The event goes out under the request event's name, with clip_id 0 and
                    // clip_owner_id 0.
                    owner.bridge.sendEvent(JsApiMethodType.SHOW_CLIP_BOX, ((EventRequest) it).getEvent().getName(), new JSONObject()
                            .put("clip_id", 0)
                            .put("clip_owner_id", 0L));
                }
            }
        }
    }

}
