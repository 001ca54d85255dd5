/*
 * Asks the user to confirm removing the app from their profile. It shows an action dialog through
 * the shared dialog helper, with a cancel-circle icon, a title with the app's name, and delete and
 * cancel buttons. The button callbacks decide the outcome, and invoke itself sends no bridge
 * response.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.superapp.bridge.ServiceLocator
import app.sdk.platform.bridge.dialog.ActionDialog
import app.browser.bridge.handlers.AppCheckCallback
import app.browser.bridge.handlers.BridgeStringResolver
import app.browser.bridge.handlers.PermissionDeniedCallback
import com.my.mygamesapp.R
import com.vk.superapp.api.dto.app.WebApiApplication

internal class RemoveFromProfileCallback(
    private val delegate: BridgeStringResolver,
    private val application: WebApiApplication
) : Function0<Unit> {
    override fun invoke() {
        // Confirm runs AppCheckCallback and cancel runs PermissionDeniedCallback. The title takes
        // the app state's current app title, not application.title, and that title may be null.
        ServiceLocator.getDialogHelper()
            .showDialog(
                ActionDialog(
                    "remove_from_profile",
                    null,
                    R.drawable.vk_icon_cancel_circle_outline_56,
                    null,
                    null,
                    delegate.getString(R.string.vk_profile_buttons_delete_title, delegate.bridge.appState?.getApp()?.title),
                    null,
                    ActionDialog.Button(
                        delegate.getString(R.string.vk_profile_button_delete, null),
                        AppCheckCallback(delegate, application)
                    ),
                    ActionDialog.Button(
                        delegate.getString(android.R.string.cancel, null),
                        PermissionDeniedCallback(delegate)
                    ),
                    null,
                    null,
                    null
                )
            )
    }
}
