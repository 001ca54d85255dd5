package app.loginconfirmation;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;
import com.vk.auth.main.AuthStatSender;

import api.restore.ConfirmInstantAuthByNotify;
import api.restore.GetInstantAuthByNotifyInfo;
import app.screen.resolve.ApiRequest;

/**
 * Presenter of the login confirmation screen: loads the waiting sign-in named by its code (device,
 * place, time and the account), then allows or denies it. Load errors go to ExecutionErrorConsumer,
 * answers and their errors to the Allow and Deny consumers, which show the outcome as a status.
 */
public final class LoginConfirmationAuthPresenter extends BaseAuthPresenter<LoginConfirmationView> implements LoginConfirmationPresenter {

    /** The code of the waiting sign-in, as the restore requests take it. */
    public final int code;

    public LoginConfirmationAuthPresenter(int code) {
        this.code = code;
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.UNKNOWN;
    }

    @Override
    public void attachView(LoginConfirmationView view) {
        super.attachView(view);
        loadInfo();
    }

    /** Loads the sign-in info; progress is shown on subscribe and hidden by the result or the error. */
    public final void loadInfo() {
        addDisposable(ApiRequest.toObservable(new GetInstantAuthByNotifyInfo(this.code))
                .doOnSubscribe(new ConfirmCompletedConsumer(this))
                .subscribe(new RestoreInstantAuthConsumer(this), new ExecutionErrorConsumer(this)));
    }

    /** Sends the answer; the progress is shown while the request runs. */
    public final void confirm(boolean allow) {
        addDisposable(ApiRequest.toObservable(new ConfirmInstantAuthByNotify(this.code, allow))
                .doOnSubscribe(new ConfirmResultConsumer(this))
                .doFinally(new ConfirmDoneAction(this))
                .subscribe(allow ? new AllowResultConsumer(this) : new DenyResultConsumer(this),
                        allow ? new AllowErrorConsumer(this) : new DenyErrorConsumer(this)));
    }

    /** The sign-in was not the user's: it is denied. */
    @Override
    public void cancel() {
        confirm(false);
    }

    @Override
    public void onConfirmed() {
        confirm(true);
    }

    /** Asks for the sign-in info again. */
    @Override
    public void resendCode() {
        loadInfo();
    }

    /**
     * A tap on a shown status: a failed answer is sent again, any other status ends the screen.
     */
    @Override
    public void handleStatus(VkLoginConfirmationStatusType statusType) {
        if (statusType == VkLoginConfirmationStatusType.ERROR_ALLOW) {
            confirm(true);
        } else if (statusType == VkLoginConfirmationStatusType.ERROR_DENY) {
            confirm(false);
        } else if (this.view != null) {
            this.view.closeScreen();
        }
    }
}
