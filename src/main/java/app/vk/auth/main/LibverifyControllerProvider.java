package app.vk.auth.main;

import app.auth.silent.AuthScreenFactory;

/**
 * Creates the phone-verification library's screen controllers. The library supplies the
 * implementation (LibverifyControllerProviderImpl); the auth config holds it when the library is
 * in the app.
 */
public interface LibverifyControllerProvider extends AuthScreenFactory {
}
