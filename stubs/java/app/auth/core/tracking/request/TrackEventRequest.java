// Stand-in for the Mail ID sign-in SDK's event request (the SDK is not in the repo and not served):
// the event name and its parameters, as EventTracker hands them to a NetworkCall.
package app.auth.core.tracking.request;

import java.util.Map;

public class TrackEventRequest {
    public final String eventName;
    public final Map<String, String> params;

    public TrackEventRequest(String eventName, Map<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }
}
