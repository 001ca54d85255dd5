/*
 * Starts a phone-validation flow on an activity and returns a Disposable that tears it down.
 * validatePhone builds a presenter that is wired to a router from AuthLibBridge and to the
 * disposable's subscriptions. It pairs the presenter with a view that shows its sheets through the
 * disposable's dialogShower, then lets the caller's lambda start the flow. On creation the
 * disposable registers an AuthLib callback, and it disposes itself when a phone error or a router
 * result arrives.
 */
package com.vk.auth.validation

import android.app.Activity
import com.my.mygamesapp.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.validation.internal.PhoneValidationPresenter
import com.vk.auth.validation.internal.PhoneValidationView
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.snackbar.VkSnackbar
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.core.utils.VKCLogger
import androidx.fragment.app.FragmentActivity
import app.auth.silent.AuthCallbacks
import i.q.b.validation.phone.PhoneValidationActions
import app.superapp.bridge.ServiceLocator
import app.sheet.ThemeWrapper
import app.auth.validation.ValidationRouter
import app.auth.validation.ModalSheetDismissListener
import app.auth.validation.ValidationResult
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

class VkPhoneValidationManager {

    @JvmOverloads
    fun verifyUserPhone(
        activity: FragmentActivity,
        info: VkValidatePhoneInfo,
        forceVerification: Boolean,
        showSuccessMessage: Boolean = forceVerification,
        verifyMessage: CharSequence = activity.getString(R.string.vk_service_validation_confirmation_subtitle)
    ): Disposable {
        VKCLogger.d("[PhoneValidationManager] verifyUserPhone, info=$info")
        // verifyMessage reaches the view as its errorMessage. showSuccessMessage defaults to
        // forceVerification, so a forced check shows the success snackbar unless the caller says
        // otherwise.
        return validatePhone(activity, verifyMessage, showSuccessMessage) {
            it.showValidateResult(info, forceVerification)
        }
    }

    private fun validatePhone(activity: FragmentActivity, errorMessage: CharSequence?, showSuccessMessage: Boolean, Then: (PhoneValidationActions) -> Unit): Disposable {
        // The activity is held only weakly, so onRouterInfo skips the snackbar once the activity
        // has been collected.
        val disposable = VkPhoneValidationDisposableImpl(WeakReference<Activity>(activity), showSuccessMessage)
        val delegate: ValidationRouter = AuthLibBridge.routerFactory(activity)
        // On a validation error the disposable is disposed before every AuthLib callback gets
        // onPhoneError. By then this disposable's own listener is already unregistered.
        val presenter = PhoneValidationPresenter(
            delegate = delegate,
            rxSubscriptions = disposable.authDisposable,
            onValidationError = { reason ->
                disposable.dispose()
                AuthLib.forEachCallback { it.onPhoneError(reason) }
            }
        )
        val view = PhoneValidationView(activity, presenter, errorMessage, disposable.dialogShower)
        // The view is attached before Then runs, so the presenter already has a view when the
        // lambda starts the flow.
        presenter.setView(view)
        Then(presenter)
        return disposable
    }

    class VkPhoneValidationDisposableImpl(
        private val activity: WeakReference<Activity>,
        private val showSuccessMessage: Boolean
    ) : Disposable {

        companion object {
            const val STATE_NEW = 0
            const val STATE_DISPOSING = 1
            const val STATE_DISPOSED = 2
        }

        var state = STATE_NEW

        val authDisposable = CompositeDisposable()
        /**
         * A weak-keyed set of shown sheets with initial capacity 2. A sheet that is
         * garbage-collected before dispose simply drops out and is never dismissed.
         */
        val dialogs = Collections.newSetFromMap(WeakHashMap<ModalBottomSheet, Boolean>(2))

        val dialogShower: (ModalBottomSheet.Builder, String) -> Unit = { builder, tag ->
            // The dismiss listener gets the sheet through a holder that is filled once the sheet is shown
            val dialogRef = Ref.ObjectRef<ModalBottomSheet>()
            builder.setOnDismissListener(ModalSheetDismissListener(dialogRef, this))
            dialogRef.element = builder.show(tag)
            dialogs.add(dialogRef.element)
        }

        private val listener = object : AuthCallbacks {
            override fun onPhoneError(reason: VkPhoneValidationErrorReason) {
                dispose()
            }

            // The snackbar appears only when showSuccessMessage is set and the activity is still
            // alive. The flow is disposed in either case.
            override fun onRouterInfo(result: ValidationResult) {
                if (showSuccessMessage) {
                    activity.get()?.let {
                        val themedContext = ThemeWrapper.wrapWithTheme(it)
                        VkSnackbar.Builder(themedContext, ServiceLocator.getThemeKey())
                            .setText(R.string.vk_service_validation_confirmation_confirm_result)
                            .setIcon(themedContext.getDrawableCompat(R.drawable.vk_icon_check_circle_on_24))
                            .setIconTint(themedContext.resolveColor(R.attr.vk_accent))
                            .show()
                    }
                }
                dispose()
            }

        }

        init {
            // The listener is added when the object is built, and only dispose removes it.
            AuthLib.addCallback(listener)
        }

        @Synchronized
        override fun dispose() {
            if (state != STATE_NEW) return
            state = STATE_DISPOSING
            try {
                authDisposable.dispose()
                // Sheets are dismissed with state loss allowed, so teardown still works after the
                // activity has saved its state.
                dialogs.forEach { it.dismissAllowingStateLoss() }
                dialogs.clear()
                AuthLib.removeCallback(listener)
            } finally {
                // This is set even if a step throws, so isDisposed() reports disposed and later calls do
                // nothing.
                state = STATE_DISPOSED
            }
        }

        @Synchronized
        override fun isDisposed(): Boolean {
            return state == STATE_DISPOSED
        }

    }

}
