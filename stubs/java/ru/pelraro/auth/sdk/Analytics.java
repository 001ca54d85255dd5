// Stand-in for the Mail sign-in SDK's analytics hook (the SDK is not in the repo, not served): the
// sink interface its callers implement (app.auth.core.NoOpAnalytics). The SDK reports through it;
// this build has no SDK, so nothing calls it. Event kinds are named by no file.
package ru.pelraro.auth.sdk;

public interface Analytics {

    /** The kind of an SDK event; the callers name none. */
    enum Type {
    }

    void a(Type type);

    void b(Type type);

    void c(Type type, String data);
}
