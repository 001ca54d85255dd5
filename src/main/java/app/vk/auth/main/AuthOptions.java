package app.vk.auth.main;

/**
 * Extra options of the auth flow that an app may hand to the auth library's config. The config
 * of this app is built without them.
 */
public final class AuthOptions {
}
