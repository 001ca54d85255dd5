/*
 * Provider that never yields an id: it reports unavailable, getId returns null, and resolve
 * returns one shared result whose id is null, so retrieveId returns null for it.
 */
package app.udid;

import android.content.Context;

public final class NullIdProvider implements IdProvider {

    public final IdResult idResult;

    public NullIdProvider() {
        idResult = new IdResult() {
            @Override
            public String getId() {
                return null;
            }
        };
    }

    @Override
    public IdResult resolve(Context context) throws Exception, NoClassDefFoundError {
        return idResult;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getId() {
        return null;
    }
}
