/*
 * Extends the bridge so that auth data, credentials and the keep-alive flag pass through functions
 * supplied at construction. getAuthData gives the superclass value to its provider and returns the
 * provider's result. getAuthCredentials calls its provider with null. handleAuthResult replaces
 * the keep-alive argument with the provider's answer before delegating to the superclass.
 */
package app.browser.bridge.callbacks;

import app.browser.view2.MiniAppView;
import app.sdk.superapp.bridge.auth.AuthInfo;
import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkAuthCredentials;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ProvidedDataBridge extends JsVkBrowserBridge {
   public final Function1<AuthInfo, AuthInfo> authDataProvider;
   public final Function1<VkAuthCredentials, VkAuthCredentials> authCredentialsProvider;
   public final Function1<Boolean, Boolean> keepAliveProvider;

   public ProvidedDataBridge(
      MiniAppView.AppState appState,
      Function1<? super AuthInfo, AuthInfo> authDataProvider,
      Function1<? super VkAuthCredentials, VkAuthCredentials> authCredentialsProvider,
      Function1<? super Boolean, Boolean> keepAliveProvider
   ) {
      super(appState);
      Intrinsics.checkNotNullParameter(authDataProvider, "authDataProvider");
      Intrinsics.checkNotNullParameter(authCredentialsProvider, "authCredentialsProvider");
      Intrinsics.checkNotNullParameter(keepAliveProvider, "keepAliveProvider");
      // These casts narrow the wildcard function types; they are unchecked, so argument types are
      // not verified at run time.
      this.authDataProvider = (Function1<AuthInfo, AuthInfo>) authDataProvider;
      this.authCredentialsProvider = (Function1<VkAuthCredentials, VkAuthCredentials>) authCredentialsProvider;
      this.keepAliveProvider = (Function1<Boolean, Boolean>) keepAliveProvider;
   }

   @Override
   public AuthInfo getAuthData() {
      // A provider that returns its input unchanged keeps the superclass auth data as it is.
      return (AuthInfo) this.authDataProvider.invoke(super.getAuthData());
   }

   @Override
   public VkAuthCredentials getAuthCredentials() {
      // The provider never sees a superclass value here, so it must produce the credentials
      // itself.
      return (VkAuthCredentials) this.authCredentialsProvider.invoke(null);
   }

   @Override
   public void handleAuthResult(AuthResult authResult, boolean keepAlive) {
      Intrinsics.checkNotNullParameter(authResult, "authResult");
      super.handleAuthResult(authResult, this.keepAliveProvider.invoke(keepAlive));
   }
}
