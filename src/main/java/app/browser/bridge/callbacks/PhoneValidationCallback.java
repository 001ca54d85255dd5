/*
 * Listens to auth events during phone validation and answers the page's VALIDATE_PHONE call.
 * onRouterInfo removes this listener from AuthLib and replies with phone_validated true, adding
 * phone when AuthCallbackDefaults.isValidPhone accepts the result text. onPhoneError also removes
 * the listener and replies with phone_validated false. Success, validation status, sign-up data
 * and error messages go to AuthCallbackDefaults; the other events do nothing beyond a null check
 * of this.
 */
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

public final class PhoneValidationCallback implements AuthCallbacks {
   public final JsVkBrowserCoreBridge bridge;

   public PhoneValidationCallback(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public void onAuthSuccess(AuthResult authResult) {
      AuthCallbackDefaults.defaultAuthSuccess(this, authResult);
   }

   @Override
   public void onCancel() {
      // Cancel sends nothing, so no VALIDATE_PHONE reply comes from this path.
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onBackPressed() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onValidationStatus(OAuthServiceStage stage) {
      AuthCallbackDefaults.defaultValidationStatus(this, stage);
   }

   @Override
   public void onDeactivated() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onRouterInfo(ValidationResult result) {
      try {
         Intrinsics.checkNotNullParameter(result, "result");
         AuthLib authLib = AuthLib.INSTANCE;
         // Removal comes before any JSON is built, so it happens even if building or sending the
         // reply throws.
         AuthLib.removeCallback(this);
         // getClass() throws NullPointerException when bridge is null, stopping before a reply is
         // built.
         this.bridge.getClass();
         JSONObject json = new JSONObject().put("phone_validated", true);
         // With an invalid or missing phone, the reply still says phone_validated true but carries
         // no phone key.
         if (AuthCallbackDefaults.isValidPhone(result.text)) {
            json.put("phone", result.text);
         }

         JsVkBrowserCoreBridge bridge = this.bridge;
         JsApiMethodType methodType = JsApiMethodType.VALIDATE_PHONE;
         Intrinsics.checkNotNullExpressionValue(json, "json");
         AppUtilsKt.sendResponse(bridge, methodType, json, null);
      } catch (Throwable undeclared) {
         // A checked JSONException from put is rethrown without wrapping.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onPhoneError(VkPhoneValidationErrorReason reason) {
      try {
         Intrinsics.checkNotNullParameter(reason, "reason");
         AuthLib authLib = AuthLib.INSTANCE;
         AuthLib.removeCallback(this);
         JsVkBrowserCoreBridge bridge = this.bridge;
         JsApiMethodType methodType = JsApiMethodType.VALIDATE_PHONE;
         bridge
            .getClass();
         // The reply carries only phone_validated false; the reason is null-checked but not sent
         // to the page.
         JSONObject json = new JSONObject().put("phone_validated", false);
         Intrinsics.checkNotNullExpressionValue(json, "validatePhoneJson(false)");
         AppUtilsKt.sendResponse(bridge, methodType, json, null);
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onPasswordRecovery() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onSignUpData(long sid, SignUpData signUpData) {
      // The sid argument is not passed to the default handler.
      AuthCallbackDefaults.defaultSignUpData(this, signUpData);
   }

   @Override
   public void onNeedSignUp() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onSkip() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   @Override
   public void onErrorMessage(String method) {
      AuthCallbackDefaults.defaultErrorMessage(this, method);
   }

   @Override
   public void onBanned() {
      Intrinsics.checkNotNullParameter(this, "this");
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
