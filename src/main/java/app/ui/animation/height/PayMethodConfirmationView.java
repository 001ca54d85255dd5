/*
 * Memberless view marker; subtypes bind T, for example CardConfirmationView binds it to
 * CardConfirmationPresenter.
 */
package app.ui.animation.height;

public interface PayMethodConfirmationView<T> {
}
