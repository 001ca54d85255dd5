/*
 * Shared consumer that ignores every AppPermissions value, for subscriptions run only for their
 * side effects.
 */
package app.browser.permissions;

import app.launch.model.AppPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpConsumer implements Consumer<AppPermissions> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(AppPermissions appPermissions) {
    }
}
