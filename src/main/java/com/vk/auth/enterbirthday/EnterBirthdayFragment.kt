/*
 * Runs the sign-up birthday screen: the user opens a date picker, and the screen shows either the
 * chosen date or the known parts of an incomplete birthday. onCreate reads the incomplete birthday
 * and the additional-sign-up flag from the arguments. createPresenter builds the presenter from
 * the navigator and delegate fields, so those fields must be assigned before it runs.
 * onViewCreated binds the views, wires the click handlers and attaches this view to the presenter,
 * and onDestroyView detaches it. The chosen date is kept as a tag on the birthday text view, where
 * the tracking fetcher reads it.
 */
package com.vk.auth.enterbirthday

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import auth.DateSetAdapter
import app.auth.birthday.BirthdayClickListener
import app.auth.birthday.EnterBirthdayPresenter
import app.auth.birthday.EnterBirthdayView
import app.auth.silent.AuthDelegate
import app.auth.silent.SignUpNavigator
import app.auth.ui.AuthPresenter
import app.registration.funnels.TrackingElementsSource
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.utils.AuthUtils
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setClickAction
import com.vk.core.extensions.setVisible
import com.vk.registration.funnels.TrackingElement
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday
import com.my.mygamesapp.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

open class EnterBirthdayFragment :
    BaseAuthFragment<EnterBirthdayPresenter>(),
    EnterBirthdayView,
    TrackingElementsSource {

    /**
     * lateinit and assigned in onViewCreated, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chooseBirthdayView: TextView
    private lateinit var errorView: View
    private var incompleteBirthday: SignUpIncompleteBirthday? = null
    private var isAdditionalSignUp = false
    /**
     * Nullable because the layout may lack the button; setButtonLocked then does nothing.
     */
    private var continueButton: View? = null

    /** Flow the presenter hands the chosen date on to; set by whoever opens the screen. */
    @JvmField var signUpNavigator: SignUpNavigator? = null
    @JvmField var authDelegate: AuthDelegate? = null

    public override fun createPresenter(savedInstanceState: Bundle?): EnterBirthdayPresenter {
        return newPresenter()
    }

    /**
     * open so subclasses can supply another presenter; it reads signUpNavigator and authDelegate
     * at the moment it is called.
     */
    open fun newPresenter(): EnterBirthdayPresenter {
        return EnterBirthdayPresenter(signUpNavigator, authDelegate)
    }

    override fun getEventScreen(): EventScreen {
        return if (isAdditionalSignUp) EventScreen.REGISTRATION_BDAY_ADD else EventScreen.REGISTRATION_BDAY
    }

    override fun setLoadingVisible(isVisible: Boolean) = Unit

    override fun setButtonLocked(isLocked: Boolean) {
        // The button is enabled exactly when it is not locked.
        continueButton?.isEnabled = !isLocked
    }

    override fun showAgeError(isVisible: Boolean) {
        if (!isVisible) {
            errorView.setGone()
            chooseBirthdayView.setBackgroundResource(R.drawable.vk_auth_bg_edittext)
        } else {
            errorView.setVisible()
            chooseBirthdayView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        }
    }

    /** The funnel's fields of the screen (the chosen birthday). */
    override fun getTrackingElements() = actualFields()

    fun actualFields(): List<Pair<TrackingElement.Registration, () -> String>> {
        // Evaluated on each call, so it reports whatever date is tagged at that moment, in
        // seconds: toMillis 946684800000 gives "946684800", and no tagged date gives "0".
        val birthdayFetcher: () -> String = {
            val normalDate = chooseBirthdayView.getTag(R.id.vk_tag_extra_analytics_info) as? SimpleDate
            normalDate?.toMillis()?.div(1000)?.toString() ?: DEFAULT_VALUE.toString()
        }
        return listOf(TrackingElement.Registration.BDAY to birthdayFetcher)
    }

    override fun setBirthDate(date: SimpleDate?) {
        if (date != null) {
            val dateLocale = DateFormatSymbols()
            dateLocale.months = resources.getStringArray(R.array.vk_months_full)
            // Numbers follow the default locale, while month names come from the app's string
            // array set just above.
            val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            simpleDateFormat.dateFormatSymbols = dateLocale
            val dateString = simpleDateFormat.format(Date(date.toMillis()))
            // The tag is set only in this branch, so a later null date keeps the earlier tag for
            // tracking.
            chooseBirthdayView.setTag(R.id.vk_tag_extra_analytics_info, date)
            chooseBirthdayView.text = dateString
        } else {
            // Shows only the known parts of the incomplete birthday
            chooseBirthdayView.text = listOfNotNull(
                incompleteBirthday?.day?.toString(),
                incompleteBirthday?.month?.let { resources.getStringArray(R.array.vk_months_full)[min(11, it)] },
                incompleteBirthday?.year?.toString()
            ).joinToString(separator = " ")
        }
    }

    public override fun showDatePicker(
        showDate: SimpleDate,
        minDate: SimpleDate,
        maxDate: SimpleDate,
        listener: (SimpleDate) -> Unit
    ) {
        AuthUtils.hideKeyboard(requireContext())

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            DateSetAdapter(listener),
            showDate.year,
            showDate.month,
            showDate.day
        )
        // Limits the dates that can be picked to the range from minDate to maxDate.
        datePickerDialog.getDatePicker().minDate = minDate.toMillis()
        datePickerDialog.getDatePicker().maxDate = maxDate.toMillis()

        datePickerDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        incompleteBirthday = arguments?.getParcelable("signUpIncompleteBirthday")
        // Throws NullPointerException when the fragment has no arguments; a missing key reads as
        // false.
        isAdditionalSignUp = arguments?.getBoolean("isAdditionalSignUp")!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vk_auth_enter_birthday_fragment, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setAccessibilityHeading(view.findViewById<TextView>(R.id.title), true)

        chooseBirthdayView = view.findViewById<View>(R.id.choose_birthday) as TextView
        chooseBirthdayView.setOnClickListener(BirthdayClickListener(this))

        errorView = view.findViewById<View>(R.id.error_txt)

        continueButton = view.findViewById(R.id.continue_btn)
        // The continue handler is wired only when the layout has the button.
        continueButton?.let { button ->
            button.setClickAction {
                (presenter as EnterBirthdayPresenter).onContinueClick()
            }
        }

        (presenter as EnterBirthdayPresenter).attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (presenter as EnterBirthdayPresenter).detachView()
    }

    companion object {

        /**
         * Tracking value reported while no birthday is tagged.
         */
        const val DEFAULT_VALUE = 0
    }
}
