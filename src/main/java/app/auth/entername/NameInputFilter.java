/*
 * Input filter for the name fields that removes surrogate and other-symbol characters from typed
 * or pasted text.
 */
package app.auth.entername;

import android.text.InputFilter;
import android.text.Spanned;

public final class NameInputFilter implements InputFilter {
    public static final NameInputFilter INSTANCE = new NameInputFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int index, int index2) {
        StringBuilder sb = new StringBuilder();
        // An empty range (start equals end) skips the loop and returns null at the end.
        if (start < end) {
            int i = start;
            while (true) {
                int i2 = i + 1;
                char c = source.charAt(i);
                int type = Character.getType(c);
                // drop surrogates (19) and other symbols (28)
                if (type != 19 && type != 28) {
                    sb.append(source.charAt(i));
                }
                if (i2 >= end) {
                    break;
                }
                i = i2;
            }
        }
        // Returning null keeps the input as typed, which happens when nothing was removed. For
        // example, three characters with one symbol leave two, so the two-character string
        // replaces the input.
        if (sb.length() == end - start) {
            return null;
        }
        return sb.toString();
    }
}
