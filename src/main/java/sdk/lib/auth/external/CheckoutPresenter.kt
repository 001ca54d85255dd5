package sdk.lib.auth.external

/**
 * The fast login button presenter's account loader (its `jalsaVelLoader`), made for the view's
 * activity. The presenter reads no member of it: the load itself runs through the auth library's
 * silent-auth source.
 */
class CheckoutPresenter(val activityProvider: ActivityProvider)
