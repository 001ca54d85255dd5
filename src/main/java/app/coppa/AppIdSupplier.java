/*
 * Returns the appId field of the given CoppaImpl at each get() call, so values set later by setUp
 * are seen.
 */
package app.coppa;

import app.util.function.Supplier;

public class AppIdSupplier implements Supplier {

    public final CoppaImpl provider;

    public AppIdSupplier(CoppaImpl provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.appId;
    }
}
