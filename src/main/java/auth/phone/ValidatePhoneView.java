/*
 * Display contract that the phone-validation presenter and its handlers drive.
 */
package auth.phone;

import app.auth.phone.VkErrorMapper.VkError;

public interface ValidatePhoneView {
    void setLoading(boolean isLoading);

    void showCode(String sid);

    void showError(VkError error);

    void showPhone(String phone);
}
