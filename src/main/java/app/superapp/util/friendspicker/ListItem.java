/*
 * Common base type of the LetterItem and UserItem rows kept in FriendsPickerPresenter.dataSet.
 */
package app.superapp.util.friendspicker;

public abstract class ListItem {
}
