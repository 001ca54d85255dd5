/*
 * Answers binder requests from callers for per-service credentials of the logged-in account, and
 * refreshes that account's access token from data a caller supplies. Before it returns
 * credentials, getJalsaVelInfos identifies the caller: the calling uid must own the named package,
 * and the fingerprint of that package's first installed signature must match the hash it sent.
 * Only then, and only when logged in, does it run a credentials request and map the results.
 * extendAccessTokens reads an exchange bundle and, if it belongs to the current user, runs a token
 * request and stores the new token. Both methods block the calling thread on their network
 * request.
 */
package app.sdk.jalsavel.provider;

import app.jalsavel.task.SuperappHelpersKt;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import app.jalsavel.JalsaVelProvider.Stub;
import app.jalsavel.JalsaVelExchangeData;
import app.jalsavel.task.SuperappApi;
import app.vkauth.model.VkAuthServiceCredentials;
import app.screen.resolve.ApiRequest;
import app.api.auth.GetCredentialsForService;
import app.sdk.superapp.api.request.methods.auth.JalsaVelRequest;
import app.api.PhoneValidationImpl;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.dto.common.id.UserId;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.jalsavel.JalsaVelInfoUtils;
import com.vk.superapp.api.core.SuperappApiCore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

import io.reactivex.rxjava3.internal.observers.BlockingMultiObserver;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class JalsaVelProvider extends Stub {

    /**
     * Used both to read installed signatures and to map the calling uid to its package names.
     */
    public final PackageManager packageManager;

    public JalsaVelProvider(PackageManager pm) {
        super();
        Intrinsics.checkNotNullParameter(pm, "packageManager");
        this.packageManager = pm;
    }

    @Override
    public List<JalsaVelInfo> getJalsaVelInfos(
            int appId, String packageName, String digestHash, String uuid,
            String serviceName, String serviceToken, String version) throws RemoteException {

        // Flag 64 is PackageManager.GET_SIGNATURES; without it the signatures array read below is
        // not filled in.
        Iterable<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(64);
        Intrinsics.checkNotNullExpressionValue(
            installedPackages, "packageManager.getInstal\u2026geManager.GET_SIGNATURES)"
        );

        // Linear search for the first installed package named packageName; packageInfo ends up
        // null when none matches, which also happens for a null packageName.
        Iterator iterator = installedPackages.iterator();
        PackageInfo packageInfo;
        do {
            if (!iterator.hasNext()) {
                packageInfo = null;
                break;
            }
            packageInfo = (PackageInfo) iterator.next();
        } while (!Intrinsics.areEqual(packageInfo.packageName, packageName));

        // Hash of the first signature of the requested package, if it is installed
        String checkedDigestHash;
        if (packageInfo != null) {
            Signature[] signatureArray = packageInfo.signatures;
            if (signatureArray != null) {
                Signature signature = ArraysKt.firstOrNull(signatureArray);
                if (signature != null) {
                    checkedDigestHash = JalsaVelInfoUtils.calculateFingerprint(signature);
                } else {
                    checkedDigestHash = null;
                }
            } else {
                checkedDigestHash = null;
            }
        } else {
            checkedDigestHash = null;
        }

        boolean nullOrEmptyDigestHash;
        // The checks run in this order, and each failure goes back to the caller as a
        // RemoteException: appId nonzero, the three arguments non-null, the caller owns
        // packageName, and the hash matches. The package lookup above has already run before any
        // of them.
        if (appId == 0) {
            throw new RemoteException("appId should not be 0");
        } else {
            if (packageName == null || digestHash == null || uuid == null) {
                throw new RemoteException("None of the arguments (packageName, digestHash, uuid) should not be null");
            }

            // A uid may be shared by several packages, so the named package only has to be one of
            // those owned by the calling process.
            int callingUid = Binder.getCallingUid();
            String[] packagesForUid = this.packageManager.getPackagesForUid(callingUid);
            boolean found;
            if (packagesForUid != null) {
                found = ArraysKt.contains(packagesForUid, packageName);
            } else {
                found = false;
            }
            if (!found) {
                throw new RemoteException("We can't recognize you");
            }
            // If the package was not found or has no signature, checkedDigestHash is null and this
            // check fails, because digestHash is already known to be non-null.
            if (!Intrinsics.areEqual(digestHash, checkedDigestHash)) {
                throw new RemoteException("Invalid apk hash. Don't try to trick me ;)");
            }

            UserId authId = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth().userId;
            nullOrEmptyDigestHash = checkedDigestHash == null;
            boolean state = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).isLoggedIn();
            List list;
            // When no account is logged in, the method returns an empty list without making a
            // request.
            if (state && !nullOrEmptyDigestHash) {
                // This one timestamp goes into the request and is the base for every expiry below.
                long currentTime = System.currentTimeMillis();
                PhoneValidationImpl phoneValidation = (PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance;

                Intrinsics.checkNotNull(uuid);
                Intrinsics.checkNotNull(packageName);
                Intrinsics.checkNotNull(checkedDigestHash);

                Objects.requireNonNull(phoneValidation);
                Intrinsics.checkNotNullParameter(uuid, "uuid");
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                Intrinsics.checkNotNullParameter(checkedDigestHash, "digestHash");

                // The request carries the computed fingerprint, which equals the caller's
                // digestHash by now. serviceName, serviceToken and version pass through unchecked
                // and may be null.
                ApiRequest apiRequest = new GetCredentialsForService(
                    uuid, currentTime, appId, packageName,
                    checkedDigestHash, serviceName, serviceToken, version
                );

                // singleOrError fails unless exactly one value is emitted. blockingGet waits for
                // that value and rethrows a failure, so a failed request leaves this binder call
                // with an exception instead of a list.
                Single single = ApiRequest.execute(apiRequest).singleOrError();
                Intrinsics.checkNotNullExpressionValue(single, "AuthGetCredentialsForSer\u2026         .singleOrError()");

                BlockingMultiObserver silentHit = new BlockingMultiObserver<>();
                single.subscribe(silentHit);
                Object credentialsForService = silentHit.blockingGet();

                List<VkAuthServiceCredentials> creds = (List<VkAuthServiceCredentials>) credentialsForService;

                if (creds != null) {
                    // Pre-sized to the number of credentials.
                    List res = new ArrayList(CollectionsKt.collectionSizeOrDefault(creds, 10));
                    Iterator iterator1 = creds.iterator();

                    while (iterator1.hasNext()) {
                        VkAuthServiceCredentials vkCreds = (VkAuthServiceCredentials) iterator1.next();
                        // A positive lifetime in seconds becomes an absolute expiry time, else -1
                        long tokenExpiredAtMs = -1L;
                        if (vkCreds.ttl > 0L) {
                            // E.g. ttl 3600 with currentTime T gives T + 3,600,000 ms; a ttl of 0
                            // or below keeps -1.
                            tokenExpiredAtMs = TimeUnit.SECONDS.toMillis(vkCreds.ttl) + currentTime;
                        }

                        long expirationTimestamp = tokenExpiredAtMs;

                        // Each entry carries the logged-in user's id, read before the request, and
                        // the caller's uuid, not values from the credentials.
                        UserId uid = authId;
                        JalsaVelInfo silentInfo = new JalsaVelInfo(
                            uid, uuid, vkCreds.token,
                            expirationTimestamp, vkCreds.firstName,
                            vkCreds.photo50,
                            vkCreds.photo100,
                            vkCreds.photo200,
                            vkCreds.lastName,
                            vkCreds.phone,
                            vkCreds.serviceInfo,
                            null,
                            vkCreds.weight,
                            vkCreds.userHash
                        );

                        res.add(silentInfo);
                    }
                    list = res;
                } else {
                    list = null;
                }

                // Null credentials also become an empty list, so a call that completes never
                // returns null.
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
            } else {
                list = EmptyList.INSTANCE;
            }

            return list;
        }
    }

    @Override
    public void extendAccessTokens(Bundle bundle) {
        // Reads an exchange bundle: user_id, uuid, hash and client_device_id are required, while
        // client_external_device_id may be missing. A missing user_id is read by getLong as 0.
        UserId bundleUserId;
        if (bundle == null) {
            bundleUserId = null;
        } else {
            long userId = bundle.getLong("user_id");
            bundleUserId = new UserId(userId);
        }

        String bundleUuid;
        String bundleHash;
        String bundleDeviceId;
        JalsaVelExchangeData jalsaVelExchangeData;
        // A null bundle or any missing required string leaves jalsaVelExchangeData null, and the
        // method then does nothing.
        if (bundleUserId != null && (bundleUuid = bundle.getString("uuid")) != null
                && (bundleHash = bundle.getString("hash")) != null
                && (bundleDeviceId = bundle.getString("client_device_id")) != null) {
            String bundleExternalDeviceId = bundle.getString("client_external_device_id");
            jalsaVelExchangeData = new JalsaVelExchangeData(bundleUserId, bundleUuid, bundleHash, bundleDeviceId,
                    bundleExternalDeviceId);
        } else {
            jalsaVelExchangeData = null;
        }

        UserId currentUserId = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth().userId;
        String accessToken = ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).getAuth().accessToken;

        // Work happens only when the current session has an access token and the bundle's user id
        // equals the current user's id; otherwise the method returns silently.
        if (accessToken != null && jalsaVelExchangeData != null && Intrinsics.areEqual(jalsaVelExchangeData.userId, currentUserId)) {

            PhoneValidationImpl phoneValidation = (PhoneValidationImpl) ServiceLocator.getApi().hitListenerInstance;

            String providedHash = jalsaVelExchangeData.hash;
            String providedUuid = jalsaVelExchangeData.uuid;

            String clientDeviceId = jalsaVelExchangeData.clientDeviceId;
            String clientExternalDeviceId = jalsaVelExchangeData.clientExternalDeviceId;

            Objects.requireNonNull(phoneValidation);
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            Intrinsics.checkNotNullParameter(providedHash, "providedHash");
            Intrinsics.checkNotNullParameter(providedUuid, "providedUuid");
            Intrinsics.checkNotNullParameter(clientDeviceId, "clientDeviceId");

            SuperappApiCore core = SuperappApiCore.INSTANCE;
            // The request combines two values from core with the current access token, the
            // provided hash and uuid, and both client device ids, the external one possibly null.
            JalsaVelRequest request = new JalsaVelRequest(core.i(), core.b(), accessToken, providedHash,
                    providedUuid, clientDeviceId, clientExternalDeviceId);

            // firstElement turns the stream into a Maybe, so an empty result makes blockingGet
            // return null and nothing is stored; an error is rethrown from blockingGet.
            Maybe extendRequest = SuperappHelpersKt.toMainObservable(request, core.getApiManager(), null, "", false, null).firstElement();

            BlockingMultiObserver ex = new BlockingMultiObserver<>();
            extendRequest.subscribe(ex);
            AuthResult authResult = (AuthResult) ex.blockingGet();

            String newAccessToken;
            if (authResult != null) {
                newAccessToken = authResult.accessToken;
            } else {
                newAccessToken = null;
            }

            // Only a non-null new token replaces the stored one, through updateAccessToken on
            // VkClientAuthLib.INSTANCE.
            if (newAccessToken != null) {
                DefaultVkConnectAuthBridge bridge = (DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge();
                Intrinsics.checkNotNullParameter(newAccessToken, "accessToken");
                VkClientAuthLib.INSTANCE.updateAccessToken(newAccessToken, null);
            }
        }
    }

}
