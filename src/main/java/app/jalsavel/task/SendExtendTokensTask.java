/*
 * Background job that connects to one provider service and sends it one token-extension Bundle per
 * ExtendAccessTokenData item, adding this device's ids from SuperappApiCore. It always returns
 * Unit, whether or not the service was reached or the sends succeeded.
 */
package app.jalsavel.task;

import android.content.ComponentName;
import android.os.Bundle;

import app.jalsavel.JalsaVelProvider;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.core.SuperappApiCore;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SendExtendTokensTask implements Callable {
    public final ConnectionManager owner;
    public final ComponentName componentName;
    public final List<ExtendAccessTokenData> items;
    public final long appId;

    public SendExtendTokensTask(ConnectionManager owner, ComponentName componentName, List items, long appId) {
        this.owner = owner;
        this.componentName = componentName;
        this.items = items;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        Unit result;
        ConnectionManager manager = this.owner;
        ComponentName componentName = this.componentName;
        Iterable items = this.items;
        long appId = this.appId;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(componentName, "$componentName");
        // appId goes in connect's second argument, the slot FetchInfoTask uses for its request id.
        // The owner's defaultTimeoutMs bounds the wait, and a null result skips all sends.
        JalsaVelProvider provider = manager.connect(componentName, appId, manager.defaultTimeoutMs);
        if (provider != null) {
            try {
                // Items are sent one transaction each, in list order. The loop sits inside the
                // try, so the first failure ends it and the remaining items are never sent.
                for (Object item : items) {
                    ExtendAccessTokenData data = (ExtendAccessTokenData) item;
                    UserId userId = data.userId;
                    String uuid = data.uuid;
                    String hash = data.hash;
                    String deviceId = SuperappApiCore.INSTANCE.getDeviceId();
                    String externalDeviceId = SuperappApiCore.INSTANCE.getExternalDeviceId();
                    Intrinsics.checkNotNullParameter(userId, "userId");
                    Intrinsics.checkNotNullParameter(uuid, "uuid");
                    Intrinsics.checkNotNullParameter(hash, "hash");
                    // Only the external device id may be null; it is then stored as a null string
                    // entry.
                    Intrinsics.checkNotNullParameter(deviceId, "clientDeviceId");
                    Bundle bundle = new Bundle();
                    // The user id is sent as its raw long value under the key user_id.
                    bundle.putLong("user_id", userId.value);
                    bundle.putString("uuid", uuid);
                    bundle.putString("hash", hash);
                    bundle.putString("client_device_id", deviceId);
                    bundle.putString("client_external_device_id", externalDeviceId);
                    provider.extendAccessTokens(bundle);
                }
            } catch (Exception e) {
            }
        }
        result = Unit.INSTANCE;
        return result;
    }
}
