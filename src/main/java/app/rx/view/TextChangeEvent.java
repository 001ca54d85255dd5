/*
 * Immutable record of one text change on a TextView. It carries the onTextChanged arguments: the
 * new text, the start offset, the replaced length (before) and the inserted length (count).
 */
package app.rx.view;

import android.widget.TextView;

public final class TextChangeEvent extends ViewEvent {
    public final CharSequence text;
    public final int start;
    public final int before;
    public final int count;
    public final TextView view;

    public TextChangeEvent(TextView textView, CharSequence charSequence, int i, int i2, int i3) {
        this.view = textView;
        this.text = charSequence;
        this.start = i;
        this.before = i2;
        this.count = i3;
    }
}
