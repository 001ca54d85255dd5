package auth.phone;

import app.auth.phone.VkErrorMapper;
import auth.signup.SignUpCallback;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * On failure, the message is logged only when VKCLogger.enabled is set. The view gets the error mapped
 * by VkErrorMapper, and the callback gets the raw throwable.
 */
public final class ValidatePhoneError implements Consumer {
    public final ValidatePhonePresenter presenter;
    public final SignUpCallback callback;

    public ValidatePhoneError(ValidatePhonePresenter presenter, SignUpCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void accept(Object object) {
        Throwable error = (Throwable) object;
        VKCLogger.e("[VkValidatePhoneDelegate] phone validation failed");
        this.presenter.view.showError(VkErrorMapper.buildError(VkClientAuthLib.INSTANCE.getContext(), error));
        this.callback.onError(error);
    }
}
