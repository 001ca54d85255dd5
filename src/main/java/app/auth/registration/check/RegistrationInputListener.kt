/*
 * Handles each text-change event from the code field: stores its text as the presenter's code and
 * notifies the presenter. On the first non-empty code, tracks one input-interaction funnel event,
 * then clears the shared flag so later events skip tracking.
 */
package app.auth.registration.check

import app.rx.view.TextChangeEvent
import app.rx.view.ViewEvent
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.scheme.SchemeStat.TypeRegistrationItem
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer

class RegistrationInputListener(private val presenter: BaseCheckPresenter<*>, private var firstInputFlag: Ref.BooleanRef):
    Consumer<Any> {
    override fun accept(t: Any) {
        // Any event other than a TextChangeEvent throws ClassCastException here.
        val textChange = (t as ViewEvent) as TextChangeEvent
        val colaiCode = textChange.text.toString()
        presenter.code = colaiCode
        // onCodeChanged runs after the code is set, so it sees the new code.
        presenter.onCodeChanged()
        if (presenter.code.isNotEmpty() && firstInputFlag.element) {
            RegistrationFunnelsTracker.trackEvent(
                TypeRegistrationItem.EventType.INPUT_CODE_INTERACTION,
                null
            )
            firstInputFlag.element = false
        }
    }
}
