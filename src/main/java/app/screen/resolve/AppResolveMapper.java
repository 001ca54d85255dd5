/*
 * RxJava mapping step that wraps an embedded url, together with the app and group id captured at
 * construction, into a ResolvingResult; AppUrlMapper applies it to the result of its
 * EmbeddedUrlRequest.
 */
package app.screen.resolve;

import app.launch.model.ResolvingResult;
import app.launch.model.WebAppEmbeddedUrl;

import com.vk.superapp.api.dto.app.WebApiApplication;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AppResolveMapper implements Function {
   public final WebApiApplication application;
   public final long groupId;

   public AppResolveMapper(WebApiApplication application, long groupId) {
      this.application = application;
      this.groupId = groupId;
   }

   @Override
   public final Object apply(Object input) {
      WebApiApplication application = this.application;
      long groupId = this.groupId;
      // An input that is not a WebAppEmbeddedUrl fails here with ClassCastException, which Rx
      // reports as an error.
      WebAppEmbeddedUrl it = (WebAppEmbeddedUrl)input;
      Intrinsics.checkNotNullExpressionValue(application, "app");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      ResolvingResult result = new ResolvingResult(application, it, groupId);
      return result;
   }
}
