/*
 * Immutable pairing of a consent app with a selected flag, compared by value: two instances with
 * an equal app and the same flag are equal.
 */
package app.consent.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentAppUi {
    public final ConsentAppInfo.ConsentApp consentApp;
    public final boolean selected;

    public ConsentAppUi(ConsentAppInfo.ConsentApp consentApp, boolean selected) {
        Intrinsics.checkNotNullParameter(consentApp, "consentApp");
        this.consentApp = consentApp;
        this.selected = selected;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConsentAppUi)) {
            return false;
        }
        ConsentAppUi consentAppUi = (ConsentAppUi) other;
        if (!Intrinsics.areEqual(this.consentApp, consentAppUi.consentApp)) {
            return false;
        }
        return this.selected == consentAppUi.selected;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Adds 1 for selected and 0 otherwise to 31 times the app hash. For example, an app hash
        // of 10 gives 311 when selected and 310 when not.
        int hashCode = this.consentApp.hashCode() * 31;
        int selectedHash = this.selected ? 1 : 0;
        if (selectedHash != 0) {
            selectedHash = 1;
        }
        return hashCode + selectedHash;
    }

    public String toString() {
        return "ConsentAppUI(consentApp=" + this.consentApp + ", isSelected=" + this.selected + ')';
    }
}
