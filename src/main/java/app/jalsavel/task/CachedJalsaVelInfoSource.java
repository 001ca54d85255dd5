/*
 * Wraps a JalsaVelSource2 and adds an in-memory list of infos. observeAuth fills the list by
 * running CacheLoadTask on the given executor and reporting on the main thread, and clear empties
 * it. getAuthInfos, getCachedInfo and isValid read the list.
 */
package app.jalsavel.task;

import android.os.Handler;
import android.os.Looper;

import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

/**
 * Wraps a JalsaVelSource2 and keeps the last loaded infos in memory. Everything else is
 * forwarded to the delegate.
 */
final public class CachedJalsaVelInfoSource implements SuperappApi {
        final public JalsaVelSource2 delegate;
        /**
         * Volatile because CacheLoadTask writes it on the executor's thread while callers read it
         * from other threads, such as the main thread.
         */
        public volatile List<JalsaVelInfo> cachedInfos;

        public JalsaVelSource2 getDelegate() {
            return this.delegate;
        }

        public CachedJalsaVelInfoSource(JalsaVelSource2 original) {
            Intrinsics.checkNotNullParameter(original, "original");
            this.delegate = original;
            new Handler(Looper.getMainLooper());
        }

        @Override
        public void clear() {
            this.cachedInfos = null;
        }

        @Override
        public JalsaVelStatus getStatus() {
            return this.getDelegate().getStatus();
        }

        @Override
        public void setRetries(int count) {
            this.getDelegate().setRetries(count);
        }

        @Override
        public void setApiVersion(String apiVersion) {
            Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
            this.getDelegate().setApiVersion(apiVersion);
        }

        @Override
        public void setAppId(int appId) {
            this.getDelegate().setAppId(appId);
        }

        @Override
        public ConnectionManager componentsProvider() {
            return this.getDelegate().componentsProvider();
        }

        @Override
        public void onExtendAccessTokens(List<ExtendAccessTokenData> extendAccessTokenDataItems) {
            Intrinsics.checkNotNullParameter(extendAccessTokenDataItems, "extendAccessTokenDataItems");
            this.getDelegate().onExtendAccessTokens(extendAccessTokenDataItems);
        }

        @Override
        public void reset() {
            // Forwards to the delegate only and keeps the in-memory list, so clear must also be
            // called to drop it.
            this.delegate.reset();
        }

        @Override
        public List<JalsaVelInfo> getAuthInfos() {
            // Returns only the kept list and never asks the delegate, so the result is null until
            // a load has stored something.
            return this.cachedInfos;
        }

        /** The kept infos, else the delegate's (a blocking load within timeoutMs). */
        @Override
        public List<JalsaVelInfo> getAuthInfos(long timeoutMs) {
            return getCachedInfo(timeoutMs);
        }

        @Override
        public List<JalsaVelInfo> getCachedInfo(long timeoutMs) {
            List<JalsaVelInfo> result = this.cachedInfos;
            // Only null falls back to the delegate. An empty kept list is returned as is, so after
            // a load that found nothing, callers get an empty list without a second lookup.
            return result == null ? this.delegate.getCachedInfo(timeoutMs) : result;
        }

        @Override
        public Disposable observeAuth(long lookupId, Executor executor, Function1<? super Boolean, Unit> callback) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            CacheLoadTask loadTask = new CacheLoadTask(this, lookupId);
            // The load runs on the supplied executor and the Boolean is delivered on the Android
            // main thread; the returned Disposable cancels delivery, and a null callback is
            // allowed and skipped.
            Disposable disposable = (new ObservableFromCallable<>(loadTask)).subscribeOn(Schedulers.from(executor)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackConsumer(callback), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
            Intrinsics.checkNotNullExpressionValue(disposable, "fromCallable {\n         \u2026 { callback?.invoke(it) }");
            return disposable;
        }

        @Override
        public long getCacheTime() {
            return this.delegate.getCacheTime();
        }

        @Override
        public boolean isValid() {
            Collection<JalsaVelInfo> infos = this.cachedInfos;
            boolean valid;
            if (infos == null || infos.isEmpty()) {
                Intrinsics.checkNotNullParameter(this, "this");
                Intrinsics.checkNotNullParameter(this, "this");
            }

            // Valid only when the kept list has at least one element; null and empty both give
            // false, and the delegate is not consulted.
            valid = infos != null && !infos.isEmpty();
            return valid;
        }
}
