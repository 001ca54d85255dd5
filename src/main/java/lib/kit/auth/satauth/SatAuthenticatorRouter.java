package lib.kit.auth.satauth;

/**
 * The router a SatAuthenticator is handed: the screens a SAT validation leads to. The passport's
 * router is one through app.auth.router.ValidationRouter, which declares them.
 */
public interface SatAuthenticatorRouter {
}
