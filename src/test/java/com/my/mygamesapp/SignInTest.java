/*
 * Drives Google and Facebook sign-in from the engine's main channel under Robolectric. A test
 * makes the launcher start the library's screen for a result, hands a result back through
 * receiveResult, and reads the calls the engine then sent to Dart. startGoogleSignIn sets
 * launcher, dart and base for the test that calls it. The cached engine keeps calls from earlier
 * app starts, so the cancel test checks only the calls made after base, and the other tests look
 * only at the last call sent.
 */
package com.my.mygamesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Google and Facebook sign-in from Dart: the library's screen is started for a result, and its answer reaches Dart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class SignInTest {
    /**
     * The launcher activity of the current test; receiveResult delivers the sign-in result to it.
     */
    private GCFlutterActivity launcher;
    private DartExecutor dart;
    /**
     * Number of calls already sent to Dart before this test's secureInit; set only by
     * startGoogleSignIn.
     */
    private int base;

    private ShadowActivity.IntentForResult startGoogleSignIn() {
        launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
        // The cached engine outlives earlier tests' app starts: only what this test sends counts.
        base = dart.sentToDart().size();
        // secureInit is sent before the sign-in call, in the same order as the Facebook test.
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        // "client-1" is passed as the sign-in's client id argument, and the call must answer true.
        DartExecutor.Reply reply = dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "startGoogleSignIn", "client-1");
        assertEquals(true, reply.result);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the request code and intent that receiveResult needs to deliver the answer back
        // to the launcher.
        return shadowOf(launcher).getNextStartedActivityForResult();
    }

    @Test
    public void theAccountsIdTokenReachesDart() throws Exception {
        ShadowActivity.IntentForResult started = startGoogleSignIn();
        // The result is delivered under this request code, so the started request must use the
        // launcher's Google sign-in code.
        assertEquals(GCFlutterActivity.GOOGLE_SIGN_IN_REQUEST, started.requestCode);

        // Account built from JSON whose tokenId "id-token-1" is the value expected at Dart.
        GoogleSignInAccount account = GoogleSignInAccount.zab(
                "{\"id\":\"g-1\",\"tokenId\":\"id-token-1\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[]}");
        // The account travels in the result intent's "googleSignInAccount" extra.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        List<DartExecutor.SentCall> sent = dart.sentToDart();
        // Only the final call counts: the id token must be the last thing sent to Dart.
        DartExecutor.SentCall last = sent.get(sent.size() - 1);
        assertEquals("setGoogleAuthCode", last.call.method);
        // The id token is the third element (index 2) of setGoogleAuthCode's argument list.
        assertEquals("id-token-1", ((List<?>) last.call.arguments).get(2));
    }

    @Test
    public void aCancelledSignInSendsNothing() {
        ShadowActivity.IntentForResult started = startGoogleSignIn();
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Starts at base, so calls sent by earlier tests on the shared engine can't fail this
        // check; a cancelled result must add no setGoogleAuthCode.
        for (DartExecutor.SentCall call : dart.sentToDart().subList(base, dart.sentToDart().size())) {
            assertNotEquals("setGoogleAuthCode", call.call.method);
        }
    }

    @Test
    public void theFacebookTokenReachesDart() {
        launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        // initLoginComponents must answer true before startFacebookSignIn is called.
        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "initLoginComponents", null).result);
        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "startFacebookSignIn", null).result);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();

        // The Facebook screen answers with a token for the permissions that the login asked for.
        LoginClient.Request request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token reuses the request's application id so it matches the login that asked for it.
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "fb-user", Arrays.asList("email", "public_profile"),
                Collections.emptyList(), Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(4102444800000L), null, null);
        // The result goes in the "com.facebook.LoginFragment:Result" extra, built as a token
        // result for the same request.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token));
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, data);
        // Idled after the result so that work posted to the main looper has sent its call before
        // the last call is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<DartExecutor.SentCall> sent = dart.sentToDart();
        DartExecutor.SentCall last = sent.get(sent.size() - 1);
        assertEquals("secureFacebookCredentials", last.call.method);
        // The third argument is ["0", "fb-token", expiry], where the expiry in seconds is the
        // token's 4102444800000 ms divided by 1000.
        assertEquals(Arrays.asList("0", "fb-token", 4102444800L), ((List<?>) last.call.arguments).get(2));
    }
}
