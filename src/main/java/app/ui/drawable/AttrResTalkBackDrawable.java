/*
 * Value object holding three int resource ids: a drawable, its content description and its tint.
 * Equality, hash and text form all cover these three fields, so instances with the same ids behave
 * alike as map keys.
 */
package app.ui.drawable;

import app.util.text.MessageUtils;

public final class AttrResTalkBackDrawable {
    public final int contentDescriptionRes;
    public final int drawableRes;
    public final int tintResId;

    public AttrResTalkBackDrawable(int i, int i2, int i3) {
        this.drawableRes = i;
        this.contentDescriptionRes = i2;
        this.tintResId = i3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttrResTalkBackDrawable)) {
            return false;
        }
        AttrResTalkBackDrawable attrResTalkBackDrawable = (AttrResTalkBackDrawable) obj;
        if (this.drawableRes != attrResTalkBackDrawable.drawableRes) {
            return false;
        }
        if (this.contentDescriptionRes != attrResTalkBackDrawable.contentDescriptionRes) {
            return false;
        }
        return this.tintResId == attrResTalkBackDrawable.tintResId;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier hash: ids 1, 2 and 3 give (1*31+2)*31+3 = 1026. Large
        // ids wrap around through int overflow without error.
        return (((this.drawableRes * 31) + this.contentDescriptionRes) * 31) + this.tintResId;
    }

    @Override
    public String toString() {
        int i = this.drawableRes;
        int i2 = this.contentDescriptionRes;
        int i3 = this.tintResId;
        // The text is assembled by MessageUtils helpers from the field labels and the three
        // values.
        return MessageUtils.appendIntAndString(MessageUtils.newBuilderStringIntPair("AttrResTalkBackDrawable(drawableRes=", i, ", contentDescriptionRes=", i2, ", tintResId="), i3, ")");
    }
}
