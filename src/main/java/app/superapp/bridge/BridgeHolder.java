package app.superapp.bridge;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The svg-QR bridge registered in ServiceLocator.superappSvgQrBridge. init keeps the application
 * context and the function that errors of the bridge are reported to.
 */
public class BridgeHolder {
    public Context context;
    public Function1<Throwable, Unit> errorLogger;

    public void init(Context context, Function1<Throwable, Unit> errorLogger) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.errorLogger = errorLogger;
    }
}
