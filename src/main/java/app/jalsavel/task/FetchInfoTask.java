/*
 * Background job that asks one provider service for JalsaVelInfo entries. It binds through the
 * owner's connect with a timeout, then sends this app's package name, its signing-certificate
 * fingerprint and a fresh UUID. Each returned entry is tagged with the service's package name. An
 * unreachable service, a missing signature or an exception from the call gives an empty list
 * instead of an error.
 */
package app.jalsavel.task;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.jalsavel.JalsaVelProvider;

import com.vk.jalsavel.JalsaVelInfo;
import com.vk.jalsavel.JalsaVelInfoUtils;
import com.vk.superapp.api.core.SuperappApiCore;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class FetchInfoTask implements Callable {
    public final ConnectionManager owner;
    public final ComponentName serviceName;
    public final long requestId;

    public final long timeoutMs;

    public FetchInfoTask(ConnectionManager owner, ComponentName serviceName, long requestId, long timeoutMs) {
        this.owner = owner;
        this.serviceName = serviceName;
        this.requestId = requestId;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException {
        Object infos;
        ConnectionManager manager = this.owner;
        ComponentName serviceName = this.serviceName;
        long requestId = this.requestId;
        long timeoutMs = this.timeoutMs;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(serviceName, "$it");
        // Null means no provider was obtained within timeoutMs; the task then returns an empty
        // list without touching the package manager.
        JalsaVelProvider provider = manager.connect(serviceName, requestId, timeoutMs);
        if (provider == null) {
            infos = EmptyList.INSTANCE;
        } else {
            // This call is outside the try, so a NameNotFoundException for this app's own package
            // propagates out of call instead of becoming an empty list.
            PackageInfo packageInfo = manager.appContext.getPackageManager().getPackageInfo(manager.appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            Intrinsics.checkNotNullExpressionValue(signatures, "appContext.packageManage\u2026)\n            .signatures");
            // Only the first signature feeds the fingerprint; an empty signature array gives an
            // empty result.
            Signature signature = ArraysKt.firstOrNull(signatures);
            if (signature != null) {
                try {
                    // A new random UUID is made on every call, and the lang argument receives
                    // manager.sessionId.
                    Iterable<JalsaVelInfo> authInfos = provider.getJalsaVelInfos(manager.apiVersion, manager.appContext.getPackageName(), JalsaVelInfoUtils.INSTANCE.calculateFingerprint(signature), UUID.randomUUID().toString(), manager.sessionId, SuperappApiCore.INSTANCE.getDeviceId(), SuperappApiCore.INSTANCE.getExternalDeviceId());
                    Intrinsics.checkNotNullExpressionValue(authInfos, "provider.getJalsaVelIn\u2026iceId()\n                )");
                    // The initial capacity is the provider list's size when it is a Collection,
                    // else 10.
                    ArrayList<JalsaVelInfo> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authInfos, 10));
                    for (JalsaVelInfo infoItem : authInfos) {
                        Intrinsics.checkNotNullExpressionValue(infoItem, "infoItem");
                        // Copies every field unchanged except the package slot, which gets
                        // serviceName's package, so each entry records which service supplied it.
                        arrayList.add(infoItem.copy(infoItem.getUserId(), infoItem.uuid, infoItem.token, infoItem.expireTime, infoItem.firstName, infoItem.photo50, infoItem.photo100, infoItem.photo200, infoItem.lastName, infoItem.phone, infoItem.serviceInfo, infoItem.extras, infoItem.weight, infoItem.userHash, serviceName.getPackageName(), infoItem.providerInfoItems, infoItem.mailProviderUuid));
                    }
                    infos = arrayList;
                } catch (Exception e) {
                    // Also covers a RemoteException and a null list from the provider, which fails
                    // the check above; both cases end in an empty list.
                    infos = EmptyList.INSTANCE;
                }
            } else {
                infos = EmptyList.INSTANCE; // empty
            }
        }
        return infos;
    }
}
