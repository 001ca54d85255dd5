/*
 * Holds the cache manager, a WebView provider and a value provider, and rebuilds urls without
 * chosen query parameters. removeQueryParams parses the url and clears its query. It then re-adds
 * each parameter whose name is not in the list, in the order of the parsed name set.
 */
package app.browser.cache;

import android.net.Uri;

import app.bridge.events.ValueProvider;
import app.webview.bridge.WebViewProvider;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class UrlParamStripper implements AppCacheContracts.Stripper {
    public final AppCacheContracts.Manager manager;
    public final WebViewProvider webViewProvider;
    public final ValueProvider jsProvider;

    public UrlParamStripper(AppCacheContracts.Manager manager, WebViewProvider webViewProvider, ValueProvider valueProvider) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(webViewProvider, "webViewProvider");
        Intrinsics.checkNotNullParameter(valueProvider, "jsProvider");
        this.manager = manager;
        this.webViewProvider = webViewProvider;
        this.jsProvider = valueProvider;
    }

    // Rebuilds the url without the given query parameters, optionally clearing the fragment
    public final String removeQueryParams(String url, List<String> paramNames, boolean dropFragment) {
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(paramNames, "paramNames");
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "this.queryParameterNames");
        Uri.Builder builder = uri.buildUpon().clearQuery();
        Intrinsics.checkNotNullExpressionValue(builder, "this.buildUpon().clearQuery()");
        for (String name : queryParameterNames) {
            if (paramNames.indexOf(name) < 0) {
                // getQueryParameter returns only the first value, so a repeated parameter such as
                // a=1&a=2 comes back as a=1.
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        Uri newUri = builder.build();
        Intrinsics.checkNotNullExpressionValue(newUri, "newUri.build()");
        // With dropFragment the fragment is replaced by an empty one; otherwise it is kept. Kept
        // values are decoded and re-encoded, so their encoding can differ from the input.
        String result = (dropFragment ? newUri.buildUpon().fragment("").build() : newUri).toString();
        Intrinsics.checkNotNullExpressionValue(result, "parse(url)\n            .\u2026}\n            .toString()");
        return result;
    }
}
