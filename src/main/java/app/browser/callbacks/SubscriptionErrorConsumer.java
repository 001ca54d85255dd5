/*
 * Handles a failed subscription step for the JS method captured at construction. A VK API error
 * with code 504 first shows a bottom sheet to the user. After that, and for every other error too,
 * the onError action runs and the throwable is sent to the web app as a failure of that method.
 */
package app.browser.callbacks;

import app.browser.view.BrowserPresenter;
import app.core.ui.sheet.ModalButtonListener;

import com.my.mygamesapp.R;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class SubscriptionErrorConsumer implements Consumer<Throwable> {
    public final VkBrowserView browserView;
    /**
     * Caller-supplied action run on every error, whatever its type.
     */
    public final Function0<?> onError;
    public final JsApiMethodType method;

    public SubscriptionErrorConsumer(VkBrowserView vkBrowserView, Function0<?> onError, JsApiMethodType method) {
        this.browserView = vkBrowserView;
        this.onError = onError;
        this.method = method;
    }

    @Override
    public final void accept(Throwable throwable) {
        VkBrowserView vkBrowserView = this.browserView;
        Function0<?> onError = this.onError;
        JsApiMethodType method = this.method;
        // API error 504 is reported to the user as not enough votes
        if (throwable instanceof VKApiExecutionException && ((VKApiExecutionException) throwable).getCode() == 504) {
            ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(vkBrowserView.context, null);
            builder.setIcon(R.drawable.vk_icon_error_triangle_outline_56, R.attr.vk_accent);
            builder.setTitle(R.string.vk_subscription_not_enough_votes);
            String subtitle = builder.context.getString(R.string.vk_subscriptions_try_again);
            builder.params.subtitle = subtitle;
            // The button listener only returns Unit, so tapping it adds no handling of its own.
            Function0<kotlin.Unit> listener = () -> kotlin.Unit.INSTANCE;
            String buttonText = builder.context.getString(R.string.vk_subscriptions_continue_playing);
            builder.setNegativeButton(buttonText, new ModalButtonListener(listener));
            builder.show(null);
        }
        // onError is invoked without a null check, so it must be supplied non-null. It runs before
        // the failure reply, including after the sheet has been shown.
        onError.invoke();
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        VkAppsErrors vkAppsErrors = VkAppsErrors.INSTANCE;
        browserPresenter.sendFailure(method, throwable);
    }
}
