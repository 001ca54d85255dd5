/*
 * Blank key view that measures itself as an exact square, using the size the factory reports for
 * the given measure specs.
 */
package app.pin.keyboard;

import android.content.Context;
import android.view.View;

public final class EmptyKeyView extends View {
    public final DefaultKeyboardKeyFactory factory;

    public EmptyKeyView(DefaultKeyboardKeyFactory defaultKeyboardKeyFactory, Context context) {
        super(context);
        this.factory = defaultKeyboardKeyFactory;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int make = DefaultKeyboardKeyFactory.makeSquareMeasureSpec(this.factory, widthMeasureSpec, heightMeasureSpec);
        // The same spec is passed for both dimensions, so the width always equals the height.
        super.onMeasure(make, make);
    }
}
