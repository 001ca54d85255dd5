/*
 * Completes a metric event once the device's OpenUDID arrives: result copies the original event's
 * data into a new builder, adds device, user, advertising, locale and app-version parameters, and
 * hands the built event to the callback. Parameters whose value is null are dropped by the
 * builder, so a missing MyGames user just leaves out mygamesUserId. Building also stamps a fresh
 * eventTime.
 */
package app.metrics;

import ru.pelraro.mrgservice.MRGSDevice;
import ru.pelraro.mrgservice.MRGSUsers;
import ru.pelraro.mrgservice.internal.mygames.MyGamesUser;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.auth.core.SdkUtils;
import app.auth3.MyGamesUserStore;
import app.service.AppInfo;

public class EventEnricher implements MRGSDevice.CallbackOpenUDID {
  public final MetricEvent event;
  public final Consumer callback;

  public EventEnricher(MetricEvent event, Consumer callback) {
    this.event = event;
    this.callback = callback;
  }

  @Override
  public void result(String openUDID) {
    MetricEvent.Builder builder = new MetricEvent.Builder(event)
      .addParam("deviceId", openUDID)
      .addParam("userId", MRGSUsers.instance().getCurrentUserId());

    String myGamesUserId = null;
    // Loading the user involves file reads and decryption; any Throwable is swallowed here so the
    // rest of the event is still built and delivered.
    try {
      MyGamesUser user = MyGamesUserStore.loadUser();
      myGamesUserId = user != null ? user.name : null;
    } catch (Throwable e) {
      // skip exceptions
    }

    builder.addParam("mygamesUserId", myGamesUserId)
      .addParam("idfa", SdkUtils.getAdvertisingId())
      .addParam("idfv", SdkUtils.getDeviceId())
      .addParam("country", MRGSDevice.instance().getCountry())
      .addParam("language", MRGSDevice.instance().getLanguage())
      .addParam("appVersion", AppInfo.getInstance().getAppVersion())
      .addParam("appBuild", AppInfo.getInstance().getApplicationBuild());

    callback.accept(builder.build());
  }
}
