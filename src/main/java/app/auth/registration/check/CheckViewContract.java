/*
 * Defines what a check presenter may ask of its view: toggle loading, show an error text and set
 * the code state. It also exposes resend taps as an observable stream.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.CodeState;

import io.reactivex.rxjava3.core.Observable;

import app.auth.ui.AuthView;
import app.registration.funnels.TrackingElementsSource;
import app.rx.view.ViewEvent;

public interface CheckViewContract extends AuthView, TrackingElementsSource {
    void hideLoading();

    void setCodeState(CodeState codeState);

    void showError(String str);

    void showLoading();

    Observable<ViewEvent> observeResend();
}
