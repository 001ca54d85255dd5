/*
 * Declares no methods; it serves only as a type.
 */
package i.q.v.s.c.p.i.x.biometric;

public interface BiometricDialogCallback {
}
