package ru.pelraro.mrgservice;

import java.util.HashMap;
import java.util.Map;

import app.service.MrgsUtils;
import ru.pelraro.mrgservice.tracker.MRGSTracker;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;

/**
 * The attribution tracker module as the app sees it: named events and the login event are queued
 * as custom tracker events (endpoint "/event/custom/NAME/") through MRGSTracker, and the install's
 * attribution deeplink, asked of the SDK host, goes to the listener set by the app.
 */
public class MRGSMyTracker {

    /**
     * Receives the deeplink of the campaign that brought the user in.
     */
    public interface MRGSMyTrackerAttributionListener {
        void onDeepLink(String url);
    }

    private static volatile MRGSMyTracker instance;

    private volatile MRGSMyTrackerAttributionListener attributionListener;

    /** Set once the login event went out (k); TrackerIdListener then sends no second one. */
    public static volatile boolean k;

    /** Sends the login event once the tracker knows the user (c), and sets k. */
    public void c() {
        trackLoginEvent();
        k = true;
    }

    public static MRGSMyTracker getInstance() {
        MRGSMyTracker result = instance;
        if (result == null) {
            synchronized (MRGSMyTracker.class) {
                result = instance;
                if (result == null) {
                    result = instance = new MRGSMyTracker();
                }
            }
        }
        return result;
    }

    /** Takes the listener and asks the SDK host for the install's attribution (requestAttribution). */
    public void setAttributionListener(MRGSMyTrackerAttributionListener listener) {
        attributionListener = listener;
        requestAttribution();
    }

    /**
     * Asks the SDK host for this install's attribution (action "trackerAttribution", sent at once,
     * resent until answered), once an install: a non-empty "deeplink" of the first answer goes to
     * the attribution listener.
     */
    private void requestAttribution() {
        if (MrgsUtils.loadInt("trackerAttributionAnswered", 0) == 1) return;
        MRGService.instance().registerTransferManagerDelegate("trackerAttribution", attributionAnswer);
        MRGSTransferManager.addToSendingBuffer(new MRGSMap("GET", new MRGSMap("action", "trackerAttribution"))
                .addObject("POST", new MRGSMap()).addObject("SENDING_PARAMS", new MRGSMap("SEND_NOW", true)));
    }

    private final MRGSTransferManager.TransferListener attributionAnswer = new MRGSTransferManager.TransferListener() {
        @Override
        public void uploadFinished(String response, MRGSMap request) {
            if (MrgsUtils.loadInt("trackerAttributionAnswered", 0) == 1) return;
            MrgsUtils.saveInt("trackerAttributionAnswered", 1);
            MRGSMap answer = MRGSJson.mapWithString(response);
            Object deeplink = answer == null ? null : answer.get("deeplink");
            MRGSMyTrackerAttributionListener listener = attributionListener;
            if (listener != null && deeplink != null && !deeplink.toString().isEmpty()) {
                listener.onDeepLink(deeplink.toString());
            }
        }

        @Override
        public void uploadFailed(MRGSMap response, String error, MRGSMap request) {
            MRGSLog.vp("MRGSMyTracker attribution failed: " + error);
        }
    };

    /**
     * An event with the given name and optional string parameters; an empty name is dropped.
     */
    public void trackEvent(String name, Map<String, String> params) {
        if (name == null || name.isEmpty()) {
            MRGSLog.vp("MRGSMyTracker trackEvent, failed: event name cannot be null or empty");
            return;
        }
        final Map<String, Object> extras = new HashMap<>();
        if (params != null) {
            extras.putAll(params);
        }
        MRGSTracker.trackEvent(new MRGSTrackerEvent("/event/custom/" + name + "/", extras));
    }

    /**
     * The login of the user set with MRGSUsers, sent as the "login" event with its id.
     */
    public void trackLoginEvent() {
        final Map<String, String> params = new HashMap<>();
        final String userId = MRGSUsers.instance().getCurrentUserId();
        if (userId != null) {
            params.put("userId", userId);
        }
        trackEvent("login", params);
    }
}
