/*
 * Builds the list of accounts for the fast-login screen and returns it from call(). Unless a
 * reload is forced, it reuses the users already held in a LoadedUsers state. Otherwise it asks the
 * superapp API for auth infos and turns each one into a UI entry with a border colour and a
 * decoded icon. It then appends those entries after the users the presenter builds from the cached
 * auth infos.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.VkOAuthServiceInfo;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.ui.fastlogin.VkJalsaVelUiInfo;
import com.vk.jalsavel.JalsaVelInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.jalsavel.task.SuperappApi;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class LoadUsersCallable implements Callable {
    public final boolean forceReload;
    public final VkFastLoginState currentState;
    public final VkFastLoginPresenter presenter;

    public LoadUsersCallable(
            boolean forceReload,
            VkFastLoginState currentState,
            VkFastLoginPresenter presenter
    ) {
        this.forceReload = forceReload;
        this.currentState = currentState;
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        boolean forceReload = this.forceReload;
        VkFastLoginState currentState = this.currentState;
        VkFastLoginPresenter presenter = this.presenter;
        Object users;
        // Already loaded users are reused unless a reload is forced
        if (!forceReload && currentState instanceof VkFastLoginState.LoadedUsers) {
            users = ((VkFastLoginState.LoadedUsers)currentState).users;
        } else {
            // Both API lookups use the same default timeout.
            Iterable authInfos = presenter.superappApi.getAuthInfos(SuperappApi.DEFAULT_TIMEOUT_MS);
            // Capacity hint: the iterable's size when it is a collection, otherwise 10.
            ArrayList silentUsers =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(authInfos, 10));
            Iterator iterator = authInfos.iterator();

            while (iterator.hasNext()) {
                // This is reset on every pass to the fallback icon resource, which is used when
                // the service has no icon of its own.
                int colorIdeal = 2131231108;
                JalsaVelInfo authInfo = (JalsaVelInfo)iterator.next();

                VkOAuthServiceInfo oauthService = VkOAuthServiceInfo.Companion.fromJalsaVelInfo(authInfo);
                // When there is no matching service or the colour resource is zero, borderColor
                // stays 0 and no colour is resolved.
                int borderColorRes = oauthService == null ? 0 : oauthService.getBorderColorRes();
                int borderColor = 0;
                if (borderColorRes != 0) {
                    borderColor = ContextCompat.getColor(presenter.context, borderColorRes);
                }
                Context context = presenter.context;
                Integer iconRes = oauthService == null ? null : oauthService.getIconRes();
                if (iconRes != null) {
                    colorIdeal = iconRes;
                }

                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), colorIdeal);
                // Entries keep the order in which the API returned the auth infos.
                silentUsers.add(new VkJalsaVelUiInfo(authInfo, null, borderColor, icon));
            }

            List cachedAuthInfos = presenter.superappApiCache.getAuthInfos(SuperappApi.DEFAULT_TIMEOUT_MS);
            // This tells buildUsers whether silent entries will follow the users built from the
            // cached infos.
            boolean hasSilentUsers = !silentUsers.isEmpty();
            BitmapFactory.decodeResource(presenter.context.getResources(), 2131231108);
            VkClientAuthLib authLib = VkClientAuthLib.INSTANCE;
            // Throws an uninitialized-property error when the auth library config is unset. The
            // throw null is never reached, because the call before it always throws.
            if (VkClientAuthLib.config == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }

            // Users built from the cache come first and silent entries follow. For example, built
            // users [A, B] plus silent [C] give [A, B, C].
            users = CollectionsKt.plus(presenter.buildUsers(cachedAuthInfos, hasSilentUsers), (Iterable)silentUsers);
        }

        return (List)users;
    }
}
