/*
 * Implements SatAuthenticatorView for one FragmentActivity: messages become toasts, errors become
 * a confirmation alert, and the loading state drives a single LoadingDialog. Rx Single and
 * Observable streams are bound to the activity through the kit's bindSingle and bindObservable
 * extensions. Those extensions get a provider that returns that same dialog, so setLoading calls
 * and bound streams share one dialog instance.
 */
package com.vk.auth.satauth

import android.app.Activity
import com.vk.superapp.bridges.dto.VkAlertData
import androidx.fragment.app.FragmentActivity
import app.auth.phone.VkErrorMapper
import lib.kit.auth.satauth.SatAuthenticatorView
import app.superapp.bridge.AlertDialogHelper
import app.superapp.bridge.ServiceLocator
import lib.kit.superapp.core.dialogs.LoadingDialog
import lib.kit.superapp.core.rx.bindObservable
import lib.kit.superapp.core.rx.bindSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class VkSatAuthenticatorView(private val activity: FragmentActivity) : SatAuthenticatorView {

    /**
     * Created in the constructor from the dialog helper, so setLoading and both bind methods act
     * on this one instance.
     */
    private val loadingDialog: LoadingDialog = LoadingDialog(
            ServiceLocator.getDialogHelper().createLoadingDialog(activity, true),
            150L
    )

    // The same loading dialog is shown for any activity
    private val loadingDialogProvider: (Activity) -> LoadingDialog = { _: Activity -> loadingDialog }

    override fun showMessage(message: String) {
        ServiceLocator.getDialogHelper().showToast(activity, message)
    }

    override fun showErrorAlert(message: String) {
        // The title is the app's vk_auth_error string, and the single button carries the platform
        // OK label with no payload.
        val title = activity.getString(com.my.mygamesapp.R.string.vk_auth_error)
        val buttonText = activity.getString(android.R.string.ok)
        val button = VkAlertData.Button(buttonText, null)
        val dialog = VkAlertData.Dialog(title, message, VkAlertData.DialogType.CONFIRMATION, button, null)
        ServiceLocator.getDialogHelper().showAlert(activity, dialog, AlertListener())
    }

    /**
     * Uses the default body that SatAuthenticatorView declares.
     */
    override fun setCallbacks(error: VkErrorMapper.VkError) =
            super.setCallbacks(error)

    override fun setLoading(loading: Boolean) {
        if (loading) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }

    override fun <T : Any> bindSingle(single: Single<T>): Single<T> =
            single.bindSingle(activity, loadingDialogProvider = loadingDialogProvider)

    override fun <T : Any> bindObservable(observable: Observable<T>): Observable<T> =
            observable.bindObservable(activity, loadingDialogProvider = loadingDialogProvider)

    override fun getActivity(): FragmentActivity =
            activity

    /**
     * Both callbacks are empty, so dismissing the alert or pressing its button triggers no further
     * action.
     */
    class AlertListener : AlertDialogHelper.AlertCallback {

        override fun onDismiss() {}

        override fun onAction(data: VkAlertData.Button) {}

    }

}
