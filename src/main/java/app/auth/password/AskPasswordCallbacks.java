package app.auth.password;

/**
 * Actions for the password screen: cancel, clear password, finish, show error and show loading.
 */
public interface AskPasswordCallbacks {
    void cancel();

    void clearPassword();

    void finish();

    void showError();

    void showLoading();

    /** Forgot password on the migration password screen (PasswordResetClickListener). */
    void resetPassword();

    /** Restore account on the migration password screen (RestoreAccountClickListener). */
    void restoreAccount();
}
