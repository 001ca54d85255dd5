/*
 * Click handler that moves the migration password screen to account restore. It first reports the
 * restore step to the registration funnel, then asks the presenter's router to restore the
 * account.
 */
package app.auth.migration.clicks;

import android.view.View;

import com.vk.auth.ui.password.migrationpassword.VkcMigrationPasswordView;
import com.vk.registration.funnels.RegistrationFunnelDoIfCurrentScreenValid1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedToRestoreAccount1;
import com.vk.superapp.core.utils.ThreadUtils;

import app.auth.password.PasswordPresenter;

public final class RestoreAccountClickListener implements View.OnClickListener {
    public final VkcMigrationPasswordView view;

    public RestoreAccountClickListener(VkcMigrationPasswordView vkcMigrationPasswordView) {
        this.view = vkcMigrationPasswordView;
    }

    @Override
    public final void onClick(View view) {
        VkcMigrationPasswordView migrationView = this.view;
        PasswordPresenter presenter = migrationView.presenter;
        // Report the step to the registration funnel before opening account restore
        RegistrationFunnelOnProceedToRestoreAccount1 onProceed = new RegistrationFunnelOnProceedToRestoreAccount1(null);
        // Only the funnel report goes through ThreadUtils.runOnUiThread. The router call on the
        // next line runs directly in onClick.
        ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(onProceed));
        presenter.router.restoreAccount();
    }
}
