/*
 * Base for an access-request title: subclasses build the localized title text and report a type
 * string.
 */
package app.browser.title;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AccessTitle {
    public AccessTitle(DefaultConstructorMarker constructorMarker) {
    }

    public abstract String getTitle(Context context);

    public abstract String getType();
}
