package app.api.request.app;

/**
 * The answer to a box's first request (orders.createSubscription), shown behind a progress dialog:
 * Success carries the offer the sheet shows, Error none. code is the answer's result code.
 */
public abstract class DialogResult extends AppRequestResult.Info {
    public final int code;

    DialogResult(int code, Object payload) {
        super(payload);
        this.code = code;
    }

    public static final class Success extends DialogResult {
        public Success(int code, Object payload) {
            super(code, payload);
        }
    }

    public static final class Error extends DialogResult {
        public Error(int code) {
            super(code, null);
        }
    }
}
