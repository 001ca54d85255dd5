/*
 * Auth bridge backed by the current user session of VkClientAuthLib. getAuth turns that session
 * into AuthInfo, and isLoggedIn is true only for a non-empty token. logout logs out locally at
 * once when there is no usable token or the reason is expiry, deactivation or a ban. Otherwise it
 * first sends a logout request and runs LogoutRunnable once that request ends.
 */
package app.superapp.bridge;

import app.jalsavel.task.SuperappHelpersKt;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.bridges.LogoutReason;
import com.vk.superapp.core.utils.VKCLogger;
import com.vk.superapp.core.utils.WebLogger;

import app.sdk.api.core.auth.JalsaVelSession;
import app.auth.silent.VkAuthErrorConsumer;
import app.auth.silent.VkAuthBooleanConsumer;
import app.auth.silent.LogoutRunnable;
import app.api.auth.LogoutRequest;
import app.api.PhoneValidationImpl;
import app.sdk.superapp.bridge.auth.AuthInfo;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public class DefaultVkConnectAuthBridge implements VkConnectAuthBridge {
    /**
     * One listener per bridge; AuthCallbacks adds no members.
     */
    public final VkConnectAuthBridge.Listener listener = new AuthCallbacks();

    public AuthInfo getAuth() {
        WebLogger.INSTANCE.debug("DefaultVkConnectAuthBridge.getAuth was called.");
        JalsaVelSession session = VkClientAuthLib.INSTANCE.getUserSession();
        // With no session, callers get an empty token, user id -1 and a null secret, so isLoggedIn
        // reports false.
        if (session == null) {
            UserId id = new UserId(-1L);
            return new AuthInfo("", id, null);
        } else {
            String accessToken = session.accessToken;
            return new AuthInfo(accessToken, session.userId, session.secret);
        }
    }

    public boolean isLoggedIn() {
        Intrinsics.checkNotNullParameter(this, "this");
        // Goes through getAuth, so every call also writes that method's debug log line.
        String accessToken = this.getAuth().accessToken;
        return !(accessToken == null || accessToken.length() == 0);
    }

    public void logout(LogoutReason logoutReason) {
        Intrinsics.checkNotNullParameter(logoutReason, "reason");
        VkClientAuthLib v = VkClientAuthLib.INSTANCE;
        Intrinsics.checkNotNullParameter(logoutReason, "reason");
        String message = "logout with reason=" + logoutReason;
        VKCLogger.d(message);

        JalsaVelSession s = v.getUserSession();
        String accessToken;
        if (s == null) {
            accessToken = null;
        } else {
            accessToken = s.accessToken;
        }
        boolean noToken;
        // A blank token, for example one made only of spaces, counts as no token just like null.
        if (accessToken != null && !StringsKt.isBlank(accessToken)) {
            noToken = false;
        } else {
            noToken = true;
        }

        // In these cases the local logout runs with a null first argument and no network request
        // is made.
        if (noToken || logoutReason == LogoutReason.AT_EXPIRED || logoutReason == LogoutReason.USER_DEACTIVATED || logoutReason == LogoutReason.USER_BANNED) {
            v.logout(null, logoutReason);
            return;
        }

        // These throw NullPointerException before any request if the sign-up model or the configured hit
        // listener is null. The cast throws if the listener is not a PhoneValidationImpl.
        Objects.requireNonNull(v.getSignUpModel());
        Objects.requireNonNull((PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance);
        SuperappApiCore apiCore;
        // Sends a LogoutRequest for the core's app id through its API manager. doOnTerminate runs
        // LogoutRunnable with the reason when the request ends, whether it succeeds or fails.
        // Results and errors go to the two consumers.
        SuperappHelpersKt.toMainObservable(new LogoutRequest((apiCore = SuperappApiCore.INSTANCE).getAppId()), apiCore.getApiManager(), null, "", false, null)
                .doOnTerminate(new LogoutRunnable(null, logoutReason))
                .subscribe(VkAuthBooleanConsumer.INSTANCE, VkAuthErrorConsumer.INSTANCE, Functions.EMPTY_ACTION);
    }
}
