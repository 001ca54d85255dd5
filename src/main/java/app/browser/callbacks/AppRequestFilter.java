/*
 * Stateless predicate, shared through INSTANCE, that passes only DialogResult.Success values and
 * rejects every other result, including null.
 */
package app.browser.callbacks;

import app.api.request.app.DialogResult;

import io.reactivex.rxjava3.functions.Predicate;

public final class AppRequestFilter implements Predicate {
    public static final AppRequestFilter INSTANCE = new AppRequestFilter();

    @Override
    public final boolean test(Object obj) {
        return obj instanceof DialogResult.Success;
    }
}
