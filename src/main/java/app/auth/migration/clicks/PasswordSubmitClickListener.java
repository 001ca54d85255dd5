/*
 * Click handler for the migration password screen that reads the password from the view's input at
 * click time and passes it to the presenter's submitPassword.
 */
package app.auth.migration.clicks;

import android.view.View;

import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordView;

public final class PasswordSubmitClickListener implements View.OnClickListener {
    public final VkcMigrationPasswordView view;

    public PasswordSubmitClickListener(VkcMigrationPasswordView vkcMigrationPasswordView) {
        this.view = vkcMigrationPasswordView;
    }

    @Override
    public final void onClick(View view) {
        VkcMigrationPasswordView migrationView = this.view;
        migrationView.presenter.submitPassword(migrationView.passwordInput.getPassword());
    }
}
