/*
 * The name screen's view, which the name presenter and its stream handlers call.
 */
package app.auth.entername;

import android.net.Uri;

import app.auth.ui.AuthView;

public interface EnterNameView extends AuthView {
    void setNextEnabled(boolean isEnabled);

    void setTitle(String text);

    void showAvatar(Uri uri);

    void showKeyboard();

    void showLoading();

    void showNameError(String message);

    void showNameFields();

    void showNames(String firstName, String lastName);

    /** Shows the gender in use as picked (none for UNDEFINED). */
    void showGender(com.vk.superapp.api.VkGender gender);

    /**
     * NextClickListener calls this instead of checking with the server when FULL_NAME is required
     * and the name has fewer than 3 characters.
     */
    void showNameTooShortError();
}
