package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

/**
 * The device's location for geodata: the newest fix the location providers already have, else
 * the first fix an enabled provider reports. Errors when no provider is enabled.
 */
public final class LocationFetcher {
    private LocationFetcher() {
    }

    /** The location, waiting for a fix as long as it takes. */
    @SuppressLint("MissingPermission")
    public static Observable<Location> getLocation(Context context) {
        return Observable.<Location>create(emitter -> {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                emitter.onNext(best);
                emitter.onComplete();
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                emitter.onError(new IllegalStateException("No location provider is enabled"));
                return;
            }
            LocationListener listener = location -> {
                emitter.onNext(location);
                emitter.onComplete();
            };
            emitter.setCancellable(() -> manager.removeUpdates(listener));
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }).subscribeOn(AndroidSchedulers.mainThread()).take(1);
    }

    /** The location, or an error when no fix came within the time given. */
    public static Observable<Location> getLocationWithTimeout(Context context, long timeoutMs) {
        return getLocation(context).timeout(timeoutMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }
}
