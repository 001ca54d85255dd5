/*
 * Main-thread runnable that delivers an EventSender outcome to its callback as a Boolean, and
 * skips delivery when the callback is null.
 */
package u.a.c.gdpr;

import ru.pelraro.mrgservice.utils.optional.Consumer;

public class ResultNotifier implements Runnable {

    public final Consumer callback;
    public final boolean result;

    public ResultNotifier(CallbackHolder holder, Consumer callback, boolean result){
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.accept(result);
        }
    }
}
