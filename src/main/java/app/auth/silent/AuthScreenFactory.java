/*
 * Declares a factory returning an AuthScreenController for a Context and a flow id.
 */
package app.auth.silent;

import android.content.Context;

public interface AuthScreenFactory {
    AuthScreenController createScreen(Context context, String flowId);
}
