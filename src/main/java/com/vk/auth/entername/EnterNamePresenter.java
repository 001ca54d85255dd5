package com.vk.auth.entername;

import android.net.Uri;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.superapp.api.VkGender;

import app.auth.entername.EnterNameView;
import app.auth.entername.GenderSelectedConsumer;
import app.auth.entername.UndefinedGenderMapper;
import app.auth.silent.AuthDelegate;
import app.auth.silent.SignUpNavigator;
import app.screen.resolve.ApiRequest;
import app.superapp.api.requests.utils.GuessUserSexRequest;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter of the sign-up name screen. It keeps the names typed so far, the gender (picked by the
 * user or detected) and the avatar; the next button is enabled once the names the sign-up asks for
 * are entered and a gender is known. The listeners of app.auth.entername check and save the names.
 */
public class EnterNamePresenter extends BaseAuthPresenter<EnterNameView> {

    public final RequiredNameType requiredNameType;

    public final SignUpNavigator signUpNavigator;

    public final AuthDelegate authDelegate;

    public String firstName = "";

    public String lastName = "";

    public VkGender gender = VkGender.UNDEFINED;

    public Uri avatarUri;

    /** True once the user picked a gender; a detected gender no longer replaces it. */
    public boolean isGenderSelected;

    /** True while the gender in use came from detection rather than from the user. */
    public boolean isSexDetected;

    /** The gender guess for the last typed name, or null; a newer name replaces it. */
    private Disposable guessDisposable;

    public EnterNamePresenter(RequiredNameType requiredNameType, SignUpNavigator signUpNavigator, AuthDelegate authDelegate) {
        this.requiredNameType = requiredNameType;
        this.signUpNavigator = signUpNavigator;
        this.authDelegate = authDelegate;
    }

    public final SignUpNavigator getSignUpNavigator() {
        return signUpNavigator;
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.NAME;
    }

    @Override
    public void attachView(EnterNameView view) {
        super.attachView(view);
        view.showNames(firstName, lastName);
        updateNextEnabled();
    }

    public final void onNameInput(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        updateNextEnabled();
        guessGender();
    }

    /**
     * Sends the typed name for a gender guess (utils.guessUserSex; a full name as full_name): the
     * guess selects the gender unless the user picked one (GenderSelectedConsumer), a failed one is
     * undefined (UndefinedGenderMapper), which leaves the choice to the user.
     */
    private void guessGender() {
        if (guessDisposable != null) {
            disposables.remove(guessDisposable);
        }
        boolean isFullName = requiredNameType == RequiredNameType.FULL_NAME;
        if (requiredNameType == RequiredNameType.WITHOUT_NAME || firstName.trim().isEmpty()) {
            guessDisposable = null;
            return;
        }
        guessDisposable = ApiRequest.toObservable(isFullName ? new GuessUserSexRequest(null, null, firstName)
                        : new GuessUserSexRequest(firstName, lastName, null))
                .onErrorReturn(UndefinedGenderMapper.INSTANCE)
                .subscribe(new GenderSelectedConsumer(this));
        addDisposable(guessDisposable);
    }

    /** The user's own pick; it wins over any gender detected later. */
    public final void selectGender(VkGender gender) {
        this.isGenderSelected = true;
        this.isSexDetected = false;
        this.gender = gender;
        updateNextEnabled();
    }

    /** Shows the loading state while the screen waits for data, the name fields otherwise. */
    public final void setLoading(boolean isLoading) {
        EnterNameView view = this.view;
        if (view == null) {
            return;
        }
        if (isLoading) {
            view.showLoading();
        } else {
            view.showNameFields();
        }
    }

    public final void updateNextEnabled() {
        EnterNameView view = this.view;
        if (view != null) {
            view.showGender(gender);
            view.setNextEnabled(isNameEntered() && gender != VkGender.UNDEFINED);
        }
    }

    private boolean isNameEntered() {
        switch (requiredNameType) {
            case FIRST_AND_LAST_NAME:
                return !firstName.trim().isEmpty() && !lastName.trim().isEmpty();
            case FULL_NAME:
                return !firstName.trim().isEmpty();
            default:
                return true;
        }
    }
}
