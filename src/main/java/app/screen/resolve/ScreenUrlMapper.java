/*
 * Routes a resolved screen name by its type. The five app types fetch the app by objectId and
 * group id and pass it through AppUrlMapper, while any other type yields an error stream.
 */
package app.screen.resolve;

import app.api.request.app.AppsGetRequest;
import app.screen.model.ResolvedScreenName;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;

public final class ScreenUrlMapper implements Function {
   public final String url;
   public final String ref;

   public ScreenUrlMapper(String url, String ref) {
      this.url = url;
      this.ref = ref;
   }

   @Override
   public final Object apply(Object input) {
      String url = this.url;
      String ref = this.ref;
      ResolvedScreenName it = (ResolvedScreenName)input;
      Intrinsics.checkNotNullParameter(url, "$url");
      Observable app;
      // Type strings are compared exactly, so any difference in case or spelling falls through to
      // the error branch.
      if (Intrinsics.areEqual(it.type, "vk_app") || Intrinsics.areEqual(it.type, "mini_app") || Intrinsics.areEqual(it.type, "application") || Intrinsics.areEqual(it.type, "internal_vkui") || Intrinsics.areEqual(it.type, "community_application")) {
         long appId = it.objectId;
         long groupId = it.groupId;
         app = ApiRequest.execute(new AppsGetRequest(appId, ref)).flatMap(new AppUrlMapper(url, appId, groupId, ref));
         Intrinsics.checkNotNullExpressionValue(app, "getApp(appId, ref)\n     \u2026 groupId) }\n            }");
      } else {
         // The error is emitted as an Observable rather than thrown, so flatMap passes it to the
         // subscriber's onError, with the url in the message.
         IllegalArgumentException error = new IllegalArgumentException("Can't resolve screen for " + url);
         Supplier errorSource = Functions.justSupplier(error);
         app = new ObservableError<>(errorSource);
      }

      return app;
   }
}
