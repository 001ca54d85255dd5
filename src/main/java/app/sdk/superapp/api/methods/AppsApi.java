package app.sdk.superapp.api.methods;

import app.api.ScreenLinkResolver;
import app.launch.model.ResolvingResult;

import io.reactivex.rxjava3.core.Observable;

/**
 * The mini-app methods of the superapp API.
 */
public class AppsApi {

    /**
     * Resolves an app link (or a bare app id or screen name) to the app and its launch url; ref,
     * which may be null, names where the launch came from.
     */
    public Observable<ResolvingResult> sendAppResolve(String url, String ref) {
        return new ScreenLinkResolver().resolveUrl(url, ref);
    }
}
