/*
 * Runs the owning KeyboardCallbackHandler's action, and is kept as a single instance so that
 * handler can cancel a pending post before posting again.
 */
package app.auth.phone;

public final class ActionRunnable implements Runnable {
    public final KeyboardCallbackHandler owner;

    public ActionRunnable(KeyboardCallbackHandler owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        KeyboardCallbackHandler keyboardCallbackHandler = this.owner;
        keyboardCallbackHandler.action.invoke();
    }
}
