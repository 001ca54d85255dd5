/*
 * Calls the vendor provider's resolve with the application context and ignores the result. Any
 * Throwable, including a missing-class error, is caught and logged with the tag prefix.
 */
package app.udid;

import android.content.Context;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGService;

public class VendorIdUpdateTask implements Runnable {
    public final VendorIdProvider provider;

    public VendorIdUpdateTask(VendorIdProvider updateProvider) {
        provider = updateProvider;
    }

    @Override
    public void run() {
        try {
            final Context appContext = MRGService.getAppContext();
            provider.resolve(appContext);
        } catch (Throwable e) {
            MRGSLog.vp(VendorIdProvider.TAG + "couldn't update, cause: " + e.getMessage());
        }
    }
}
