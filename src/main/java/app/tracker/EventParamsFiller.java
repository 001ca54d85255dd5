/*
 * Fills a tracker event with common parameters once the device id callback fires, then hands the
 * finished event to the stored consumer. It puts the device id, session id, current user id, an
 * optional MyGames user name, advertising and device ids, country, language, app version and
 * build, the current time in seconds, the system version and a fixed SDK version string. The
 * consumer is called only after all of them are set.
 */
package app.tracker;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSUsers;
import ru.pelraro.mrgservice.internal.mygames.MyGamesUser;
import ru.pelraro.mrgservice.tracker.MRGSTrackerEvent;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.auth.core.SdkUtils;
import app.service.AppInfo;
import app.service.MrgsUtils;
import app.auth3.MyGamesUserStore;

public class EventParamsFiller implements MRGSDevice.CallbackOpenUDID {
    public final MRGSTrackerEvent event;
    public final Consumer consumer;

    public EventParamsFiller(MRGSTrackerEvent event, Consumer consumer) {
        this.event = event;
        this.consumer = consumer;
    }

    @Override
    public void result(final String deviceId) {
        event.putParam("deviceId", deviceId);
        event.putParam("sessionId", MrgsUtils.sessionId);
        event.putParam("userId", MRGSUsers.instance().getCurrentUserId());
        String myGamesUserId;
        // Any failure while loading the stored user leaves this parameter null instead of stopping
        // the fill, so the event is still delivered.
        try {
            MyGamesUser user = MyGamesUserStore.loadUser();
            myGamesUserId = user != null ? user.name : null;
        } catch (Throwable t) {
            myGamesUserId = null;
        }
        event.putParam("mygamesUserId", myGamesUserId);
        event.putParam("idfa", SdkUtils.getAdvertisingId());
        event.putParam("idfv", SdkUtils.getDeviceId());
        event.putParam("country", MRGSDevice.instance().getCountry());
        event.putParam("language", MRGSDevice.instance().getLanguage());
        event.putParam("appVersion", AppInfo.getInstance().getAppVersion());
        event.putParam("appBuild", AppInfo.getInstance().getApplicationBuild());
        event.putParam("eventTime", MrgsUtils.currentTimeSeconds());
        event.putParam("systemVersion", MRGSDevice.instance().getSystemVersion());
        event.putParam("mrgsSDKVersion", "4.13.0:11332");
        consumer.accept(event);
    }
}
