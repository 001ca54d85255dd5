package app.api;

/**
 * The API's request side under the name the request box casts it to; ScreenLinkResolver (the
 * api config's hitSenderInstance) is it.
 */
public interface ScreenLinkResolverImpl {
}
