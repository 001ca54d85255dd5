/*
 * Rx success consumer that ignores the emitted Boolean and always asks the phone-number handler to
 * request the number.
 */
package app.browser.bridge.handlers2;

import io.reactivex.rxjava3.functions.Consumer;

public final class AllowMessagesResultConsumer implements Consumer<Boolean> {
    public final GetPhoneNumberHandler handler;

    public AllowMessagesResultConsumer(GetPhoneNumberHandler getPhoneNumberHandler) {
        this.handler = getPhoneNumberHandler;
    }

    @Override
    public final void accept(Boolean t) {
        this.handler.requestPhoneNumber();
    }
}
