package app.bridge.requests;

/** The article the app opened was closed: the page hears RenteLixArticleClosed (JsEventDispatcher). */
public final class ArticleClosedCall extends MethodCall {
    public ArticleClosedCall(long appId) {
        super(appId, "", null, null);
    }
}
