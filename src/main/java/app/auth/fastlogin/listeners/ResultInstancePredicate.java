/*
 * Stream filter that lets through only NetworkStatus.Connected values and drops every other
 * status, including null.
 */
package app.auth.fastlogin.listeners;

import app.network.monitor.NetworkStatus;

import io.reactivex.rxjava3.functions.Predicate;

/** @noinspection ALL*/
public final class ResultInstancePredicate<T> implements Predicate {
    public ResultInstancePredicate() {
    }

    @Override
    public final boolean test(Object value) {
        return value instanceof NetworkStatus.Connected;
    }
}
