package app.sdk.superapp.api.methods;

import app.api.LoginConfirmationAuthPresenter;

/**
 * The hit (pixel) service that SuperappApiConfig holds; the callers build their hit requests
 * themselves and only check that it is there.
 */
public class HitParamsImpl implements LoginConfirmationAuthPresenter {
}
