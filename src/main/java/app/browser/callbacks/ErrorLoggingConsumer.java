/*
 * Error consumer that logs the emitted Throwable through the shared web logger at level 4 with the
 * message "An error occurred". It then runs the optional onFailure function when one was given.
 */
package app.browser.callbacks;

import com.vk.superapp.core.utils.WebLogger;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class ErrorLoggingConsumer implements Consumer {
    public final Function0 onFailure;

    public ErrorLoggingConsumer(Function0 onFailure) {
        this.onFailure = onFailure;
    }

    @Override
    public final void accept(Object obj) {
        Function0 onFailure = this.onFailure;
        WebLogger.INSTANCE.getLogger().log(4, "An error occurred", (Throwable) obj);
        if (onFailure != null) {
            onFailure.invoke();
        }
    }
}
