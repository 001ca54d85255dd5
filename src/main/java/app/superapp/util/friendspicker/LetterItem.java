/*
 * Section header row that holds the first letter of the user names following it.
 */
package app.superapp.util.friendspicker;

public final class LetterItem extends ListItem {
    public final char letter;

    public LetterItem(char letter) {
        this.letter = letter;
    }
}
