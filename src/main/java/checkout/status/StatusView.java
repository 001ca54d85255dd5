/*
 * Presenter contract: back-press and lifecycle hooks plus showing one status.
 */
package checkout.status;

import com.vk.superapp.welleza.checkout.feature.success.Status;

import app.checkout.base.BackPressHandler;

public interface StatusView extends BackPressHandler {

    void showStatus(Status status);
}
