/*
 * Base method call holding an id, a name and a JS API method type, all fixed at construction.
 * getName returns the stored name unless a subclass overrides it, as BlankMethodCall and
 * SilentMethodCall do.
 */
package app.bridge.requests;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MethodCall extends CallBase {
    public final long id;
    public final String name;
    public final JsApiMethodType type;

    public String getName() {
        return this.name;
    }

    public MethodCall(long id, String name, JsApiMethodType type, DefaultConstructorMarker marker) {
        super(null);
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
