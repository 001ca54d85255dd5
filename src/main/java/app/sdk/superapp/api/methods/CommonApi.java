package app.sdk.superapp.api.methods;

/**
 * The common methods of the superapp API.
 * SuperappApiConfig holds one; nothing in the app calls it.
 */
public class CommonApi {
}
