package auth;

import android.content.Context;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.exceptions.AuthExceptions$NeedJalsaVelException;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for an auth request. A NeedJalsaVelException becomes a silent-auth attempt built
 * from the token data it carries. Any other throwable is passed on as an error.
 */
public final class JalsaVelFallback implements Function {
    public final VkAuthMetaInfo authMetaInfo;
    public final Context appContext;

    public JalsaVelFallback(VkAuthMetaInfo authMetaInfo, Context appContext) {
        this.authMetaInfo = authMetaInfo;
        this.appContext = appContext;
    }

    @Override
    public final Object apply(Object obj) {
        VkAuthMetaInfo authMetaInfo = this.authMetaInfo;
        Context appContext = this.appContext;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(authMetaInfo, "$authMetaInfo");
        Intrinsics.checkNotNullParameter(appContext, "$appContext");
        Observable<AuthResult> observable;
        if (error instanceof AuthExceptions$NeedJalsaVelException) {
            // The server asked for a silent auth: build the silent user from the exception and retry with it
            // The exception carries no expiry, so the token is taken as not expiring (-1); the
            // source goes along in authMetaInfo.
            AuthExceptions$NeedJalsaVelException needJalsaVel = (AuthExceptions$NeedJalsaVelException) error;
            JalsaVelInfo info = new JalsaVelInfo(UserId.DEFAULT, needJalsaVel.getSilentTokenUuid(),
                    needJalsaVel.getSilentToken(), -1L, "", null, null, null, "", null, null);
            // withResultHandling is false because the chain this handler sits in already runs the
            // state, result and analytics stages. Passing true would run them twice on the retried
            // result.
            observable = JalsaVelRepository.INSTANCE.jalsaVelObservable(appContext, info, authMetaInfo, false);
        } else {
            // Passed on as an error observable so the subscriber still sees the original failure.
            Objects.requireNonNull(error, "throwable is null");
            Supplier errorSupplier = Functions.justSupplier(error);
            observable = new ObservableError<>(errorSupplier);
        }
        return observable;
    }
}
