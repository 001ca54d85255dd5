/*
 * BiConsumer, shared through INSTANCE, that receives a saved token and an error; a null token
 * throws IllegalStateException, otherwise nothing happens, and the error argument is never
 * examined.
 */
package app.verification.biometric;

import io.reactivex.rxjava3.functions.BiConsumer;

public final class TokenPresenceCheckConsumer implements BiConsumer<Object, Object> {
    public static final TokenPresenceCheckConsumer INSTANCE = new TokenPresenceCheckConsumer();

    @Override
    public final void accept(Object o, Object o1) {
        String token = (String) o;
        Throwable throwable = (Throwable) o1;
        if (token == null) {
            throw new IllegalStateException("No saved token found");
        }
    }
}
