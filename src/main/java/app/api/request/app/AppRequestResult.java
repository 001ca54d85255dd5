package app.api.request.app;

/**
 * The outcome of a request the app answers a page's box with; an Info hands on the payload that the
 * next step works with (the create-subscription sheet: the subscription offered).
 */
public abstract class AppRequestResult {
    /** A result that carries a payload. */
    public static class Info extends AppRequestResult {
        public final Object payload;

        public Info(Object payload) {
            this.payload = payload;
        }
    }
}
