/*
 * Starts a geolocation request for a web app. It first publishes a location permission-granted
 * event, then checks that the fragment's activity is alive; if it is not, GET_GEODATA fails with
 * UNKNOWN_ERROR. When the GEO permission is already held, it requests geodata directly. Otherwise
 * it asks the user through the dialog helper, whose GeoPermissionListener carries the command and
 * forceRequest onward, and it tracks that the dialog was shown.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.browser.utils.VkUiPermissionGranted
import app.superapp.bridge.AlertDialogHelper
import app.superapp.bridge.ServiceLocator
import sdk.vk.superapp.browser.events.BrowserEvents
import app.browser.bridge.handlers2.GeoCommand
import app.browser.bridge.handlers2.GeoPermissionListener
import app.browser.permissions.AppPermissionsHandler
import sdk.vk.superapp.browser.isMethodAvailable
import sdk.vk.superapp.browser.sendMethodError

class RequestGeoAction(
    private val command: GeoCommand,
    private val checkApi: Boolean,
    private val forceRequest: Boolean
) : () -> Unit {
    override fun invoke() {
        BrowserEvents.bus.subject.onNext(VkUiPermissionGranted(command.timeout, listOf(VkUiPermissionGranted.Permission.LOCATION.code)))
        val activity = command.fragment.getActivity()

        // A finishing or destroyed activity cannot host the permission dialog, so the request is
        // answered with an error instead.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            var hasPermission = false
            val permissionsHandler = command.permissionsHandler

            if (permissionsHandler != null) {
                // Without a permissions handler the permission counts as not held. The cast throws
                // ClassCastException if the handler is some other type.
                hasPermission = (permissionsHandler as AppPermissionsHandler).hasPermission(VkUiPermissionsHandler.Permissions.GEO)
            }

            if (hasPermission) {
                command.requestGeo(forceRequest)
            } else {
                if (checkApi) {
                    val bridge = command.bridge
                    // Nothing is requested without a bridge or when the method is not available
                    val cancelled = if (bridge != null) !bridge.isMethodAvailable(JsApiMethodType.GET_GEODATA) else true

                    // Returning here sends no error to the web app and shows no dialog.
                    if (cancelled) {
                        return
                    }
                }

                val permission = AlertDialogHelper.Permission.Geo
                ServiceLocator.getDialogHelper().requestPermission(permission, GeoPermissionListener(command, forceRequest))
                val analyticsTracker = command.analyticsTracker

                if (analyticsTracker != null) {
                    analyticsTracker.trackEvent("get_geodata", "show")
                }
            }
        } else {
            val bridge = command.bridge

            if (bridge != null) {
                bridge.sendMethodError(JsApiMethodType.GET_GEODATA, VkAppsErrors.Client.UNKNOWN_ERROR)
            }
        }
    }
}
