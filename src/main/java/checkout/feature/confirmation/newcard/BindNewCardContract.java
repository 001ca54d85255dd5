/*
 * Ties PayMethodConfirmationView to BindNewCardView for new-card binding and adds no members.
 */
package checkout.feature.confirmation.newcard;

import app.ui.animation.height.PayMethodConfirmationView;

public interface BindNewCardContract extends PayMethodConfirmationView<BindNewCardView> {}
