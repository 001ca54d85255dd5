/*
 * Value object describing one phone validation dialog: whether it is optional, its sid, the phone
 * mask and whether it belongs to auth. Equality, hashing and the text form are all built from
 * these four fields.
 */
package i.q.b.validation.phone;

import app.util.text.MessageUtils;
import java.util.Objects;

public final class ValidationDialogMetaInfo {

    public final boolean optional;
    public final String sid;
    public final String phoneMask;
    public final boolean isAuth;

    public ValidationDialogMetaInfo(boolean optional, String sid, String phoneMask, boolean isAuth) {
        this.optional = optional;
        this.sid = sid;
        this.phoneMask = phoneMask;
        this.isAuth = isAuth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidationDialogMetaInfo)) {
            return false;
        }
        ValidationDialogMetaInfo phoneDialogMetaInfo = (ValidationDialogMetaInfo) obj;
        if (this.optional != phoneDialogMetaInfo.optional) {
            return false;
        }
        // Objects.equals treats two null sids as equal, so null fields compare without throwing;
        // the same holds for phoneMask.
        if (!Objects.equals(this.sid, phoneDialogMetaInfo.sid)) {
            return false;
        }
        if (!Objects.equals(this.phoneMask, phoneDialogMetaInfo.phoneMask)) {
            return false;
        }
        return this.isAuth == phoneDialogMetaInfo.isAuth;
    }

    @Override
    public int hashCode() {

        boolean isOptional = this.optional;

        // The boolean becomes 0 or 1 and is multiplied by 31, then the sid and the phoneMask are
        // mixed in with multiplier 31; isAuth adds 0 or 1 at the end, covering the same fields
        // that equals checks.
        int optionalHash = isOptional ? 1 : 0;
        int mix = MessageUtils.hashMix(this.sid, optionalHash * 31, 31);
        int mix2 = MessageUtils.hashMix(this.phoneMask, mix, 31);
        return mix2 + (this.isAuth ? 1 : 0);
    }

    @Override
    public String toString() {
        boolean isOptional = this.optional;
        String sidValue = this.sid;
        String mask = this.phoneMask;
        boolean isAuthFlow = this.isAuth;
        // A null sid or mask appears as the text null, giving for example
        // ValidationDialogMetaInfo(optional=true, sid=null, phoneMask=null, isAuth=false).
        StringBuilder sb = new StringBuilder();
        sb.append("ValidationDialogMetaInfo(optional=");
        sb.append(isOptional);
        sb.append(", sid=");
        sb.append(sidValue);
        sb.append(", phoneMask=");
        sb.append(mask);
        sb.append(", isAuth=");
        sb.append(isAuthFlow);
        sb.append(")");
        return sb.toString();
    }
}
