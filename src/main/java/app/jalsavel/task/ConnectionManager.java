package app.jalsavel.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import app.jalsavel.JalsaVelProvider;

import com.vk.superapp.core.utils.VKCLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Finds the silent-auth provider services of other installed apps and binds to them. Each bound
 * service keeps one Connection until UnbindAllTask releases them all; connect blocks until the
 * service is connected or the timeout passes, so it must not run on the main thread.
 */
public final class ConnectionManager {
    /**
     * Action of the provider services; it is the descriptor of the JalsaVelProvider binder
     * interface.
     */
    public static final String ACTION = "com.vk.jalsavel.IJalsaVelInfoProvider";

    public final Context appContext;
    /**
     * The int sent first with every info request. The provider side reads it as the calling app's
     * id and refuses 0; the info source sets it from its app id.
     */
    public volatile int apiVersion;
    /**
     * The version string sent with every info request; the provider passes it on to the server
     * as the SDK version.
     */
    public volatile String sessionId = "";
    /** Timeout of connect when the caller gives none of its own (SendExtendTokensTask). */
    public final long defaultTimeoutMs;
    public final PackageFilter packageFilter;

    public final ReentrantLock lock = new ReentrantLock();
    /** Guarded by lock. */
    public final Map<ComponentName, Connection> connectionsMap = new HashMap<>();
    /** Guarded by lock; filled by refresh. */
    private List<ComponentName> components = Collections.emptyList();

    /** Runs RefreshTask and UnbindAllTask off the caller's thread. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ConnectionManager(Context context, long defaultTimeoutMs, PackageFilter packageFilter) {
        this.appContext = context.getApplicationContext();
        this.defaultTimeoutMs = defaultTimeoutMs;
        this.packageFilter = packageFilter;
    }

    /**
     * Reads again the provider services installed on the device: this app's own package and
     * packages the filter refuses are left out, and the list is ordered by package name.
     */
    public void refresh() {
        PackageManager packageManager = appContext.getPackageManager();
        List<ResolveInfo> services = packageManager.queryIntentServices(new Intent(ACTION), 0);
        List<ComponentName> found = new ArrayList<>();
        for (ResolveInfo resolveInfo : services) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null || serviceInfo.packageName.equals(appContext.getPackageName())) {
                continue;
            }
            if (packageFilter.isHostAllowed(serviceInfo.packageName)) {
                found.add(new ComponentName(serviceInfo.packageName, serviceInfo.name));
            }
        }
        Collections.sort(found, new PackageNameComparator(String.CASE_INSENSITIVE_ORDER));
        lock.lock();
        try {
            components = found;
        } finally {
            lock.unlock();
        }
    }

    /**
     * The provider services found by the last refresh; with forceRefresh, or before any refresh,
     * they are read again first.
     */
    public List<ComponentName> getComponents(boolean forceRefresh) {
        lock.lock();
        boolean stale;
        try {
            stale = forceRefresh || components.isEmpty();
        } finally {
            lock.unlock();
        }
        if (stale) {
            refresh();
        }
        lock.lock();
        try {
            return new ArrayList<>(components);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Binds to the service (once; later calls reuse the connection) and waits up to timeoutMs for
     * it. Null when the service cannot be bound, does not connect in time or has disconnected.
     * requestId only tells the calls apart in the log.
     */
    public JalsaVelProvider connect(ComponentName serviceName, long requestId, long timeoutMs) {
        Connection connection;
        lock.lock();
        try {
            connection = connectionsMap.get(serviceName);
            if (connection == null) {
                connection = new Connection();
                Intent intent = new Intent(ACTION).setComponent(serviceName);
                if (!appContext.bindService(intent, connection.jalsaVelServiceConnection, Context.BIND_AUTO_CREATE)) {
                    VKCLogger.e("Can't bind " + serviceName + " (request " + requestId + ")");
                    appContext.unbindService(connection.jalsaVelServiceConnection);
                    return null;
                }
                connectionsMap.put(serviceName, connection);
            }
        } finally {
            lock.unlock();
        }
        try {
            if (!connection.latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                VKCLogger.e("No connection to " + serviceName + " in " + timeoutMs + " ms (request " + requestId + ")");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return connection.provider;
    }

    /**
     * One bound provider service. The latch opens when the service connects, or when it goes away
     * or is unbound, so that waiting callers return.
     */
    public static final class Connection {
        public final CountDownLatch latch = new CountDownLatch(1);
        public volatile JalsaVelProvider provider;

        public final ServiceConnection jalsaVelServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                provider = new JalsaVelProvider.Stub.Proxy(service);
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                provider = null;
                latch.countDown();
            }
        };
    }
}
