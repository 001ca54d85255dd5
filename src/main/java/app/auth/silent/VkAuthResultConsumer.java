/*
 * Rx consumer that casts each value to ProfileShortInfo and has no other effect; a value of
 * another type throws ClassCastException.
 */
package app.auth.silent;

import app.account.anonymous.ProfileShortInfo;
import io.reactivex.rxjava3.functions.Consumer;

public final class VkAuthResultConsumer implements Consumer {
    public static final VkAuthResultConsumer INSTANCE = new VkAuthResultConsumer();

    @Override
    public final void accept(Object value) {
        ProfileShortInfo info = (ProfileShortInfo) value;
    }
}
