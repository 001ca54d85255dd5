/*
 * Holds a promo entry as an immutable pair of an icon string and a text string. Equality, hashing
 * and printing all use both fields, so two promos with the same icon and text are interchangeable
 * in sets, maps and list comparisons.
 */
package app.checkout.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutPromos {
    public static final class Promo {
        public final String icon;
        public final String text;

        public Promo(String icon, String text) {
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(text, "text");
            this.icon = icon;
            this.text = text;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Promo)) {
                return false;
            }
            Promo other = (Promo) object;
            if (!Intrinsics.areEqual(this.icon, other.icon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two hashes as icon * 31 + text, which agrees with equals; for example,
            // an icon hash of 2 and a text hash of 5 give 2 * 31 + 5 = 67.
            return this.text.hashCode() + (this.icon.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "Promo(icon=" + this.icon + ", text=" + this.text + ")";
        }
    }
}
