/*
 * Exchanges a silent token for an access token when called. It reports a funnel event for the
 * token, asks JalsaVelHandler to authenticate, and converts the handler's Success or Failure into
 * either an AuthResult or an ExchangeSilentTokenException. Any Throwable raised while reporting or
 * authenticating is caught and turned into a Failure, so those problems reach the caller as that
 * exception. Only a result that is neither Success nor Failure ends in
 * NoWhenBranchMatchedException.
 */
package auth;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.exceptions.AuthExceptions$ExchangeSilentTokenException;
import com.vk.superapp.core.utils.VKCLogger;

import app.auth.silent.JalsaVelHandler;

import app.util.text.MessageUtils;

import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SilentTokenExchangeTask implements Callable {

    public final VkAuthMetaInfo authMetaInfo;
    public final JalsaVelInfo jalsaVelInfo;
    public final JalsaVelHandler silentTokenExchanger;
    public final Context appContext;


    public SilentTokenExchangeTask(VkAuthMetaInfo authMetaInfo, JalsaVelInfo jalsaVelInfo, JalsaVelHandler silentTokenExchanger, Context appContext) {
        this.authMetaInfo = authMetaInfo;
        this.jalsaVelInfo = jalsaVelInfo;
        this.silentTokenExchanger = silentTokenExchanger;
        this.appContext = appContext;
    }


    @Override
    public final Object call() throws AuthExceptions$ExchangeSilentTokenException {
        JalsaVelHandler.AuthResult authResult2;
        VkAuthMetaInfo authMetaInfo = this.authMetaInfo;
        JalsaVelInfo user = this.jalsaVelInfo;
        JalsaVelHandler silentTokenExchanger = this.silentTokenExchanger;
        Context appContext = this.appContext;
        Intrinsics.checkNotNullParameter(authMetaInfo, "$authMetaInfo");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(silentTokenExchanger, "$silentTokenExchanger");
        Intrinsics.checkNotNullParameter(appContext, "$appContext");
        try {
            JalsaVelSource jalsaVelSource = authMetaInfo.authSource;
            // A missing source is treated as INTERNAL both when choosing the event, where it falls
            // to the default authorization event, and as the source passed to authenticate.
            if (jalsaVelSource == null) {
                jalsaVelSource = JalsaVelSource.INTERNAL;
            }
            RegistrationFunnelsTracker tracker = RegistrationFunnelsTracker.INSTANCE;
            String silentToken = user.token;
            String silentTokenUuid = user.uuid;
            SchemeStat.TypeRegistrationItem.EventType eventType = null;
            // Registration and fast-login sources select their own events. Any other source falls
            // back to the authorization event.
            switch (jalsaVelSource) {
                case REGISTRATION:
                    eventType = SchemeStat.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_REGISTRATION;
                    break;
                case FAST_LOGIN:
                    eventType = SchemeStat.TypeRegistrationItem.EventType.FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION;
                    break;
                default:
                    eventType = SchemeStat.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION;
                    break;
            }
            Intrinsics.checkNotNullParameter(silentToken, "silentToken");
            Intrinsics.checkNotNullParameter(silentTokenUuid, "silentTokenUuid");
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            // the token is only attached to the tracker while this event is sent
            RegistrationFunnelsTracker.silentToken = silentToken;
            RegistrationFunnelsTracker.silentTokenUuid = silentTokenUuid;
            try {
                tracker.trackEvent(eventType, null);
            } finally {
                RegistrationFunnelsTracker.silentToken = null;
                RegistrationFunnelsTracker.silentTokenUuid = null;
            }
            // modifiedUser from the meta info is passed along with the user and the resolved
            // source.
            authResult2 = silentTokenExchanger.authenticate(user, authMetaInfo.modifiedUser, jalsaVelSource);
        } catch (Throwable e) {
            VKCLogger.e("Exception during silent-token exchange", e);
            String string = appContext.getString(R.string.vk_auth_error);
            authResult2 = new JalsaVelHandler.AuthResult.Failure(e, string, true);
        }
        JalsaVelHandler.AuthResult it = authResult2;
        if (it instanceof JalsaVelHandler.AuthResult.Success) {
            JalsaVelHandler.AuthResult.Success success = (JalsaVelHandler.AuthResult.Success) it;
            long uid = success.uid;
            // A success with a non-positive uid, such as 0, is rejected as an exchange exception
            // marked as token-used, with a message built from the uid by
            // MessageUtils.concatLongPair. Because this check sits outside the try, the exception
            // is thrown as it is.
            if (uid <= 0) {
                throw new AuthExceptions$ExchangeSilentTokenException(true, MessageUtils.concatLongPair("Wrong user id (", success.uid, ")!"), null);
            }
            String accessToken = success.accessToken;
            UserId userId = new UserId(uid);
            // The returned AuthResult carries the access token and the user id, with null as its
            // second argument.
            return new AuthResult(accessToken, null, userId);
        } else if (!(it instanceof JalsaVelHandler.AuthResult.Failure)) {
            throw new NoWhenBranchMatchedException();
        } else {
            JalsaVelHandler.AuthResult.Failure failure = (JalsaVelHandler.AuthResult.Failure) it;
            boolean silentTokenWasUsed = failure.silentTokenWasUsed;
            String message = failure.message;
            Throwable cause = failure.cause;
            // The handler's own flag, message and cause are passed through unchanged.
            throw new AuthExceptions$ExchangeSilentTokenException(silentTokenWasUsed, message, cause);
        }
    }
}
