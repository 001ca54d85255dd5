package app.sdk.superapp.api.methods;

/**
 * The friends methods of the superapp API.
 * SuperappApiConfig holds one; nothing in the app calls it.
 */
public class FriendsApi {
}
