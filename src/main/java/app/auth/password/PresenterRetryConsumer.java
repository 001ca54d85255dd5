package app.auth.password;

public final class PresenterRetryConsumer implements m.c.a.d.f {
    public final PasswordPresenter presenter;

    public PresenterRetryConsumer(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    /**
     * The incoming disposable is ignored. The only effect is the loading state.
     */
    @Override // m.c.a.d.f
    public final void accept(Object disposable) {
        PasswordPresenter this$0 = this.presenter;
        this$0.view.showLoading();
    }
}
