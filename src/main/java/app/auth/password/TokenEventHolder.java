/*
 * Keeps one shared static publish subject for ExtendToken state events.
 */
package app.auth.password;

import app.rx.view.PublishSubjectHolder;

public final class TokenEventHolder {
    public static final PublishSubjectHolder<ExtendToken> tokenEvents = new PublishSubjectHolder<>();
}
