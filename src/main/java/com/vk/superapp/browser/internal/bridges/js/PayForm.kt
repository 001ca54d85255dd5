package com.vk.superapp.browser.internal.bridges.js

import app.browser.bridge.handlers.WellezaCheckoutDelegate
import app.superapp.bridge.AlertDialogHelper

/**
 * The UI router's pay form (PayFormAction): the checkout opens for the form's order over the page.
 */
internal fun AlertDialogHelper.openPayForm(appId: String, action: String, actionParams: WellezaCheckoutDelegate.PayForm) {
    actionParams.open(appId, action)
}
