/*
 * Resolves a user-given reference into an Observable of ResolvingResult, and asks which of a list
 * of scopes an app has allowed. resolveUrl first tries the input as a plain id. Otherwise it
 * normalizes the input into a URI and keeps only links that VkLinkUtils recognizes. It then
 * matches the trimmed path against APP_PATH_REGEX and, failing that, SCREEN_PATH_REGEX. Each
 * rejection inside resolveUrl returns an Observable that fails with IllegalArgumentException on
 * subscription rather than throwing from the call.
 */
package app.api;

import android.net.Uri;
import android.webkit.URLUtil;

import com.vk.core.util.VkLinkUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import app.launch.model.ResolvingResult;
import app.screen.resolve.ApiRequest;
import app.screen.resolve.ScreenResolverKt;
import app.screen.resolve.ScreenUrlMapper;
import app.api.request.app.CheckAllowedScopesRequest;
import app.superapp.api.requests.utils.ResolveScreenNameRequest;
import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class ScreenLinkResolver implements HitSender, ScreenLinkResolverImpl {

    public Observable<ResolvingResult> resolveUrl(String url, String s) {
        Intrinsics.checkNotNullParameter(url, "url");

        Observable result;

        ScreenResolverKt screenResolverKt = ScreenResolverKt.INSTANCE;
        Intrinsics.checkNotNullParameter(url, "url");

        // After a PLAIN_ID_REGEX match, toLongOrNull decides the route: text that parses as a long
        // goes to resolveAppById. Text that does not parse, such as a number beyond
        // Long.MAX_VALUE, goes to resolveScreenName with the input as both name and link.
        if (ScreenResolverKt.PLAIN_ID_REGEX.toPattern().matcher(url).matches()) {
            Long id = StringsKt.toLongOrNull(url);

            if (id != null) {
                result = ScreenResolverKt.resolveAppById(id, 0L, url, s);

            } else {
                result = ScreenResolverKt.resolveScreenName(url, url, s);
            }
        } else {

            boolean isUrl = URLUtil.isNetworkUrl(url);

            String uriString;

            if (isUrl) {
                uriString = url;

                if (StringsKt.startsWith(uriString, "http", false) || StringsKt.startsWith(uriString, "https", false)) {
                    uriString = url;
                } else {
                    // lowercase an unknown or a custom scheme in the url

                    int IND = StringsKt.indexOf(url, "://", 0, false);

                    String custom = url.substring(0, IND);
                    Intrinsics.checkNotNullExpressionValue(custom, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");

                    String schem = custom.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(schem, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");

                    String path = url.substring(IND);
                    Intrinsics.checkNotNullExpressionValue(path, "(this as java.lang.String).substring(startIndex)");

                    uriString = MessageUtils.concatStrings(schem, path);
                }
            } else if (StringsKt.startsWith(url, "vkontakte://", true)) {
                uriString = url;
            } else if (StringsKt.startsWith(url, "vk://", true)) {
                uriString = url;
            } else {
                uriString = MessageUtils.concatStrings("https://", url);
            }

            Uri uri = Uri.parse(uriString);

            VkLinkUtils linkUtils = VkLinkUtils.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(uri, "uri");

            // Only links that VkLinkUtils.isVkLink accepts go further. Others fail with the raw url in
            // the message.
            if (VkLinkUtils.isVkLink(uri)) {

                String path = uri.getPath();

                // A link with nothing after the host cannot name a screen and fails; the error
                // object is built now but delivered only when subscribed.
                if (path == null || path.length() == 0) {

                    // invalid link

                    IllegalArgumentException exception = new IllegalArgumentException(MessageUtils.concatStrings("Wrong url for screen resolving: ", url));
                    Supplier failure = Functions.justSupplier(exception);
                    ObservableError error = new ObservableError(failure);
                    result = error;
                } else {
                    String p = uri.getPath();
                    Intrinsics.checkNotNull(p);
                    Intrinsics.checkNotNullExpressionValue(p, "uri.path!!");
                    // Trailing slashes are trimmed; the whole path is then matched.
                    String lastSegment = StringsKt.trimEnd(p, '/');

                    // APP_PATH_REGEX must match the whole trimmed path; only its groups 2 and 4
                    // are read.
                    Matcher bgr_with_component = ScreenResolverKt.APP_PATH_REGEX.toPattern().matcher(lastSegment);

                    if (bgr_with_component.matches()) {

                        String componentName = bgr_with_component.group(4);

                        String bgr;

                        // The name is group 2, plus "_" and group 4 when that group has text; e.g.
                        // groups "abc" and "x" give "abc_x", while "abc" with no group 4 gives
                        // "abc".
                        StringBuilder builderAction = new StringBuilder();
                        (builderAction).append(bgr_with_component.group(2));

                        // A null component, or one rejected by StringsKt.isBlank, adds nothing, so there is
                        // no trailing "_".
                        if (componentName != null && !StringsKt.isBlank(componentName)) {
                            (builderAction).append("_");
                            (builderAction).append(componentName);
                        }

                        String bgr_name = builderAction.toString();
                        Intrinsics.checkNotNullExpressionValue(bgr_name, "StringBuilder().apply(builderAction).toString()");

                        bgr = bgr_name;

                        // Returns at once, passing the normalized uriString as the link, so an
                        // app-path match never tries SCREEN_PATH_REGEX.
                        return ScreenResolverKt.resolveScreenName(bgr, uriString, s);
                    }

                    // Tried only after the app pattern fails; group 1 supplies the screen name.
                    Matcher screenCheck = ScreenResolverKt.SCREEN_PATH_REGEX.toPattern().matcher(lastSegment);

                    if (screenCheck.matches()) {

                        String group1 = screenCheck.group(1);
                        if (group1 != null) {

                            // Sends group 1 in a ResolveScreenNameRequest and lets
                            // ScreenUrlMapper, given uriString and s, turn the response into the
                            // result Observable.
                            result = ApiRequest.execute(new ResolveScreenNameRequest(group1)).flatMap(new ScreenUrlMapper(uriString, s));
                            Intrinsics.checkNotNullExpressionValue(result, "resolveScreenName(screen\u2026          }\n            }");
                        } else {
                            IllegalArgumentException exception = new IllegalArgumentException(MessageUtils.concatStrings("Wrong url for screen resolving: ", uriString));
                            Supplier failure = Functions.justSupplier(exception);
                            ObservableError error = new ObservableError(failure);
                            result = error;
                        }
                    } else {
                        IllegalArgumentException exception = new IllegalArgumentException(MessageUtils.concatStrings("Wrong url for screen resolving: ", uriString));
                        Supplier failure = Functions.justSupplier(exception);
                        ObservableError error = new ObservableError(failure);
                        result = error;
                    }
                }
            } else {
                IllegalArgumentException exception = new IllegalArgumentException(MessageUtils.concatStrings("Wrong url for screen resolving: ", url));
                Supplier failure = Functions.justSupplier(exception);
                ObservableError error = new ObservableError(failure);
                result = error;
            }
        }

        return result;
    }

    /**
     * The scopes are joined with commas and no prefix, suffix or length limit, e.g. ["a", "b"]
     * becomes "a,b", and sent with appId in a single request.
     */
    public Observable<Map<String, Boolean>> getScopeStatuses(long appId, List<String> scopes) {
        Intrinsics.checkNotNullParameter(scopes, "scopes");

        return ApiRequest.execute(
            new CheckAllowedScopesRequest(appId, CollectionsKt.joinToString(scopes, ",", "", "", -1, "...", null)));
    }
}
