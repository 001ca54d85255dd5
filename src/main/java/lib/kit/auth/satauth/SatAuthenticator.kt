package lib.kit.auth.satauth

import app.auth.superapp.DataSource

/**
 * Authentication by the superapp token (SAT) that the passport's data source holds: the screen it
 * runs on, the router for the screens a validation leads to, and what runs once it succeeded.
 * VkPassportPresenter creates one and calls nothing on it yet.
 */
class SatAuthenticator(
    val view: SatAuthenticatorView,
    val router: SatAuthenticatorRouter,
    val dataSource: DataSource,
    val onSuccess: () -> Unit
)
