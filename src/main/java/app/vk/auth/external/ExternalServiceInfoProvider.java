package app.vk.auth.external;

import android.content.Context;

/**
 * Describes the external service that completes sign-in when the auth config chooses an external
 * auth method; the login confirmation screen's config carries it (see
 * LoginConfirmationPresenter.Config).
 */
public final class ExternalServiceInfoProvider {
    public final Context context;

    public ExternalServiceInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
