/*
 * Represents a service icon on the consent screen as either a drawable or a URL, each with a
 * consentRequired flag. EMPTY is a drawable icon with a null drawable and the flag false.
 */
package app.consent.ui;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ServiceIcon {

    public static final Companion Companion;

    public static final DrawableIcon EMPTY;

    /**
     * Set once through the subclass constructors. ConsentPresenter builds its drawable icon with
     * false.
     */
    public final boolean consentRequired;

    public ServiceIcon(boolean z2, DefaultConstructorMarker constructorMarker) {
        this.consentRequired = z2;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public static final class DrawableIcon extends ServiceIcon {

        public final Drawable drawable;

        public DrawableIcon(Drawable drawable, boolean z2) {
            super(z2, null);
            this.drawable = drawable;
        }
    }

    static {
        Companion = new Companion(null);
        EMPTY = new DrawableIcon(null, false);
    }

    public static final class UrlIcon extends ServiceIcon {

        /**
         * Stored as given, without being parsed.
         */
        public final String url;

        public UrlIcon(String str, boolean z2) {
            super(z2, null);
            this.url = str;
        }
    }
}
