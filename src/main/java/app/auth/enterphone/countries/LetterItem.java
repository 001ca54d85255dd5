/*
 * Row holding one letter, a single char fixed at construction.
 */
package app.auth.enterphone.countries;

public final class LetterItem extends CountryListItem {
    public final char letter;

    public LetterItem(char letter) {
        this.letter = letter;
    }
}
