/*
 * Runs the advertising provider's resolve with the application context and discards the result.
 * Any Throwable, including missing-class errors, is caught and logged with the tag prefix.
 */
package app.udid;

import android.content.Context;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGService;

public class IdUpdateTask implements Runnable {
    public final AdvertisingIdProvider updater;

    public IdUpdateTask(AdvertisingIdProvider updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        try {
            final Context appContext = MRGService.getAppContext();
            updater.resolve(appContext);
        } catch (Throwable e) {
            MRGSLog.vp(AdvertisingIdProvider.TAG + "couldn't update, cause: " + e.getMessage());
        }
    }
}
