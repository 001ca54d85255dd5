/*
 * Entry points that resolve a link into a ResolvingResult stream, plus patterns for link paths.
 * resolveAppById fetches the app and hands it to AppUrlMapper. resolveScreenName first resolves
 * the name, then ScreenUrlMapper routes app-type results through the same lookup.
 */
package app.screen.resolve;

import app.api.request.app.AppsGetRequest;
import app.launch.model.ResolvingResult;
import app.superapp.api.requests.utils.ResolveScreenNameRequest;

import kotlin.text.Regex;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenResolverKt {
   public static final ScreenResolverKt INSTANCE = null;
   // Optional "/games" prefix, "app" with id, optional "_" suffix, then any tail.
   public static final Regex APP_PATH_REGEX = new Regex("(/games)?/(app[-0-9]+)((?:_([-0-9]+)))?((?:.*))?");
   /**
    * One or more lowercase letters, digits, dots or hyphens, captured in group 1.
    */
   public static final Regex PLAIN_ID_REGEX = new Regex("([a-z0-9.\\-]+)");
   /**
    * A slash followed by a name of letters, digits, dots or underscores; for example, "/some_name"
    * gives group 1 "some_name".
    */
   public static final Regex SCREEN_PATH_REGEX = new Regex("/([A-Za-z0-9._]+)");

   public static final Observable<ResolvingResult> resolveAppById(long appId, long groupId, String url, String ref) {
      Observable app = ApiRequest.execute(new AppsGetRequest(appId, ref)).flatMap(new AppUrlMapper(url, appId, groupId, ref));
      Intrinsics.checkNotNullExpressionValue(app, "getApp(appId, ref)\n     \u2026 groupId) }\n            }");
      return app;
   }

   public static final Observable<ResolvingResult> resolveScreenName(String screenName, String url, String ref) {
      Observable result = ApiRequest.execute(new ResolveScreenNameRequest(screenName)).flatMap(new ScreenUrlMapper(url, ref));
      Intrinsics.checkNotNullExpressionValue(result, "resolveScreenName(screen\u2026          }\n            }");
      return result;
   }
}
