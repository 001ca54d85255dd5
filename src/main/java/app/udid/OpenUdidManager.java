/*
 * Holds the process-wide resolved id in openUdid, together with a UdidCache and the udidType
 * setting. It supplies the helpers RetrieveUdidTask uses: a persisted device-id fallback, a
 * retrying provider lookup and result delivery. The instance is a lazily created singleton, and
 * openUdid is volatile so a value set on one thread is seen on others.
 */
package app.udid;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.utils.optional.Consumer;

import app.service.MrgsUtils;
import app.service.ThreadPools;

public final class OpenUdidManager {
    public static final String TAG = "g";

    /**
     * Base delay between retries of id retrieval
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(3);

    /**
     * String that will store OpenUDID value
     */
    public volatile String openUdid;

    /**
     * Identification provider
     */
    public String udidType;

    public final ExecutorService executor;
    public final UdidCache cache;

    public static OpenUdidManager INSTANCE = null;

    public OpenUdidManager() {
        executor = Executors.newSingleThreadExecutor();
        cache = new UdidCache();
    }

    public static OpenUdidManager getInstance() {
        if (INSTANCE == null) {
            synchronized (OpenUdidManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OpenUdidManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The result is stored under "OpenUdid" on first use, so later calls return the same value
     * without reading ANDROID_ID again.
     */
    public String loadOrGenerateUdid(Context context) {
        String deviceId = MrgsUtils.loadString("OpenUdid", null);
        if (deviceId == null) {
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            deviceId = (android_id == null ? "" : android_id);
            // A null ANDROID_ID becomes "" with length 0, which is below 15, so a random UUID is
            // generated; the one fixed literal is replaced the same way.
            if (deviceId.equals("9774d56d682e549c") || deviceId.length() < 15) {
                deviceId = UUID.randomUUID().toString();
            }

            MrgsUtils.saveString("OpenUdid", deviceId);
        }
        return deviceId;
    }

    /**
     * When sync is true, the callback runs on the main thread via DeliverResultTask; otherwise it
     * runs on the calling thread.
     */
    public static void notifyResult(OpenUdidManager manager, Consumer callback, String value, boolean sync) {
        if (sync) {
            ThreadPools.postToMainThread(new DeliverResultTask(manager, callback, value));
        } else {
            callback.accept(value);
        }
    }

    /**
     * Runs on the calling thread and blocks it during retries. Starting from retryCount 0,
     * timeouts sleep 3 s, 6 s and 9 s before attempts 1 to 3; a fourth timeout logs and returns
     * null, after up to 18 s of sleeping.
     */
    public String retrieveId(Context context, IdProvider idProvider, int retryCount) {
        final String providerTag = idProvider.getClass().getSimpleName();

        try {
            IdProvider.IdResult resolve = idProvider.resolve(context);
            return resolve.getId();
        } catch (TimeoutException e) {
            if (retryCount < 3) {
                int newTry = retryCount + 1;
                long next = timeoutMillis * newTry;
                try {
                    Thread.sleep(next);
                } catch (InterruptedException interrupted) {
                    MRGSLog.error("[ThreadPool]  sleep exception", interrupted);
                }
                return retrieveId(context, idProvider, newTry);
            }
            MRGSLog.error(providerTag + " Couldn't retrieve id, because of timeout", e);
            return null;
        } catch (Exception e) {
            MRGSLog.error(providerTag + " Couldn't retrieve id", e);
            return null;
        } catch (NoClassDefFoundError e) {
            MRGSLog.error(providerTag + " didn't have dependencies", e);
        }
        return null;
    }
}
