/*
 * Maps the outcome of enabling the flashlight onto one of two optional callbacks supplied at
 * construction. onSuccess runs for SUCCESS, and onError runs for any other non-null result, since
 * every non-SUCCESS value maps to index 2.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.utils.FlashlightUtils;
import com.vk.superapp.browser.ui.VkBrowserView;

import kotlin.jvm.functions.Function0;
import io.reactivex.rxjava3.functions.Consumer;

public final class FlashlightResultHandler implements Consumer {
    public final Function0 onSuccess;
    public final Function0 onError;

    public FlashlightResultHandler(Function0 onSuccess, Function0 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final void accept(Object obj) {
        Function0 onSuccess = this.onSuccess;
        Function0 onError = this.onError;
        FlashlightUtils.EnableFlashlightResult result = (FlashlightUtils.EnableFlashlightResult) obj;
        int index;
        // index is -1 for a null result. 1 (SUCCESS) runs onSuccess, 2 (NO_PERMISSIONS) runs
        // onError, and any other value runs neither.
        if (result == null) {
            index = -1;
        } else {
            index = result == FlashlightUtils.EnableFlashlightResult.SUCCESS ? 1 : 2;
        }
        if (index != 1) {
            // Either callback may be null and is then skipped, e.g. a SUCCESS result with
            // onSuccess null does nothing at all.
            if (index == 2 && onError != null) {
                onError.invoke();
            }
        } else if (onSuccess != null) {
            onSuccess.invoke();
        }
    }
}
