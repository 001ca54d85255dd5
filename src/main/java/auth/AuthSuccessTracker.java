/*
 * Runs for each exchange login data item emitted during sign-in. When the item is real and an
 * exchanger exists, it null-checks the fields an exchange would need. In every case it then
 * reports one registration-funnel event chosen from the sign-in source in the meta info. The
 * captured context, result and meta info are supplied by AuthResultFlow for a single AuthResult.
 */
package auth;

import android.content.Context;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.dto.common.id.UserId;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import app.auth.silent.NoOpObserver;

import app.vkauth.model.VkAuthExchangeLoginData;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class AuthSuccessTracker implements Consumer {
    public final NoOpObserver exchanger;
    public final Context appContext;
    public final AuthResult authResult;
    public final VkAuthMetaInfo authMetaInfo;

    public AuthSuccessTracker(NoOpObserver exchanger, Context appContext, AuthResult authResult, VkAuthMetaInfo authMetaInfo) {
        this.exchanger = exchanger;
        this.appContext = appContext;
        this.authResult = authResult;
        this.authMetaInfo = authMetaInfo;
    }

    @Override
    public final void accept(Object obj) {
        NoOpObserver exchanger = this.exchanger;
        Context appContext = this.appContext;
        AuthResult authResult = this.authResult;
        VkAuthMetaInfo authMetaInfo = this.authMetaInfo;
        VkAuthExchangeLoginData it = (VkAuthExchangeLoginData) obj;
        Intrinsics.checkNotNullParameter(appContext, "$appContext");
        Intrinsics.checkNotNullParameter(authMetaInfo, "$authMetaInfo");
        VkAuthExchangeLoginData.Companion companion = VkAuthExchangeLoginData.companion;
        // EMPTY is compared by reference, so only that exact instance skips this block, and a null
        // exchanger skips it too. Inside, a null user id, name or exchange token fails its check,
        // and the exception becomes an error of the RxJava stream.
        if (it != VkAuthExchangeLoginData.EMPTY && exchanger != null) {
            UserId userId = authResult.userId;
            String name = it.name;
            String exchangeToken = it.exchangeToken;
            Intrinsics.checkNotNullParameter(appContext, "context");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(exchangeToken, "exchangeToken");
        }
        JalsaVelSource jalsaVelSource = authMetaInfo.authSource;
        SchemeStat.TypeRegistrationItem.EventType eventType = null;
        // A null source gives AUTH_BY_UNKNOWN, and so does INTERNAL, which names no sign-in
        // method.
        if (jalsaVelSource == null) eventType = SchemeStat.TypeRegistrationItem.EventType.AUTH_BY_UNKNOWN;
        else switch (jalsaVelSource) {
            case SILENT_LOGIN:
                eventType = SchemeStat.TypeRegistrationItem.EventType.AUTH_SILENT;
                break;
            case REGISTRATION:
                eventType = SchemeStat.TypeRegistrationItem.EventType.REGISTRATION;
                break;
            case FAST_LOGIN:
                eventType = SchemeStat.TypeRegistrationItem.EventType.AUTH_FAST_SILENT;
                break;
            case BY_LOGIN:
                eventType = SchemeStat.TypeRegistrationItem.EventType.AUTH_BY_LOGIN;
                break;
            case BY_OAUTH:
                eventType = SchemeStat.TypeRegistrationItem.EventType.AUTH_BY_OAUTH;
                break;
            case INTERNAL:
                eventType = SchemeStat.TypeRegistrationItem.EventType.AUTH_BY_UNKNOWN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        RegistrationFunnelsTracker tracker = RegistrationFunnelsTracker.INSTANCE;
        Intrinsics.checkNotNullParameter(eventType, "event");
        // The event is sent after the exchange-data checks, so a failed check above means no
        // funnel event is sent for that item.
        tracker.trackEvent(eventType, null);
    }
}
