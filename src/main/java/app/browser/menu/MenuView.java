package app.browser.menu;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of the browser's menu that the sheet layout (app.browser.insets.BottomSheetLayout)
 * holds; the layout calls no member of it.
 */
public class MenuView extends FrameLayout {
    public MenuView(Context context) {
        super(context);
    }
}
