/*
 * Runnable that passes one value to a consumer; notifyResult posts it to the main thread.
 */
package app.udid;

import ru.pelraro.mrgservice.utils.optional.Consumer;

public class DeliverResultTask implements Runnable {
    public final Consumer callback;
    public final String value;

    public DeliverResultTask(OpenUdidManager manager, Consumer callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.accept(value);
    }
}
