/*
 * Actions the phone validation UI can trigger: opening, closing, skip and no-phone dialogs keyed
 * by ValidationDialogMetaInfo, plus showing a check result or a phone error.
 */
package i.q.b.validation.phone;

import com.vk.auth.validation.VkValidatePhoneInfo;

public interface PhoneValidationActions {

    void openDialog(ValidationDialogMetaInfo metaInfo);

    void closeDialog(ValidationDialogMetaInfo metaInfo);

    void showValidateResult(VkValidatePhoneInfo info, boolean optional);

    void showPhoneError(boolean request, Long timeout, boolean retry);

    void showNoPhoneDialog(ValidationDialogMetaInfo metaInfo);

    void showSkipDialog(ValidationDialogMetaInfo metaInfo);
}
