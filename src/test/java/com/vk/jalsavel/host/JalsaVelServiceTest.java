/*
 * Binds the silent-auth service as a fake caller app against a local signed-in API server. It then
 * asks for tokens and token extensions through the returned provider. Setup installs a package
 * with a known signature and maps this process's uid to it, so the service identifies the binder
 * caller as that package. Each provider call runs on a separate thread while the test thread pumps
 * the main looper. That matches how binder calls arrive, and lets work the service posts to the
 * main thread finish.
 */
package com.vk.jalsavel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import app.jalsavel.JalsaVelProvider;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.jalsavel.JalsaVelInfo;
import com.vk.jalsavel.JalsaVelInfoUtils;
import com.vk.superapp.api.exceptions.AuthExceptions$IncorrectLoginDataException;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.LocalApiServer;

/**
 * The silent-auth service that another app binds to: the signed-in user's silent token goes only
 * to a caller that owns the package it names and whose signature hash it gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class JalsaVelServiceTest {
    /**
     * The package the service must find for the calling uid. Asking with any other name is
     * refused.
     */
    private static final String CALLER = "com.example.caller";
    /**
     * The only signature of the fake caller. Its fingerprint is the hash a valid request must
     * carry.
     */
    private static final Signature SIGNATURE = new Signature("30820122300d06092a");

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    private JalsaVelProvider provider;

    @Before
    public void bindAsTheCaller() {
        PackageManager pm = api.context.getPackageManager();
        PackageInfo caller = new PackageInfo();
        caller.packageName = CALLER;
        caller.signatures = new Signature[] {SIGNATURE};
        shadowOf(pm).installPackage(caller);
        // Maps the test's own uid to the fake package, because in-process calls report this uid as
        // the caller.
        shadowOf(pm).setPackagesForUid(Process.myUid(), CALLER);
        JalsaVelService service = Robolectric.setupService(JalsaVelService.class);
        // The intent's action names the provider interface that the service hands back from
        // onBind.
        provider = (JalsaVelProvider) service.onBind(new Intent("com.vk.jalsavel.IJalsaVelInfoProvider"));
    }

    private List<JalsaVelInfo> ask(String packageName, String hash) throws Exception {
        // Every argument except the package name and hash is fixed, so each test varies only those
        // two.
        return onBinderThread(() -> provider.getJalsaVelInfos(7, packageName, hash, "uuid-1", "sdk", "device-1", "external-1"));
    }

    /** A binder call arrives on a binder thread; the main looper runs meanwhile. */
    private static <T> T onBinderThread(Callable<T> binderCall) throws Exception {
        FutureTask<T> call = new FutureTask<>(binderCall);
        new Thread(call).start();
        // Up to 2000 passes of at least 10 ms each, about 20 s, run the main looper while the call
        // is pending. If the call is still running after that, get() blocks until it ends.
        for (int i = 0; i < 2000 && !call.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        try {
            return call.get();
        } catch (java.util.concurrent.ExecutionException e) {
            // The ExecutionException wrapper is removed, so tests catch the RemoteException or
            // RuntimeException that the provider itself threw.
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void theCallerGetsTheSignedInUsersSilentToken() throws Exception {
        // The hash is computed with the same utility the service uses, so it matches the installed
        // signature.
        List<JalsaVelInfo> infos = ask(CALLER, JalsaVelInfoUtils.INSTANCE.calculateFingerprint(SIGNATURE));

        assertEquals(1, infos.size());
        assertEquals(LocalApiServer.USER_ID, infos.get(0).getUserId().getValue());
        assertEquals("Test", infos.get(0).firstName);
        // The test server's silent tokens carry the "silent-" prefix, and their expiry must lie in
        // the future.
        assertTrue(infos.get(0).token.startsWith("silent-"));
        assertTrue(infos.get(0).expireTime > System.currentTimeMillis());
    }

    /** The caller hands back its silent token's uuid and hash: the auth host extends the user's token, which becomes the app's. */
    @Test
    public void theSilentTokensHashAndUuidExtendTheAppsToken() throws Exception {
        // Points token extension at the local server, so the extend calls below reach it.
        ApiHosts.oauthHost = api.server.baseUrl();
        JalsaVelInfo info = ask(CALLER, JalsaVelInfoUtils.INSTANCE.calculateFingerprint(SIGNATURE)).get(0);

        // With a user id (2) that is not the signed-in user, the session's token stays
        // "test-token" and no exception is thrown.
        onBinderThread(() -> extend(2L, info.uuid, info.userHash));
        assertEquals("test-token", VkClientAuthLib.INSTANCE.getUserSession().accessToken);
        try {
            // The right user with a wrong hash must fail, with IncorrectLoginDataException as the
            // cause, and leave the session token unchanged.
            onBinderThread(() -> extend(LocalApiServer.USER_ID, info.uuid, "0badc0de"));
            fail();
        } catch (RuntimeException refused) {
            assertTrue(refused.getCause() instanceof AuthExceptions$IncorrectLoginDataException);
            assertEquals("test-token", VkClientAuthLib.INSTANCE.getUserSession().accessToken);
        }
        // Only the matching user id, uuid and hash replace the session token, with one carrying
        // the server's "token-" prefix.
        onBinderThread(() -> extend(LocalApiServer.USER_ID, info.uuid, info.userHash));
        assertTrue(VkClientAuthLib.INSTANCE.getUserSession().accessToken.startsWith("token-"));
    }

    /**
     * Returns Void so it fits the Callable that onBinderThread takes. The bundle keys are the ones
     * extendAccessTokens reads.
     */
    private Void extend(long userId, String uuid, String hash) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putString("uuid", uuid);
        bundle.putString("hash", hash);
        bundle.putString("client_device_id", "device-1");
        provider.extendAccessTokens(bundle);
        return null;
    }

    @Test
    public void aWrongHashOrAnotherAppsPackageIsRefused() throws Exception {
        try {
            // A hash that is not the signature's fingerprint is refused with an "Invalid apk hash"
            // message.
            ask(CALLER, "not-the-hash");
            fail();
        } catch (RemoteException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid apk hash"));
        }
        try {
            // A package name that is not the one mapped to the caller's uid is refused even with
            // the correct hash.
            ask("com.example.other", JalsaVelInfoUtils.INSTANCE.calculateFingerprint(SIGNATURE));
            fail();
        } catch (RemoteException e) {
            assertEquals("We can't recognize you", e.getMessage());
        }
    }
}
