package com.vk.auth.base;

import app.auth.ui.AuthView;

/**
 * Presenter of auth screens where the user signs in with a password; each screen decides where
 * "forgot password" leads.
 */
public abstract class BasePasswordAuthPresenter<V extends AuthView> extends FacebookAuthPresenter<V> {

    public abstract void onForgotPasswordClick();
}
