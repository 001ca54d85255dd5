/*
 * Presenter contract for the Libverify check, bound to LibverifyView views.
 */
package app.auth.verification.libverify;

import app.auth.registration.check.CheckPresenterContract;

public interface LibverifyPresenterProvider extends CheckPresenterContract<LibverifyView> {
}
