package i.q.b.validation.phone;

import app.sdk.auth.common.LoginConfirmationView;
import com.vk.core.ui.bottomsheet.ModalBottomSheet.ActionDialogListener;
import com.vk.auth.validation.internal.PhoneValidationView;

/**
 * Dialog button handler. trackFinish runs for every button before the metadata is forwarded to the
 * matching dialog action.
 */
public final class ValidationDialogListener implements ActionDialogListener {

    public final LoginConfirmationView eventDelegate;
    public final PhoneValidationView view;
    public final ValidationDialogMetaInfo metaInfo;

    public ValidationDialogListener(LoginConfirmationView eventDelegate, PhoneValidationView view, ValidationDialogMetaInfo metaInfo) {
        this.eventDelegate = eventDelegate;
        this.view = view;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void onButtonClick(int button) {
        LoginConfirmationView loginConfirmationView = this.eventDelegate;
        PhoneValidationView phoneValidationView = this.view;
        ValidationDialogMetaInfo validationDialogMetaInfo = this.metaInfo;
        loginConfirmationView.trackFinish();
        // Dispatch by the clicked dialog button.
        if (button == -3) {
            phoneValidationView.b.showSkipDialog(validationDialogMetaInfo);
        } else if (button != -2) {
            if (button == -1) {
                phoneValidationView.b.showNoPhoneDialog(validationDialogMetaInfo);
            }
        } else {
            phoneValidationView.b.closeDialog(validationDialogMetaInfo);
        }
    }

}
