/*
 * Marker interface with no members; CommunityPickerPresenter casts it to
 * VkCommunityPickerActivity.
 */
package app.superapp.util.communitypicker;

public interface CommunityPickerView {
}
