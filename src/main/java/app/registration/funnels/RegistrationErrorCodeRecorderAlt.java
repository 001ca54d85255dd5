package app.registration.funnels;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.registration.funnels.RegistrationFunnelsTracker;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stores the code from l() into RegistrationFunnelsTracker.errorCode. This happens only for
 * VKApiExecutionException with a code other than -1. Other errors leave it unchanged, and the
 * latest qualifying error wins.
 */
public final class RegistrationErrorCodeRecorderAlt implements Consumer<Throwable> {
    public static final RegistrationErrorCodeRecorderAlt INSTANCE = new RegistrationErrorCodeRecorderAlt();

    @Override
    public final void accept(Throwable throwable) {
        if ((throwable instanceof VKApiExecutionException) && ((VKApiExecutionException) throwable).getCode() != -1) {
            RegistrationFunnelsTracker registrationFunnelsTracker = RegistrationFunnelsTracker.INSTANCE;
            RegistrationFunnelsTracker.errorCode = ((VKApiExecutionException) throwable).getCode();
        }
    }
}
