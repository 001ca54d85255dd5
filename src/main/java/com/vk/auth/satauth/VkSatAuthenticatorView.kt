package com.vk.auth.satauth

import android.app.Activity
import com.vk.superapp.bridges.dto.VkAlertData
import h.o.b.d
import lib.kit.auth.base.AuthCallbackDefaults
import app.auth.phone.VkErrorMapper
import lib.kit.auth.satauth.SatAuthenticatorView
import app.superapp.bridge.AlertDialogHelper
import lib.kit.superapp.bridges.ServiceLocator
import lib.kit.superapp.core.dialogs.LoadingDialog
import lib.kit.superapp.core.rx.bindObservable
import lib.kit.superapp.core.rx.bindSingle
import m.c.a.b.k_2
import m.c.a.b.r_2

class VkSatAuthenticatorView(private val activity: d) : SatAuthenticatorView {

    /**
     * One dialog per view, shared by setLoading and the rx bindings, so all of them show and
     * dismiss the same instance.
     */
    private val loadingDialog: LoadingDialog = LoadingDialog(
            ServiceLocator.get().createLoadingDialog(activity, true),
            150L
    )

    // The same loading dialog is shown for any activity
    private val loadingDialogProvider: (Activity) -> LoadingDialog = { _: Activity -> loadingDialog }

    override fun showMessage(message: String) {
        ServiceLocator.get().showToast(activity, message)
    }

    override fun showErrorAlert(message: String) {
        val title = activity.getString(com.my.mygamesapp.R.string.vk_auth_error)
        val buttonText = activity.getString(com.tapjoy.sdk.R.string.ok)
        val button = VkAlertData.Button(buttonText, null)
        val dialog = VkAlertData.Dialog(title, message, positiveButton = button)
        // The alert has only an OK button with a null action, and its listener ignores every
        // event.
        ServiceLocator.get().showAlert(activity, dialog, AlertListener())
    }

    /**
     * Delegates to AuthCallbackDefaults, passing this view.
     */
    override fun setCallbacks(error: VkErrorMapper.VkError) =
            AuthCallbackDefaults.setCallbacks(this, error)

    override fun setLoading(loading: Boolean) {
        if (loading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    /**
     * Both bindings tie the stream to the activity and use the shared loading dialog.
     */
    override fun <T> bindSingle(single: r_2<T>): r_2<T> =
            single.bindSingle(activity, loadingDialogProvider = loadingDialogProvider)

    override fun <T> bindObservable(observable: k_2<T>): k_2<T> =
            observable.bindObservable(activity, loadingDialogProvider = loadingDialogProvider)

    override fun getActivity(): d =
            activity

    class AlertListener : AlertDialogHelper.AlertCallback {

        override fun onDismiss() {}

        override fun onAction(data: VkAlertData.Button) {}

    }

}
