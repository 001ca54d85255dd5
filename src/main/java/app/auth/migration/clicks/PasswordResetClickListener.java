/*
 * Click handler for the migration password screen that sends the stored view's presenter router to
 * the password reset step; the clicked View argument is not used.
 */
package app.auth.migration.clicks;

import android.view.View;

import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordView;

public final class PasswordResetClickListener implements View.OnClickListener {
    public final VkcMigrationPasswordView view;

    public PasswordResetClickListener(VkcMigrationPasswordView vkcMigrationPasswordView) {
        this.view = vkcMigrationPasswordView;
    }

    @Override
    public final void onClick(View view) {
        VkcMigrationPasswordView migrationView = this.view;
        migrationView.presenter.router.resetPassword();
    }
}
