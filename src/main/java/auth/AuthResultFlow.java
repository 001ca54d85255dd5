/*
 * Turns one AuthResult into an Observable that loads exchange login data for it through AuthModel,
 * hands each loaded item to AuthSuccessTracker, and then emits the original AuthResult in its
 * place through AuthResultMapper. The captured model, context and meta info must be non-null, or
 * apply fails at its first checks. The exchanger may be null and is passed on without a check.
 */
package auth;

import android.content.Context;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthModel;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import app.auth.silent.NoOpObserver;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class AuthResultFlow implements Function {
    public final AuthModel authModel;
    public final NoOpObserver exchanger;
    public final Context appContext;
    public final VkAuthMetaInfo authMetaInfo;

    public AuthResultFlow(AuthModel authModel, NoOpObserver exchanger, Context appContext, VkAuthMetaInfo authMetaInfo) {
        this.authModel = authModel;
        this.exchanger = exchanger;
        this.appContext = appContext;
        this.authMetaInfo = authMetaInfo;
    }

    @Override
    public final Object apply(Object obj) {
        AuthModel authModel = this.authModel;
        NoOpObserver exchanger = this.exchanger;
        Context appContext = this.appContext;
        VkAuthMetaInfo authMetaInfo = this.authMetaInfo;
        AuthResult authResult = (AuthResult) obj;
        Intrinsics.checkNotNullParameter(authModel, "$authModel");
        Intrinsics.checkNotNullParameter(appContext, "$appContext");
        Intrinsics.checkNotNullParameter(authMetaInfo, "$authMetaInfo");
        Intrinsics.checkNotNullExpressionValue(authResult, "authResult");
        Observable authResults = authModel.loadExchangeLoginData(authResult);
        AuthSuccessTracker authSuccessTracker = new AuthSuccessTracker(exchanger, appContext, authResult, authMetaInfo);
        // For each item, the tracker runs before the mapper replaces it.
        Observable trackedResults = authResults.doOnNext(authSuccessTracker);
        Observable mappedResults = trackedResults.map(new AuthResultMapper(authResult));
        // This event is sent as soon as apply builds the chain, before the returned Observable is
        // subscribed to or emits anything.
        RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.ACCESS_TOKEN_PROVIDED, null);
        return mappedResults;
    }
}
