/*
 * Immutable value holder for key styling and sizing. Equality, hashing and text form are all built
 * from the seven ints.
 */
package app.pin.keyboard;

public final class KeyParams {
    /**
     * Zero selects the per-type default backgrounds in DefaultKeyboardKeyFactory; any other value
     * is applied to every key but the blank one.
     */
    public final int keyBackgroundRes;
    public final int marginBottom;
    public final int marginEnd;
    public final int marginStart;
    public final int marginTop;
    /**
     * Pixels subtracted from the default maximum key size, and only when Screen.density() is at
     * most 1.5 and the default size fits.
     */
    public final int maxSizeDiff;
    /**
     * Passed as the style argument to setTypeface on digit keys.
     */
    public final int textStyle;

    /**
     * The argument order (background, start, top, end, bottom, style, diff) differs from the field
     * declaration order, so positional calls must follow this signature.
     */
    public KeyParams(int keyBackgroundRes, int marginStart, int marginTop, int marginEnd, int marginBottom, int textStyle, int maxSizeDiff) {
        this.keyBackgroundRes = keyBackgroundRes;
        this.marginStart = marginStart;
        this.marginTop = marginTop;
        this.marginEnd = marginEnd;
        this.marginBottom = marginBottom;
        this.textStyle = textStyle;
        this.maxSizeDiff = maxSizeDiff;
    }

    /**
     * Compares all seven fields. The order only decides which mismatch returns first.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyParams)) {
            return false;
        }
        KeyParams keyParams = (KeyParams) obj;
        if (this.keyBackgroundRes != keyParams.keyBackgroundRes) {
            return false;
        }
        if (this.marginStart != keyParams.marginStart) {
            return false;
        }
        if (this.marginTop != keyParams.marginTop) {
            return false;
        }
        if (this.marginEnd != keyParams.marginEnd) {
            return false;
        }
        if (this.marginBottom != keyParams.marginBottom) {
            return false;
        }
        if (this.textStyle != keyParams.textStyle) {
            return false;
        }
        return this.maxSizeDiff == keyParams.maxSizeDiff;
    }

    public int hashCode() {
        // Folds the same seven fields with factor 31, so equal objects hash equally. Int overflow
        // simply wraps.
        return (((((this.keyBackgroundRes * 31 + this.marginStart) * 31 + this.marginTop) * 31 + this.marginEnd) * 31 + this.marginBottom) * 31 + this.textStyle) * 31 + this.maxSizeDiff;
    }

    public String toString() {
        int keyBackgroundRes = this.keyBackgroundRes;
        int marginStart = this.marginStart;
        int marginTop = this.marginTop;
        int marginEnd = this.marginEnd;
        int marginBottom = this.marginBottom;
        int textStyle = this.textStyle;
        int maxSizeDiff = this.maxSizeDiff;
        StringBuilder sb = new StringBuilder();
        sb.append("KeyParams(keyBackgroundRes=");
        sb.append(keyBackgroundRes);
        sb.append(", marginStart=");
        sb.append(marginStart);
        sb.append(", marginTop=");
        sb.append(marginTop);
        sb.append(", marginEnd=");
        sb.append(marginEnd);
        sb.append(", marginBottom=");
        sb.append(marginBottom);
        sb.append(", textStyle=");
        sb.append(textStyle);
        sb.append(", maxSizeDiff=");
        sb.append(maxSizeDiff);
        sb.append(")");
        return sb.toString();
    }
}
