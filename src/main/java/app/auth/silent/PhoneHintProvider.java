/*
 * Empty interface implemented by PhoneHintHelper, declaring no methods of its own.
 */
package app.auth.silent;

public interface PhoneHintProvider {
}
