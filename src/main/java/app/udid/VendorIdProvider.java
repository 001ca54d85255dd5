/*
 * Lazily created singleton that forwards to a delegate provider assigned from outside. getInstance
 * uses double-checked locking on the volatile INSTANCE and returns the interface type, which is
 * why callers cast back to read delegate.
 */
package app.udid;

import android.content.Context;

public class VendorIdProvider implements IdProvider {
    public static final String TAG = "j";

    public IdProvider delegate;

    public static volatile VendorIdProvider INSTANCE;

    public static IdProvider getInstance() {
        if (INSTANCE == null) {
            synchronized (VendorIdProvider.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VendorIdProvider();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public IdResult resolve(Context context) throws Exception, NoClassDefFoundError {
        // Throws NullPointerException while delegate is unset; isAvailable and getId instead
        // return false and null.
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
