package com.vk.auth.passport;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.my.mygamesapp.R;
import com.vk.auth.satauth.VkSatAuthenticatorView;
import com.vk.core.ui.image.VKImageController;

import app.auth.superapp.EnterLkHandler;
import app.auth.superapp.PassportData;
import app.auth.superapp.PassportPresenter;
import app.auth.superapp.PassportPresenterContract;
import app.auth.superapp.PassportProfileBinder;
import app.auth.superapp.PassportRouterImpl;
import app.auth.superapp.PassportViewContract;
import app.auth.superapp.RetryClickListener;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import lib.kit.auth.satauth.SatAuthenticatorView;

/**
 * Passport header: the account's avatar, name and phone or e-mail (PassportProfileBinder), with a
 * progress while the presenter loads them and an error with a retry button when loading fails.
 * The presenter (a VkPassportPresenter with a PassportRouterImpl) drives it through showData and
 * setStateVisibility; it loads when the view is attached. A tap on the profile opens the account
 * page (EnterLkHandler). Its SAT authentication screen is a VkSatAuthenticatorView over the view's
 * activity.
 */
public class VkBasePassportView extends FrameLayout implements PassportViewContract, SatAuthenticatorView {

    public PassportPresenterContract presenter;

    public final PassportProfileBinder profileBinder;

    public final PassportRouterImpl router;

    private final View contentView;
    private final View progressView;
    private final View errorView;
    private VkSatAuthenticatorView satView;

    public VkBasePassportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.vk_passport_view, this, true);
        this.contentView = findViewById(R.id.vk_passport_content);
        this.progressView = findViewById(R.id.vk_passport_progress);
        this.errorView = findViewById(R.id.vk_passport_error);
        VKImageController<? extends View> avatarController = ServiceLocator.getImageBridge().getFactory().create(context);
        ((FrameLayout) findViewById(R.id.vk_passport_avatar)).addView(avatarController.getView());
        this.profileBinder = new PassportProfileBinder(this, avatarController);
        findViewById(R.id.vk_passport_retry).setOnClickListener(new RetryClickListener(this));
        this.router = new PassportRouterImpl(context);
        this.presenter = new VkPassportPresenter<>(this, router);
        contentView.setOnClickListener(v -> new EnterLkHandler(router, null, null).openLk());
    }

    public PassportPresenterContract getPresenter() {
        return this.presenter;
    }

    public void setPresenter(PassportPresenterContract presenter) {
        this.presenter = presenter;
    }

    /** Shows the kept profile, or loads it with the progress shown. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((PassportPresenter) presenter).refresh(false, true);
    }

    /** Shows the loaded profile in place of the progress or the error. */
    public void showData(PassportData data) {
        this.profileBinder.bind(data.getProfile());
        setStateVisibility(View.GONE, View.VISIBLE, View.GONE);
    }

    /** Visibilities (View.VISIBLE, INVISIBLE or GONE) of the progress, the profile and the error. */
    public void setStateVisibility(int progressVisibility, int contentVisibility, int errorVisibility) {
        this.progressView.setVisibility(progressVisibility);
        this.contentView.setVisibility(contentVisibility);
        this.errorView.setVisibility(errorVisibility);
    }

    private VkSatAuthenticatorView satView() {
        if (satView == null) {
            satView = new VkSatAuthenticatorView(getActivity());
        }
        return satView;
    }

    @Override
    public void showMessage(String message) {
        satView().showMessage(message);
    }

    @Override
    public void showErrorAlert(String message) {
        satView().showErrorAlert(message);
    }

    @Override
    public void setLoading(boolean loading) {
        satView().setLoading(loading);
    }

    @Override
    public <T> Single<T> bindSingle(Single<T> single) {
        return satView().bindSingle(single);
    }

    @Override
    public <T> Observable<T> bindObservable(Observable<T> observable) {
        return satView().bindObservable(observable);
    }

    /** The activity the view is shown in (SAT screens need a FragmentActivity). */
    @Override
    public FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
