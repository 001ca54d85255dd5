/*
 * Rx consumer of VkAuthSignUpResult values, constructed with an AuthStatSender reference that may
 * be null and is kept in a public final field.
 */
package app.auth.silent;

import app.vkauth.model.VkAuthSignUpResult;
import com.vk.auth.main.AuthStatSender;

import io.reactivex.rxjava3.functions.Consumer;

public final class AuthStatSuccessConsumer implements Consumer<VkAuthSignUpResult> {
    public final AuthStatSender statSender;

    public AuthStatSuccessConsumer(AuthStatSender authStatSender) {
        this.statSender = authStatSender;
    }

    @Override
    public final void accept(VkAuthSignUpResult authByPhoneIntegrationResult) {
        AuthStatSender authStatSender = this.statSender;
    }
}
