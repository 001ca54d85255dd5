/*
 * Stateless Rx mapping step, shared through INSTANCE, that turns decrypted bytes back into text
 * with UTF-8, the charset TokenEncryptConsumer uses to turn the token into bytes before encrypting
 * it.
 */
package app.verification.biometric;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class BytesToStringMapper implements Function<Object, Object> {
    public static final BytesToStringMapper INSTANCE = new BytesToStringMapper();

    @Override
    public final Object apply(Object o) {
        byte[] decryptedBytes = (byte[]) o;
        // A null array fails here with a Kotlin null error rather than inside the String
        // constructor.
        Intrinsics.checkNotNullExpressionValue(decryptedBytes, "decryptedBytes");
        return new String(decryptedBytes, Charsets.UTF_8);
    }
}
