/*
 * Click listener for a validation bottom sheet that records the funnel finish and then forwards
 * the clicked button, together with the dialog's meta info, to the view's actions.
 */
package i.q.b.validation.phone;

import app.auth.ui.ScreenFunnelTracker;
import com.vk.core.ui.bottomsheet.ModalBottomSheet.ActionDialogListener;
import com.vk.auth.validation.internal.PhoneValidationView;

public final class ValidationDialogListener implements ActionDialogListener {

    public final ScreenFunnelTracker eventDelegate;
    public final PhoneValidationView view;
    public final ValidationDialogMetaInfo metaInfo;

    public ValidationDialogListener(ScreenFunnelTracker eventDelegate, PhoneValidationView view, ValidationDialogMetaInfo metaInfo) {
        this.eventDelegate = eventDelegate;
        this.view = view;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void onButtonClick(int button) {
        ScreenFunnelTracker loginConfirmationView = this.eventDelegate;
        PhoneValidationView phoneValidationView = this.view;
        ValidationDialogMetaInfo validationDialogMetaInfo = this.metaInfo;
        // Tracking happens before dispatch, so every click counts as a finish, including button
        // values that trigger no action.
        loginConfirmationView.trackFinish();
        // Dispatch by the clicked dialog button.
        if (button == -3) {
            phoneValidationView.actions.showSkipDialog(validationDialogMetaInfo);
        } else if (button != -2) {
            if (button == -1) {
                phoneValidationView.actions.showNoPhoneDialog(validationDialogMetaInfo);
            }
        } else {
            phoneValidationView.actions.closeDialog(validationDialogMetaInfo);
        }
    }

}
