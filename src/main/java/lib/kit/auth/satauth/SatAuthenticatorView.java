package lib.kit.auth.satauth;

import androidx.fragment.app.FragmentActivity;

import app.auth.phone.VkErrorMapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The screen a SAT (superapp token) authentication runs on: its messages, its wait and the
 * activity it belongs to. VkSatAuthenticatorView is the auth library's one.
 */
public interface SatAuthenticatorView {

    void showMessage(String message);

    void showErrorAlert(String message);

    /** Shows a mapped error: a toast error as a message, any other in an alert. */
    default void setCallbacks(VkErrorMapper.VkError error) {
        if (error.isToast) {
            showMessage(error.text);
        } else {
            showErrorAlert(error.text);
        }
    }

    void setLoading(boolean loading);

    /** The request tied to this screen, with its wait shown while it runs. */
    <T> Single<T> bindSingle(Single<T> single);

    <T> Observable<T> bindObservable(Observable<T> observable);

    FragmentActivity getActivity();
}
