/*
 * Success subscriber that ignores the emitted value and calls the command's loadEmail once for
 * each item it receives.
 */
package app.browser.bridge.handlers2;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReloadOnSuccessConsumer implements Consumer {
    public final EmailCommand owner;

    public ReloadOnSuccessConsumer(EmailCommand emailCommand) {
        this.owner = emailCommand;
    }

    @Override
    public final void accept(Object obj) {
        EmailCommand command = this.owner;
        command.loadEmail();
    }
}
