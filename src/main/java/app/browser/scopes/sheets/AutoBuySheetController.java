/*
 * Holds the context, the callback and the currently shown bottom sheet for the auto-buy
 * confirmation. It also defines AutoBuyInfo, a value telling whether the checkbox is visible and
 * whether it is checked. The listeners in this package read the callback and sheet fields
 * directly, cast the callback to a concrete type and dismiss through the sheet field.
 */
package app.browser.scopes.sheets;

import android.content.Context;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

public final class AutoBuySheetController {
    public final Context context;
    public final AutoBuyCallback callback;
    /**
     * Mutable and may be null; listeners check for null before dismissing.
     */
    public ModalBottomSheet sheet;

    /**
     * Has no methods, so users cast it to a concrete listener type before calling anything.
     */
    public interface AutoBuyCallback {
    }

    public static final class AutoBuyInfo {
        public final boolean isCheckBoxVisible;
        public final boolean isChecked;

        public AutoBuyInfo(boolean isCheckBoxVisible, boolean isChecked) {
            this.isCheckBoxVisible = isCheckBoxVisible;
            this.isChecked = isChecked;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AutoBuyInfo)) {
                return false;
            }
            AutoBuyInfo otherInfo = (AutoBuyInfo) other;
            // Two infos are equal only when both flags match.
            if (this.isCheckBoxVisible == otherInfo.isCheckBoxVisible && this.isChecked == otherInfo.isChecked) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each flag maps to 1 or 0 and the result is first*31 + second, e.g. visible=true,
            // checked=false gives 31 and both true gives 32, so equal infos hash alike.
            int result;
            boolean z = this.isCheckBoxVisible;
            int result2 = 1;
            if (z) {
                result = 1;
            } else {
                result = z ? 1 : 0;
            }
            int result3 = result * 31;
            boolean z2 = this.isChecked;
            if (!z2) {
                result2 = z2 ? 1 : 0;
            }
            return result3 + result2;
        }

        @Override
        public String toString() {
            return "AutoBuyInfo(isCheckBoxVisible=" + this.isCheckBoxVisible + ", isChecked=" + this.isChecked + ')';
        }
    }

    public AutoBuySheetController(Context context, AutoBuyCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
