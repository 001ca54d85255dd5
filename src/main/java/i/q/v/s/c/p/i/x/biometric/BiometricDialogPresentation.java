/*
 * An immutable holder for three dialog strings: title, subtitle and negative button text. It has
 * value equality over all three fields. The no-argument constructor fills every field with an
 * empty string. equals compares the fields in a fixed order and stops at the first mismatch.
 * toString interleaves literal field labels with the field values.
 */
package i.q.v.s.c.p.i.x.biometric;

import kotlin.jvm.internal.Intrinsics;

import app.util.text.MessageUtils;

public final class BiometricDialogPresentation {
    public final String title;
    public final String subtitle;
    public final String negativeButtonText;

    public BiometricDialogPresentation(String title, String subtitle, String negativeButtonText) {
        // Each value is passed next to its field name, so a failed check can name the field.
        MessageUtils.checkStringPairs(title, "title", subtitle, "subtitle", negativeButtonText, "negativeButtonText");
        this.title = title;
        this.subtitle = subtitle;
        this.negativeButtonText = negativeButtonText;
    }

    public BiometricDialogPresentation() {
        // Gives a presentation whose three strings are all empty.
        this("", "", "");
    }

    /**
     * Two instances are equal only when title, subtitle and negative button text all match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BiometricDialogPresentation)) {
            return false;
        }

        BiometricDialogPresentation biometricDialogPresentation = (BiometricDialogPresentation) other;

        if (!Intrinsics.areEqual(this.title, biometricDialogPresentation.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, biometricDialogPresentation.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negativeButtonText, biometricDialogPresentation.negativeButtonText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.negativeButtonText.hashCode() + MessageUtils.hashMix(this.subtitle, this.title.hashCode() * 31, 31);
    }

    public String toString() {
        String title = this.title;
        String subtitle = this.subtitle;
        String negativeButtonText = this.negativeButtonText;
        return MessageUtils.appendTwo(MessageUtils.newBuilderFive("BiometricDialogPresentation(title=", title, ", subtitle=", subtitle, ", negativeButtonText="), negativeButtonText, ")");
    }
}
