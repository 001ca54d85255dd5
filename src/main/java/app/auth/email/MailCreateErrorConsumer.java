/*
 * Rx error consumer for a failed mail creation: it records the ERROR_VK_MAIL_CREATED funnel event,
 * calls setMailCreating(false), shows the mapped error on the view if one is attached, then throws
 * CreateException.
 */
package app.auth.email;

import android.content.Context;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;
import com.vk.auth.email.VkEnterEmailPresenter;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MailCreateErrorConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public MailCreateErrorConsumer(VkEnterEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) throws VkEnterEmailPresenter.CreateException {
        VkEnterEmailPresenter this$0 = presenter;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.ERROR_VK_MAIL_CREATED, null);
        // The flag is reset before the view call, so it stays reset even if showing the error
        // throws.
        this$0.setMailCreating(false);
        AuthView view = (EnterEmailView) this$0.view;
        if (view != null) {
            Context context = this$0.context;
            Intrinsics.checkNotNullExpressionValue(error, "it");
            view.showError(VkErrorMapper.buildError(context, error));
        }
        // The throw is unconditional, so the failure propagates even when no view is attached.
        throw new VkEnterEmailPresenter.CreateException();
    }
}
