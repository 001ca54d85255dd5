/*
 * Empty interface declaring no methods, so implementing it adds no behaviour.
 */
package app.browser.dialog;

public interface DialogMarker {
}
