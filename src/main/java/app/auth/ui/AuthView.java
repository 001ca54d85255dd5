/*
 * Lists what an auth screen's view must show: a subtitle, mapped errors, a phone hint, the submit
 * and loading state, and an action dialog.
 */
package app.auth.ui;

import app.auth.phone.VkErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AuthView {

    void showSubtitle(String phone);

    void showError(VkErrorMapper.VkError error);

    void showPhoneHint(String phoneHint);

    void setSubmitEnabled(boolean enabled);

    void setLoadingVisible(boolean isLoading);

    /**
     * Takes a primary and a secondary button, each with a title and a callback, plus callbacks for
     * cancel and dismiss.
     */
    void showActionDialog(String title, String subTitle, String btnTitle, Function0<Unit> callback,
                          String secondaryBtnTitle, Function0<Unit> secondaryCallback, boolean isCancelable,
                          Function0<Unit> onCancelCallback, Function0<Unit> onDismissCallback);

}
