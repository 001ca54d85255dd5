package app.sdk.superapp.api.methods;

/**
 * The notifications methods of the superapp API.
 * SuperappApiConfig holds one; nothing in the app calls it.
 */
public class NotificationsApi {
}
