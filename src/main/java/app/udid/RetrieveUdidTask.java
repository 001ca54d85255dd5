/*
 * Resolves the id in a fixed order: the in-memory openUdid, the persisted cache, the advertising
 * provider, the vendor provider, and finally a local fallback. Each branch sets manager.openUdid,
 * except the uninitialized one, and calls notifyResult once. Provider ids are also written to
 * UdidCache. Fallback ids persist only under their own preference keys. Provider lookups may sleep
 * between retries, so run blocks for their duration.
 */
package app.udid;

import android.content.Context;

import java.util.UUID;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.service.MrgsUtils;
import support.util.SupportUtils;

public class RetrieveUdidTask implements Runnable {
    public final Consumer callback;
    public final boolean sync;
    public final Context context;
    public final OpenUdidManager manager;

    public RetrieveUdidTask(OpenUdidManager manager, Consumer callback, boolean sync, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.sync = sync;
        this.context = context;
    }

    @Override
    public void run() {
        StringBuilder logger;

        if (manager.openUdid != null) {
            OpenUdidManager.notifyResult(manager, callback, manager.openUdid, sync);
            return;
        }

        String fromCache = manager.cache.readCachedUdid();
        // A cached value equal to this literal is ignored, and resolution continues with the
        // providers.
        if (fromCache != null && !fromCache.equals("00000000-0000-0000-0000-000000000000")) {
            manager.openUdid = fromCache;
            logger = new StringBuilder(OpenUdidManager.TAG);
            logger.append("#retrieveOpenUDID, was restored from storage: ").append(manager.openUdid);
            MRGSLog.vp(logger.toString());
            OpenUdidManager.notifyResult(manager, callback, manager.openUdid, sync);
            return;
        }

        // Without both delegates, retrieveId would return null and the fallback would still
        // produce a device id. This check instead delivers null and leaves openUdid unset, so a
        // later run can retry.
        boolean idProvidersInitialized = ((AdvertisingIdProvider) AdvertisingIdProvider.getInstance()).delegate != null
                && ((VendorIdProvider) VendorIdProvider.getInstance()).delegate != null;

        if (!idProvidersInitialized) {
            StringBuilder wasntInitialized = new StringBuilder();
            wasntInitialized.append(OpenUdidManager.TAG).append("#retrieveOpenUDID, return null, because MRGService wasn't initialized");
            MRGSLog.error(wasntInitialized.toString());
            OpenUdidManager.notifyResult(manager, callback, null, sync);
            return;
        }

        IdProvider advertisingIdProvider = AdvertisingIdProvider.getInstance();
        // A retryCount of 0 allows up to four attempts.
        String advertisingUdid = manager.retrieveId(context, advertisingIdProvider, 0);
        if (SupportUtils.isNotEmpty(advertisingUdid) && !advertisingUdid.equals("00000000-0000-0000-0000-000000000000")) {
            manager.openUdid = advertisingUdid;
            StringBuilder setFromAdid = new StringBuilder();
            setFromAdid.append(OpenUdidManager.TAG).append("#retrieveOpenUDID, was set from advertising id: ")
                    .append(manager.openUdid);
            MRGSLog.vp(setFromAdid.toString());
            // Saving here lets later runs in a new process return from the cache path without
            // querying providers.
            manager.cache.saveUdid(manager.openUdid);
            OpenUdidManager.notifyResult(manager, callback, manager.openUdid, sync);
        } else {
            IdProvider vendorIdProvider = VendorIdProvider.getInstance();
            String vendorUdid = manager.retrieveId(context, vendorIdProvider, 0);
            if (SupportUtils.isNotEmpty(vendorUdid) && !vendorUdid.equals("00000000-0000-0000-0000-000000000000")) {
                manager.openUdid = vendorUdid;
                StringBuilder setFromVendorID = new StringBuilder();
                setFromVendorID.append(OpenUdidManager.TAG).append("#retrieveOpenUDID, was set from vendor id: ")
                        .append(manager.openUdid);
                MRGSLog.vp(setFromVendorID.toString());
                manager.cache.saveUdid(manager.openUdid);
                OpenUdidManager.notifyResult(manager, callback, manager.openUdid, sync);
            } else {
                String deviceUdid;
                // The constant is placed first, so a null udidType takes the else branch.
                if ("facebook-cloud".equals(manager.udidType)) {
                    String fbid = MrgsUtils.loadString("fbid", null);
                    // Generated once and stored, so the same value comes back on later runs.
                    if (fbid == null) {
                        fbid = UUID.randomUUID().toString();
                        MrgsUtils.saveString("fbid", fbid);
                    }
                    deviceUdid = fbid;
                } else {
                    deviceUdid = manager.loadOrGenerateUdid(context);
                }

                // Not written to UdidCache, so a later process tries the providers again and
                // switches to a provider id if one then succeeds.
                manager.openUdid = deviceUdid;
                StringBuilder setFromDeviceId = new StringBuilder();
                setFromDeviceId.append(OpenUdidManager.TAG).append("#retrieveOpenUDID, was set from device id: ")
                        .append(manager.openUdid);
                MRGSLog.vp(setFromDeviceId.toString());
                OpenUdidManager.notifyResult(manager, callback, manager.openUdid, sync);
            }
        }
    }
}
