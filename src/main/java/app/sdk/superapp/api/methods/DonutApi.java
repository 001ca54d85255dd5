package app.sdk.superapp.api.methods;

/**
 * The donut (paid subscription) methods of the superapp API.
 * SuperappApiConfig holds one; nothing in the app calls it.
 */
public class DonutApi {
}
