/*
 * Builds GDPR agreement events and sends them through EventSender, keeping failed or deferred ones
 * in an UnsentEventStore. An opened-agreement event is dispatched at once. An accepted event is
 * queued when MRGS is not running; otherwise it is enriched with the device's OpenUDID and then
 * dispatched. Each store write here first removes stored events with the same action, so these
 * writes keep at most one unsent event per action. The dispatch callback runs on the main thread
 * and either clears or replaces that stored entry.
 */
package u.a.c.gdpr;

import android.util.Log;

import java.util.List;
import java.util.Locale;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.auth.core.SdkUtils;
import app.service.AppInfo;
import app.service.MrgsUtils;
import app.service.ThreadPools;
import gdpr.dialog.GdprVersionHandler;
import u.a.c.gdpr.event.GdprEvent;
import u.a.c.gdpr.event.OpenAgreementEvent;
import u.a.c.gdpr.event.UserAcceptedEvent;
import support.util.SupportUtils;

public class GdprEventManager implements GdprEventApi {

    public final GdprVersionHandler agreementSettings;

    public final CallbackHolder callbackHolder;
    public final UnsentEventStore store;

    public GdprEventManager(GdprVersionHandler agreementHandler) {
        callbackHolder = new CallbackHolder();
        store = new UnsentEventStore(MRGService.getAppContext());
        agreementSettings = agreementHandler;
    }

    public void sendAgreementOpened(String productId) {
        GdprEvent event = new OpenAgreementEvent();
        event.getParams.addObject("appId", productId);
        event.getParams.addObject("agreementVersion", agreementSettings.getAgreementVersion());
        // The hash falls back to SdkUtils.getGdprHashKey() when no optional hash is present.
        event.getParams.addObject("hash",
                SdkUtils.getGdprHashOptional()
                        .orElse(SdkUtils.getGdprHashKey())
        );

        Log.v("MRGSGDPR.EventManager", "sendOpenAgreement: " + event);

        // Sent even when MRGS is not running; a failed send is stored by the dispatch callback.
        dispatch(event);
    }

    public void sendAgreementAccepted(String productId, boolean isGdprCheckbox, String country, boolean isEmailNeed) {

        // The bundle name doubles as the User-Agent header, with a fixed fallback when it is null
        // or empty.
        String USER_AGENT = AppInfo.getInstance().getApplicationBundleName();
        if(SupportUtils.isNullOrEmpty(USER_AGENT))
            USER_AGENT = "Unknown MRGS Application";

        final GdprEvent event = new UserAcceptedEvent();
        event.getParams.addObject("appId", productId);
        event.getParams.addObject("appName", AppInfo.getInstance().getApplicationBundleName());
        event.getParams.addObject("appVersion", AppInfo.getInstance().getAppVersion());
        event.getParams.addObject("agreementVersion", agreementSettings.getAgreementVersion());
        event.getParams.addObject("country", country);
        event.getParams.addObject("dialog", isGdprCheckbox ? 1 : 0);
        event.getParams.addObject("hash",
                SdkUtils.getGdprHashOptional()
                        .orElse(SdkUtils.getGdprHashKey())
        );
        event.getParams.addObject("language", Locale.getDefault().getLanguage());
        event.getParams.addObject("sendEmail", isEmailNeed ? 1 : 0);
        // Timestamp in seconds, taken when the event is built, so a queued event keeps its
        // original time.
        event.getParams.addObject("time", MrgsUtils.currentTimeSeconds());

        event.headerParams.addObject("User-Agent", USER_AGENT);

        sendOrQueue(event);
    }

    public final void sendOrQueue(final GdprEvent event) {
        if (!MRGService.getIsRunService()) {
            Log.v("MRGSGDPR.EventManager", "sendUserAcceptedAgreement failed, cause MRGS is not initialized so we send the event later.");

            // Replaces any queued event with the same action, so only the newest acceptance waits
            // for a later send.
            List<GdprEvent> eventHistory = store.loadUnsentEvents();
            eventHistory = store.removeMatchingEvents(eventHistory, event);
            eventHistory.add(event);
            store.saveUnsentEvents(eventHistory);

            return;
        }

        // The identifier arrives asynchronously, and the copy is built inside the callback, so the
        // caller's event never gains the idfa fields.
        MRGSDevice.instance().getOpenUDID(new MRGSDevice.CallbackOpenUDID() {
            @Override
            public void result(final String idfa) {
                // putAll overwrites the copy's action with the source's action when the source has
                // one, so store lookups still match.
                GdprEvent eventCopy = new UserAcceptedEvent(event);
                eventCopy.postParams.addObject("idfa", idfa);
                eventCopy.postParams.addObject("openUDID", idfa);

                Log.v("MRGSGDPR.EventManager", "sendUserAcceptedAgreement: " + event);

                dispatch(eventCopy);
            }
        });
    }

    public final void dispatch(final GdprEvent event) {

        // On success drop stored copies of the event, otherwise keep it for a later retry
        Consumer callback = new Consumer() {
            @Override
            public void accept(Object o) {
                Boolean result = (Boolean) o;
                // Success removes every stored event with this action; failure swaps them for this
                // copy, idfa fields included, for a later retry.
                if (result) {
                    List<GdprEvent> eventHistory = store.loadUnsentEvents();
                    eventHistory = store.removeMatchingEvents(eventHistory, event);
                    store.saveUnsentEvents(eventHistory);
                } else {
                    List<GdprEvent> eventHistory = store.loadUnsentEvents();
                    eventHistory = store.removeMatchingEvents(eventHistory, event);
                    eventHistory.add(event);
                    store.saveUnsentEvents(eventHistory);
                }
            }
        };

        ThreadPools.execute(new EventSender(callbackHolder, event, callback));
    }


}
