/*
 * Handles a web app's request to allow messages from a group, which arrives either as raw JSON
 * through handle or as a typed GroupParameters event through handleEvent. Both paths build a
 * Params value, store it in the params field, and then call checkAllowed. checkAllowed reads the
 * stored params and sends a MessagesFromGroupAllowedCheck API request. The request's success and
 * error go to GroupIntentsConsumer and AllowMessagesErrorConsumer. onAllowed sends the success
 * result back over the bridge and logs an analytics event. Because checkAllowed reads this.params,
 * it must run after one of the two entry points has set that field.
 */
package app.browser.bridge.handlers2;

import app.auth.utils.AuthCallbackDefaults;
import app.screen.resolve.ApiRequest;
import api.groups.MessagesFromGroupAllowedCheck;
import app.launch.model.MessageIntentCodec;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;
import app.sdk.superapp.bridge.auth.AuthInfo;
import app.bridge.events.BridgeResultFactory;
import app.browser.webview.stats.AnalyticsTracker;
import rentelix.response.AllowMessagesFromGroupFailed;
import rentelix.response.AllowMessagesFromGroupResult;
import rentelix.response.GroupParameters;
import rentelix.response.WebAppEvent;
import com.vk.superapp.js.bridge.events.EventNames;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AllowMessagesFromGroupHandler extends BaseBridgeHandler {
    /**
     * App id fixed at construction; it is sent with every allowed-check request.
     */
    public final long appId;
    /**
     * Last parsed request, set by handle or handleEvent; checkAllowed does nothing while it is
     * still null.
     */
    public Params params;

    public AllowMessagesFromGroupHandler(long appId) {
        this.appId = appId;
    }

    @Override
    public void handle(String json) {
        EventNames tag = EventNames.AllowMessagesFromGroup;
        try {
            JSONObject args = new JSONObject(json);
            // A missing group_id is reported as a failure, and no request is made; with no bridge
            // attached, the request is dropped silently.
            if (!args.has("group_id")) {
                if (this.bridge != null) {

                    this.bridge.sendFailure(tag, new AllowMessagesFromGroupFailed(null,
                            BridgeResultFactory.emptyResult(BridgeResultFactory.INSTANCE, tag, this.bridge, null, 4), 1));
                    return;
                }
                return;
            }
            JSONArray arr = args.optJSONArray("intents");
            // An absent or non-array "intents" becomes an empty list, so MessageIntentCodec.create
            // always gets a non-null list of intent names.
            List intents = arr != null ? AuthCallbackDefaults.toStringList(arr) : null;
            if (intents == null) {
                intents = EmptyList.INSTANCE;
            }
            JSONArray subscribeIdsArray = args.optJSONArray("subscribe_ids");
            // Unlike intents, an absent subscribe_ids stays null when passed to
            // MessageIntentCodec.create.
            ArrayList<Long> subscribeIds = subscribeIdsArray == null ? null : AuthCallbackDefaults.parseSubscribeIds(subscribeIdsArray);
            // getLong throws JSONException if group_id is not numeric, which reaches the same
            // failure reply as a missing id; "key" may be absent and is then null.
            Params params = new Params(args.getLong("group_id"), MessageIntentCodec.create(intents, subscribeIds), AuthCallbackDefaults.optStringOrNull(args, "key"));
            this.params = params;
            checkAllowed(params.groupId);
        } catch (JSONException e) {

            // Malformed JSON and bad field types end here with the same failure result used for a
            // missing group_id.
            if (this.bridge != null) {
                this.bridge.sendFailure(tag, new AllowMessagesFromGroupFailed(null,
                        BridgeResultFactory.emptyResult(BridgeResultFactory.INSTANCE, tag, this.bridge, null, 4), 1));
            }
        }
    }

    @Override
    public void handleEvent(WebAppEvent data) {

        // The cast assumes every event routed here is a GroupParameters; any other type throws
        // ClassCastException.
        GroupParameters params = (GroupParameters) data;
        long groupId = params.getGroupId();
        List<String> intentType = params.getIntents();
        if (intentType == null) {
            intentType = Collections.emptyList();
        }

        List<MessageIntentCodec> intents = MessageIntentCodec.create(intentType, params.getSubscribeIds());
        String key = params.getKey();
        this.params = new Params(groupId, intents, key);

        // Here params is the local GroupParameters, not the field; it holds the same group id that
        // was just stored.
        checkAllowed(params.getGroupId());
    }

    /**
     * Looks up the current auth to get the user id, then starts the check for the stored params.
     * If the view has no disposables container (no bridge, state or view), no request is sent and
     * nothing is replied.
     */
    public final void checkAllowed(long groupId) {
        DefaultVkConnectAuthBridge authBridge = (DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge();
        AuthInfo auth = authBridge.getAuth();

        Params params = this.params;
        if (params == null) {
            return;
        }

        CompositeDisposable disposables = getDisposables();
        if (disposables != null) {
            // Throws NullPointerException if the API's hitCallbackInstance is null, before any
            // request is built.
            Objects.requireNonNull(ServiceLocator.getApi().hitCallbackInstance);
            // The subscription is added to the view's CompositeDisposable so that it is tied to
            // that container; the success consumer receives the same params and group id used to
            // build the request.
            disposables.add(ApiRequest.toObservable(new MessagesFromGroupAllowedCheck(this.appId, groupId, auth.userId, params.intents))
                    .subscribe(new GroupIntentsConsumer(this, params, groupId),
                            new AllowMessagesErrorConsumer(this)));
        }
    }

    /**
     * Sends an allowed=true result over the bridge when one is attached, and records "allow" in
     * analytics. The analytics event is recorded even when no bridge is attached.
     */
    public final void onAllowed() {
        EventNames tag = EventNames.AllowMessagesFromGroup;
        if (this.bridge != null) {
            this.bridge.sendSuccess(tag, new AllowMessagesFromGroupResult(null,
                    new AllowMessagesFromGroupResult.AllowMessagesFromGroupData(true, null, 2), 1));
        }
        AnalyticsTracker analyticsTracker = this.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.track("allow_messages_from_group", "allow");
        }
    }

    /**
     * Immutable value for one request: group id, decoded intents and optional key. It has value
     * equality over all three fields.
     */
    public static final class Params {
        public final long groupId;
        public final List<MessageIntentCodec> intents;
        public final String key;

        public Params(long groupId, List<? extends MessageIntentCodec> intents, String key) {
            this.groupId = groupId;
            this.intents = (List<MessageIntentCodec>) intents;
            this.key = key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            Params params = (Params) obj;
            return this.groupId == params.groupId && Intrinsics.areEqual(this.intents, params.intents) && Intrinsics.areEqual(this.key, params.key);
        }

        public int hashCode() {
            // Standard 31-multiplier combination; a null key contributes 0. Example: groupId 5
            // gives Long.hashCode 5, and 5*31 = 155; adding an intents hash of 1 gives 156, 156*31
            // = 4836, and a null key leaves 4836.
            int m = ((Long.hashCode(this.groupId) * 31) + this.intents.hashCode()) * 31;
            String str = this.key;
            return m + (str == null ? 0 : str.hashCode());
        }

@Override
        public String toString() {
            long j = this.groupId;
            List<MessageIntentCodec> list = this.intents;
            String str = this.key;
            return "Params(groupId=" + j + ", intents=" + list + ", key=" + str + ")";
        }

        /** The request's key, sent as the allow call's key (AllowMessagesIntentsCallback's source). */
        public String getSource() {
            return key;
        }
    }
}
