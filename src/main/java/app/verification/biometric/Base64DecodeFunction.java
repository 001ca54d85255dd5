/*
 * Stateless Rx mapping step, shared through INSTANCE, that decodes a Base64 string into bytes with
 * flag 2, the same flag TokenEncryptConsumer encodes with.
 */
package app.verification.biometric;

import android.util.Base64;

import io.reactivex.rxjava3.functions.Function;

public final class Base64DecodeFunction implements Function<Object, Object> {
    public static final Base64DecodeFunction INSTANCE = new Base64DecodeFunction();

    @Override
    public final Object apply(Object o) {
        return Base64.decode((String) o, 2);
    }
}
