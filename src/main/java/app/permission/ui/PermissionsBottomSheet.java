package app.permission.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import kotlin.Unit;

/**
 * The sheet that explains a runtime permission before the system asks for it: an icon, a title, a
 * subtitle and a grant and a deny button. The user's answer goes to actionListener (grant: positive,
 * deny: negative, closed without a button: cancel).
 */
public class PermissionsBottomSheet extends ModalBottomSheet {

    public static final Companion Companion = new Companion();

    /** Texts of the two buttons (string resources). */
    public int grantButtonTitle;
    public int denyButtonTitle;

    public ModalBottomSheet.ActionListener actionListener;

    private int icon;
    private String title;
    private String subtitle;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (title != null) {
            Params params = new Params();
            params.icon = ContextCompat.getDrawable(requireContext(), icon);
            params.title = title;
            params.subtitle = subtitle;
            params.positiveText = getString(grantButtonTitle);
            params.positiveListener = which -> actionListener.onPositiveClick();
            params.negativeText = getString(denyButtonTitle);
            params.negativeListener = which -> actionListener.onNegativeClick();
            params.cancelAction = () -> {
                actionListener.onCancel();
                return Unit.INSTANCE;
            };
            setParams(params);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A sheet for the icon (drawable resource), title and subtitle. extra and mask are the
         * call's form with defaults: extra is a fourth setting that no caller gives (bit 8 of the mask).
         */
        public static PermissionsBottomSheet create(Companion companion, int icon, String title, String subtitle, Object extra, int mask) {
            PermissionsBottomSheet sheet = new PermissionsBottomSheet();
            sheet.icon = icon;
            sheet.title = title;
            sheet.subtitle = subtitle;
            return sheet;
        }
    }
}
