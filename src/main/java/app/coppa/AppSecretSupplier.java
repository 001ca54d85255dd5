/*
 * Returns the appSecret field of the given CoppaImpl at each get() call, so a secret set after
 * construction is seen.
 */
package app.coppa;

import app.util.function.Supplier;

public class AppSecretSupplier implements Supplier {

    public final CoppaImpl provider;

    public AppSecretSupplier(CoppaImpl provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.appSecret;
    }
}
