/*
 * Hook placed in doOnError after token validation and token-based profile calls. It singles out
 * API errors that point at the token, and the error itself still continues downstream.
 */
package app.auth.superapp;

import app.auth.silent.NoOpTokenListener;

import com.vk.api.sdk.exceptions.VKApiExecutionException;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class SatErrorConsumer implements Consumer {

    public final SatAuthRepository owner;
    public final String token;

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        boolean isSatError = false;
        if (error instanceof VKApiExecutionException) {
            VKApiExecutionException apiError = (VKApiExecutionException) error;
            // An error counts only with code 100 and a message containing "SAT". Code 100 with
            // another message, a null message or any non-API error is ignored.
            if (apiError.getCode() == 100) {
                String message = apiError.getErrorMsg();
                isSatError = message != null && message.contains("SAT");
            }
        }
        if (isSatError) {
            Objects.requireNonNull((NoOpTokenListener.Companion.Default) owner.api);
        }
    }

    public SatErrorConsumer(SatAuthRepository owner, String token) {
        this.owner = owner;
        this.token = token;
    }
}
