package app.sdk.platform.bridge.dialog;

import app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks;

/**
 * A dialog the router shows for the browser (RemoveFromProfileCallback): an id, an icon, a title
 * and a confirm and a cancel button. The arguments its one caller passes as null (image, icon
 * tint, subtitle, message, third button, extras, dismiss action) are kept as given.
 */
public final class ActionDialog {
    public final String id;
    public final Object image;
    public final int iconRes;
    public final Object iconTint;
    public final Object subtitle;
    public final String title;
    public final Object message;
    public final Button positive;
    public final Button negative;
    public final Button neutral;
    public final Object extra;
    public final Object onDismiss;

    public ActionDialog(String id, Object image, int iconRes, Object iconTint, Object subtitle, String title, Object message,
                        Button positive, Button negative, Button neutral, Object extra, Object onDismiss) {
        this.id = id;
        this.image = image;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.subtitle = subtitle;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        this.neutral = neutral;
        this.extra = extra;
        this.onDismiss = onDismiss;
    }

    /** A button: its text and what a tap does. */
    public static final class Button {
        public final String text;
        public final PermissionDenialCallbacks action;

        public Button(String text, PermissionDenialCallbacks action) {
            this.text = text;
            this.action = action;
        }
    }
}
