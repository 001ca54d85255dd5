/*
 * Marker interface with no members; LoadErrorConsumer casts it to VkFriendsPickerActivity.
 */
package app.superapp.util.friendspicker;

public interface FriendsPickerView {
}
