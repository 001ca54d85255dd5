/*
 * Lazily created singleton that forwards to a delegate provider assigned from outside.
 * Double-checked locking on the volatile INSTANCE creates it once. getInstance returns the
 * interface type, so callers cast back to reach delegate.
 */
package app.udid;

import android.content.Context;

public final class AdvertisingIdProvider implements IdProvider {
    public static final String TAG = "b";

    public static volatile AdvertisingIdProvider INSTANCE;

    public IdProvider delegate;

    public static IdProvider getInstance() {
        if (INSTANCE == null) {
            synchronized (AdvertisingIdProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdvertisingIdProvider();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public IdResult resolve(Context context) throws Exception, NoClassDefFoundError {
        // Throws NullPointerException while delegate is unset; RetrieveUdidTask checks delegate
        // before calling.
        return delegate.resolve(context);
    }

    @Override
    public boolean isAvailable() {
        return delegate != null && delegate.isAvailable();
    }

    @Override
    public String getId() {
        return delegate != null ? delegate.getId() : null;
    }
}
