/*
 * Rx consumer that discards each loaded profile; the blocking uploadAvatar paths use it, so only
 * their errors are acted on. Inputs must be ProfileShortInfo.
 */
package app.auth.silent;

import app.account.anonymous.ProfileShortInfo;
import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpResultConsumer implements Consumer {
    public static final NoOpResultConsumer instance = new NoOpResultConsumer();

    @Override
    public final void accept(Object obj) {
        ProfileShortInfo it = (ProfileShortInfo) obj;
    }
}
