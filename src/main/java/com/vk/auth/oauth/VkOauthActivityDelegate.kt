package com.vk.auth.oauth

import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import app.auth.oauth.ActivatableDelegate
import app.auth.oauth.DialogCancelListener
import app.auth.oauth.DialogClickListenerA
import app.auth.oauth.DialogClickListenerB
import app.auth.oauth.DialogDismissListener
import app.auth.ui.AuthView
import app.sheet.ThemeWrapper
import com.my.mygamesapp.R
import com.vk.auth.DefaultAuthActivity
import androidx.appcompat.app.AlertDialog
import app.auth.phone.VkErrorMapper
import com.vk.jalsavel.JalsaVelInfo

/**
 * AuthView for the OAuth activity. Service, goal, silent auth info and saved arguments are read
 * from oauthData once, at construction.
 */
public class VkOauthActivityDelegate(val activity: DefaultAuthActivity, oauthData: VkOAuthRouterInfo) : AuthView {
    val listener: ActivatableDelegate = object : ActivatableDelegate {}
    val oauthService: VkOAuthService = oauthData.oauthService
    var authorized: Boolean = false
    /** Set with authorized when the service turned out to be linked to the account already. */
    var alreadyLinked: Boolean = false
    var presenter: VkOAuthServicePresenter? = null
    var jalsaVelInfo: JalsaVelInfo? = oauthData.jalsaVelInfo
    var progressDialog: ProgressDialog? = null
    var savedState: Bundle? = oauthData.arguments
    var waitingForResult: Boolean = false
    val goal: VkOAuthGoal = oauthData.goal

    // The goals with ordinals 0 and 2 pass the value through, ordinal 1 depends on the authorization state.
    fun resolveFlag(b: Boolean): Boolean {
        return when (goal.ordinal) {
            0, 2 -> b
            // Goal with ordinal 1 ignores b and returns the current authorized value.
            1 -> authorized
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Hints appear as a long toast rather than inline.
     */
    override fun showPhoneHint(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun setLoadingVisible(visible: Boolean) {
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        val dialog = progressDialog
        if (enabled) {
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    /**
     * The negative button is added only when negativeText is non-null, so onNegative is ignored
     * without it. Cancel and dismiss listeners are set separately.
     */
    override fun showActionDialog(title: String, message: String, positiveText: String, onPositive: (() -> Unit)?, negativeText: String?, onNegative: (() -> Unit)?, cancelable: Boolean, onCancel: (() -> Unit)?, onDismiss: (() -> Unit)?) {
        // The builder gets the wrapped activity so the dialog uses the wrapped theme.
        val builder = AlertDialog.Builder(ThemeWrapper.wrapWithTheme(activity))
        builder.setCancelable(cancelable)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveText, DialogClickListenerA(onPositive))
        builder.setOnCancelListener(DialogCancelListener(onCancel))
        builder.setOnDismissListener(DialogDismissListener(onDismiss))
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, DialogClickListenerB(onNegative))
        }
        builder.show()
    }

    override fun showSubtitle(message: String) {
        val title = activity.getString(R.string.vk_auth_error)
        val okText = activity.getString(R.string.ok)
        // Tapping OK and cancelling both finish the activity. There is no dismiss callback.
        showActionDialog(title, message, okText, activity::finish, null, null, true, activity::finish, null)
    }

    /**
     * A toast error is shown as a toast and ends the activity; any other one in the error dialog,
     * which ends it once answered.
     */
    override fun showError(error: VkErrorMapper.VkError) {
        if (error.isToast) {
            showPhoneHint(error.text)
            activity.finish()
        } else {
            showSubtitle(error.text)
        }
    }
}
