/*
 * Fetches the ODID from Huawei's OpenDevice client once and caches it. resolve calls fetchOdid
 * under a lock. fetchOdid hands the asynchronous Task to OdidTask on a single-thread executor,
 * where OdidTask polls it every 500 ms, and waits up to 15 seconds for the outcome. The ID is
 * wrapped in HuaweiVendorInfo and kept in cachedInfo for isAvailable and getId, which return false
 * and null until a lookup succeeds. A timeout or Task failure propagates out of resolve with
 * nothing cached.
 */
package u.a.c.r0.h.vendor;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.opendevice.OpenDevice;
import com.huawei.hms.support.api.opendevice.OdidResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.mrgservice.MRGSLog;

import app.udid.IdProvider;
import app.util.text.MessageUtils;

// u.a.c.r0.h.vendor.HuaweiVendorIdProvider
public final class HuaweiVendorIdProvider
        implements IdProvider
{
    public static volatile IdProvider sInstance = null;

    /**
     * Single worker shared by every fetchOdid call on this provider; a timed-out poll is
     * interrupted so it does not keep the thread busy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public volatile IdResult cachedInfo = null;

    @Override
    public IdResult resolve(Context context)
            throws Exception, NoClassDefFoundError {
        MRGSLog.function();
        IdResult result = cachedInfo;
        if (result == null) {
            synchronized (this) {
                // Second read under the lock, so concurrent first calls trigger only one fetch.
                result = cachedInfo;
                if (result == null) {
                    cachedInfo = result  = new HuaweiVendorInfo(
                            fetchOdid(context)
                    );
                }
            }
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        IdResult localInfo = cachedInfo;
        return localInfo != null && localInfo.getId() != null;
    }

    @Override
    public String getId() {
        IdResult info = cachedInfo;
        return info != null ? info.getId() : null;
    }

    /**
     * Blocks the caller for up to 15 seconds. It does not touch the cache, so each direct call
     * fetches again.
     */
    public String fetchOdid(Context context)
            throws Exception {
        com.huawei.hmf.tasks.Task<OdidResult> odidAsync =
                OpenDevice.getOpenDeviceClient(context).getOdid();
        OdidTask odidTask = new OdidTask(odidAsync);
        FutureTask<OdidResult> future = new FutureTask<>(odidTask);
        executor.submit(future);
        try {
            // A failed Task reaches this get as an ExecutionException that wraps the exception
            // rethrown by OdidTask.
            return future.get(15L, TimeUnit.SECONDS).getId();
        } catch (TimeoutException e) {
            // Interrupting the worker ends OdidTask's sleep loop with an InterruptedException.
            future.cancel(true);
            throw e;
        }
    }

    // u.a.c.r0.h.vendor.HuaweiVendorIdProvider.OdidTask
    public static class OdidTask
            implements Callable<OdidResult>
    {
        public final Task<OdidResult> task;

        private OdidTask(Task<OdidResult> task) {
            this.task = task;
        }

        @Override
        public OdidResult call()
                throws Exception {
            // Poll the task until it has finished
            while (!task.isComplete()) {
                Thread.sleep(500L);
            }
            if (task.isSuccessful()) {
                return task.getResult();
            }
            // The Task completed without success: rethrow its exception, or an
            // IllegalStateException if it recorded none.
            Exception exception = task.getException();
            if (exception != null) {
                throw exception;
            }
            throw new IllegalStateException();
        }
    }

    // u.a.c.r0.h.vendor.HuaweiVendorIdProvider.HuaweiVendorInfo
    public static final class HuaweiVendorInfo
            implements IdResult
    {
        public final String vendorId;

        private HuaweiVendorInfo(String vendorId) {
            this.vendorId = vendorId;
        }

        @Override
        public String getId() {
            return vendorId;
        }

        @Override
        public String toString() {
            StringBuilder builder = MessageUtils.newBuilderString("HuaweiVendor.Info{vendorId='");
            builder.append(vendorId).append('\'');
            builder.append(", isLimitAdTrackingEnabled=").append(false);
            builder.append('}');
            return builder.toString();
        }
    }
}
