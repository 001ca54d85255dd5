/*
 * Image view for the backspace key. Its onMeasure replaces both specs with one exact square spec
 * taken from the owning factory.
 */
package app.pin.keyboard;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class IconKeyView extends AppCompatImageView {
    public final DefaultKeyboardKeyFactory factory;

    public IconKeyView(DefaultKeyboardKeyFactory defaultKeyboardKeyFactory, Context context) {
        super(context, null);
        this.factory = defaultKeyboardKeyFactory;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int make = DefaultKeyboardKeyFactory.makeSquareMeasureSpec(this.factory, widthMeasureSpec, heightMeasureSpec);
        // Passing one spec twice keeps the icon's bounds square; the icon is centred, not scaled.
        super.onMeasure(make, make);
    }
}
