/*
 * Text view for digit keys. Its onMeasure swaps both specs for a single exact square spec from the
 * owning factory.
 */
package app.pin.keyboard;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextKeyView extends AppCompatTextView {
    public final DefaultKeyboardKeyFactory factory;

    public TextKeyView(DefaultKeyboardKeyFactory defaultKeyboardKeyFactory, Context context) {
        super(context, null);
        this.factory = defaultKeyboardKeyFactory;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int make = DefaultKeyboardKeyFactory.makeSquareMeasureSpec(this.factory, widthMeasureSpec, heightMeasureSpec);
        // Both dimensions get the same spec, so the text box is square and the autosized text fits
        // inside it.
        super.onMeasure(make, make);
    }
}
