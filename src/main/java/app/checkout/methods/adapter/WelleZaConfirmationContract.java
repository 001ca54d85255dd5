package app.checkout.methods.adapter;

import app.ui.animation.height.PayMethodConfirmationView;

/**
 * Binds PayMethodConfirmationView to WelleZaConfirmationView and adds no members.
 */
public interface WelleZaConfirmationContract extends PayMethodConfirmationView<WelleZaConfirmationView> {
}
