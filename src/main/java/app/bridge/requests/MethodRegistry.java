/*
 * Holds one static PublishSubjectHolder of calls, created when the class loads.
 */
package app.bridge.requests;

import app.rx.view.PublishSubjectHolder;

public final class MethodRegistry {
    public static final PublishSubjectHolder<CallBase> registry = new PublishSubjectHolder<>();
}
