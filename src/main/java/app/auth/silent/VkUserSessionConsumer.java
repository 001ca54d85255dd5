/*
 * Rx consumer that takes a list of user short infos and, when the list is not empty, stores a
 * restored session's access token and secret with the VK SDK under the first user's id. It reads
 * the context from VkClientAuthLib.config, which must be set before the consumer runs. It does
 * nothing when the list is empty or no session can be restored.
 */
package app.auth.silent;

import android.content.Context;

import app.sdk.api.core.auth.JalsaVelSession;
import com.vk.api.sdk.VK;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.main.VkClientAuthLibConfig;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Сохраняет токен сессии в VK для первого пользователя из списка.
 */
public final class VkUserSessionConsumer implements Consumer {
    public static final VkUserSessionConsumer INSTANCE = new VkUserSessionConsumer();

    @Override
    public final void accept(Object value) {
        List list = (List) value;
        VkClientAuthLib authLib = VkClientAuthLib.INSTANCE;
        // A null list fails here with a null-check exception naming "it".
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // getOrNull returns null for an empty list, so only index 0 is used and any further users
        // are ignored.
        WebUserShortInfo info = (WebUserShortInfo) CollectionsKt.getOrNull(list, 0);
        if (info != null) {
            UserId userId = info.id;
            JalsaVelSession.Companion defaultSession = JalsaVelSession.Companion;
            VkClientAuthLibConfig config = VkClientAuthLib.config;
            // config is checked before the restore, so an uninitialised library throws even when
            // no session exists.
            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            JalsaVelSession session = JalsaVelSession.restore();
            if (session != null) {
                VkClientAuthLibConfig currentConfig = VkClientAuthLib.config;
                if (currentConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // The config is read a second time rather than reused, and both reads must find a
                // non-null value.
                Context context = currentConfig.getContext();
                String accessToken = session.accessToken;
                String secret = session.secret;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(userId, "userId");
                Intrinsics.checkNotNullParameter(accessToken, "accessToken");
                // The final true is passed unchanged to VK.saveAccessToken; secret is not
                // null-checked, while context, userId and the token are.
                VK.saveAccessToken(context, userId, accessToken, secret, true);
            }
        }
    }
}
