package app.browser.bridge.callbacks;

import app.auth.utils.AuthCallbackDefaults;
import app.auth.oauth.OAuthServiceStage;
import app.auth.silent.AuthCallbacks;
import app.auth.validation.ValidationResult;
import app.superapp.util.AppUtilsKt;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpData;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Answers VALIDATE_PHONE from the auth flow. Callbacks not tied to phone validation either do
 * nothing or go to AuthCallbackDefaults.
 */
public final class PhoneValidationCallback implements AuthCallbacks {
   public final JsVkBrowserCoreBridge bridge;

   public PhoneValidationCallback(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public void onAuthResult(AuthResult authResult) {
      AuthCallbackDefaults.onAuthResult(this, authResult);
   }

   @Override
   public void onCancel() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onClose() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onCodeVerified(OAuthServiceStage stage) {
      AuthCallbackDefaults.onCodeVerified(this, stage);
   }

   @Override
   public void onLoginFinished() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onPhoneValidated(ValidationResult result) {
      try {
         Intrinsics.checkNotNullParameter(result, "result");
         AuthLib authLib = AuthLib.INSTANCE;
         // Unregistering first makes this a one-shot listener, so later auth events cannot produce
         // a second reply.
         AuthLib.removeCallback(this);
         this.bridge.getClass();
         JSONObject json = new JSONObject().put("phone_validated", true);
         // The phone is added only when it passes isValidPhone, so a success may arrive as just
         // {"phone_validated": true}.
         if (AuthCallbackDefaults.isValidPhone(result.text)) {
            json.put("phone", result.text);
         }

         JsVkBrowserCoreBridge bridge = this.bridge;
         JsApiMethodType methodType = JsApiMethodType.VALIDATE_PHONE;
         Intrinsics.checkNotNullExpressionValue(json, "json");
         AppUtilsKt.sendResponse(bridge, methodType, json, null);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onPhoneValidationFailed(VkPhoneValidationErrorReason reason) {
      try {
         Intrinsics.checkNotNullParameter(reason, "reason");
         AuthLib authLib = AuthLib.INSTANCE;
         // The failure reason is not passed on; the page only sees {"phone_validated": false}.
         AuthLib.removeCallback(this);
         JsVkBrowserCoreBridge bridge = this.bridge;
         JsApiMethodType methodType = JsApiMethodType.VALIDATE_PHONE;
         bridge
            .getClass();
         JSONObject json = new JSONObject().put("phone_validated", false);
         Intrinsics.checkNotNullExpressionValue(json, "validatePhoneJson(false)");
         AppUtilsKt.sendResponse(bridge, methodType, json, null);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onRetry() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onSignUpData(long sid, SignUpData signUpData) {
      // sid is not forwarded; only signUpData reaches the default handler.
      AuthCallbackDefaults.onSignUpData(this, signUpData);
   }

   @Override
   public void onSignUpStarted() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onSkip() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onSmsCodeSent(String method) {
      AuthCallbackDefaults.onSmsCodeSent(this, method);
   }

   @Override
   public void onValidationStarted() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
