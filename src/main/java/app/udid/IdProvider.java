/*
 * Contract for id sources: availability, current id, and a throwing resolve.
 */
package app.udid;

import android.content.Context;

public interface IdProvider {
    boolean isAvailable();

    String getId();

    IdResult resolve(Context context) throws Exception, NoClassDefFoundError;

    interface IdResult {
        String getId();
    }
}
