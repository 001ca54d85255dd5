/*
 * Rx error consumer that logs each throwable with its stack trace under tag "AuthLib" and an empty
 * message; the input must be a Throwable.
 */
package app.auth.silent;

import android.util.Log;
import io.reactivex.rxjava3.functions.Consumer;

public final class AuthLibErrorLogger implements Consumer {
    public static final AuthLibErrorLogger instance = new AuthLibErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        Log.e("AuthLib", "", it);
    }
}
