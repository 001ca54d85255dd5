/*
 * Records the picked date on the presenter, then calls its updateView first with null and then
 * with the pair this callback was built with.
 */
package com.vk.auth.enterbirthday

import app.auth.birthday.EnterBirthdayPresenter
import kotlin.Pair
import kotlin.jvm.internal.Lambda

class BirthdaySelectedCallback(
    private val presenter: EnterBirthdayPresenter,
    private val pair: Pair<Int, Int>?
) : Lambda<Unit>(1), (SimpleDate) -> Unit {
    override fun invoke(selectedDate: SimpleDate) {
        presenter.selectedDate = selectedDate
        presenter.updateView(null)
        presenter.updateView(pair);
    }
}
