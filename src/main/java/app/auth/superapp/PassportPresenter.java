/*
 * Loads passport data through a CachedDataHolder and shows it on the view. refresh decides whether
 * to reuse the cache or start a load. A load writes the cache and its timestamp, then shows the
 * result through onDataLoaded or passes the error to LoadErrorConsumer. hasError, loadDisposable
 * and observeDisposable are shared with LoadErrorConsumer, LoadingStartConsumer, ResumeConsumer
 * and ReloadConsumer, which read or set them and call back into refresh.
 */
package app.auth.superapp;

import android.os.SystemClock;

import com.vk.auth.passport.VkBasePassportView;
import com.vk.auth.passport.VkPassportPresenter;

import app.auth.utils.AuthCallbackDefaults;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.operators.single.SingleJust;

public class PassportPresenter implements PassportPresenterContract {
    public Disposable dataDisposable;
    public DataSource dataSource;
    /**
     * Set by LoadErrorConsumer and cleared by onDataLoaded; ResumeConsumer reloads only while it
     * is true.
     */
    public boolean hasError;
    /**
     * Holds the running load. refresh disposes it before a new load, and the isActive checks read
     * it.
     */
    public Disposable loadDisposable;
    public PassportData lastData;
    /**
     * Holds the network-status watch set by LoadErrorConsumer after a network failure; it is
     * disposed on the next successful load.
     */
    public Disposable observeDisposable;
    public Function0<Boolean> enabledCheck;
    public Function1<? super Boolean, Boolean> firstCheck;
    public Function1<? super Boolean, Boolean> secondCheck;

    /**
     * Only the data source is set here: a CachedDataHolder over a ProfileDataProvider. The view
     * and router arguments are only null-checked.
     */
    public PassportPresenter(PassportViewContract passportViewContract, PassportRouter passportRouter) {
        Intrinsics.checkNotNullParameter(passportViewContract, "view");
        Intrinsics.checkNotNullParameter(passportRouter, "router");
        this.dataSource = new CachedDataHolder(new ProfileDataProvider());
    }

    public final void onDataLoaded(PassportData passportData) {
        Intrinsics.checkNotNullParameter(passportData, "data");
        this.lastData = passportData;
        // This presenter must be a VkPassportPresenter, or the cast throws ClassCastException.
        VkPassportPresenter vkPassportPresenter = (VkPassportPresenter) this;
        VkBasePassportView vkBasePassportView = (VkBasePassportView) vkPassportPresenter.view;
        vkBasePassportView.showData(passportData);
        ((VkBasePassportView) vkPassportPresenter.view).showData(passportData);
        // A success ends the error state and stops any reconnection watch left by an earlier
        // failure.
        this.hasError = false;
        Disposable disposable = this.observeDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.observeDisposable = null;
    }

    /**
     * z forces a new load even when a usable cache exists. z2 makes the loading state show when
     * the load is subscribed. Without z, usable cached data is shown at once.
     */
    public final void refresh(boolean z, boolean z2) {
        CachedDataHolder cachedDataHolder = (CachedDataHolder) this.dataSource;
        PassportData passportData2 = null;
        // For any provider other than EmptyDataProvider, a non-null cache is usable at any age.
        if (!(cachedDataHolder.dataProvider instanceof EmptyDataProvider)) {
            passportData2 = cachedDataHolder.cache;
        } else {
            // Cached data of an empty provider is used for 30 seconds only.
            PassportData passportData3 = cachedDataHolder.cache;
            // For example, with lastUpdated at 100000 ms and now at 125000, 130000 >= 125000, so
            // the cache is used; at 131000 it is stale.
            if (cachedDataHolder.lastUpdated + 30000L >= SystemClock.elapsedRealtime() && passportData3 != null) {
                passportData2 = passportData3;
            }
        }
        boolean z3 = false;
        // With z false, no usable cache and a load already running, nothing starts and nothing is
        // shown; the running load will deliver its result.
        if (z || (passportData2 == null && !AuthCallbackDefaults.isActive(this.loadDisposable))) {
            z3 = true;
        }
        if (z3) {
            // Disposing the previous load keeps its late result from overwriting the new one.
            Disposable disposable = this.loadDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            CachedDataHolder cachedDataHolder2 = (CachedDataHolder) this.dataSource;
            Single source;
            if (z3 || cachedDataHolder2.cache == null) {
                // The two success hooks run in order, writing the cache and then lastUpdated,
                // before onDataLoaded receives the value.
                Single loaded = cachedDataHolder2.dataProvider.loadData().doOnSuccess(new CacheUpdater(cachedDataHolder2)).doOnSuccess(new TimestampUpdater(cachedDataHolder2));
                Intrinsics.checkNotNullExpressionValue(loaded, "dataProvider.loadData()\n…Clock.elapsedRealtime() }");
                source = loaded;
            } else {
                PassportData passportData4 = cachedDataHolder2.cache;
                Intrinsics.checkNotNull(passportData4);
                SingleJust<PassportData> just = new SingleJust<>(passportData4);
                Intrinsics.checkNotNullExpressionValue(just, "just(cached!!)");
                source = just;
            }
            if (z2) {
                // doOnSubscribe runs LoadingStartConsumer as soon as subscribe is called, before
                // any data arrives.
                Single withProgress = source.doOnSubscribe(new LoadingStartConsumer(this));
                Intrinsics.checkNotNullExpressionValue(withProgress, "it.doOnSubscribe {\n     …s()\n                    }");
                source = withProgress;
            }
            // Results go to onDataLoaded and failures to LoadErrorConsumer. The disposable is kept
            // for the isActive checks.
            this.loadDisposable = source.subscribe((Consumer<PassportData>) this::onDataLoaded, new LoadErrorConsumer(this));
        } else if (passportData2 != null) {
            // No load is needed, so the usable cache is shown directly.
            onDataLoaded(passportData2);
        }
    }
}
