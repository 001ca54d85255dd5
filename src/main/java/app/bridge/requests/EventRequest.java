/*
 * Abstract request whose subclasses supply a JS API event; the base gets zero, null and false
 * values.
 */
package app.bridge.requests;

import com.vk.superapp.browser.internal.bridges.JsApiEvent;

public abstract class EventRequest extends RequestBase {
    public abstract JsApiEvent getEvent();

    protected EventRequest() {
        super(0, null, false, false, null);
    }
}
