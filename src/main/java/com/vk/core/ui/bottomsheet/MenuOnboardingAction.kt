/*
 * Passes a view click on to the presenter's onboarding step, along with the clicked view.
 */
package com.vk.core.ui.bottomsheet

import android.view.View
import app.common.core.ui.modalsheet.MenuPresenter

internal class MenuOnboardingAction(private val presenter: MenuPresenter) : (View) -> Unit {
    override fun invoke(v: View) {
        presenter.performOnboarding(v)
    }
}
