package com.vk.auth.main

import app.auth.silent.SignUpScreenState
import app.auth.silent.SignUpView
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.SignUpValidationScreenData

/**
 * Navigation of the auth activity during sign-up: besides the screen switches of SignUpView
 * (landing, code screens, progress) it opens the login form and the sign-up code checks. The
 * order of the sign-up data screens is given by DataScreen values (see SignUpConfig).
 */
interface SignUpRouter : SignUpView {

    /** Opens the login form; isFromLanding tells whether it was reached from the landing. */
    fun openLogin(isFromLanding: Boolean)

    /** Opens the libverify check of the phone entered during sign-up. */
    fun openSignUpLibverify(data: LibverifyScreenData.SignUp)

    /** Opens the code check of the phone entered during sign-up. */
    fun openSignUpValidation(data: SignUpValidationScreenData.Phone)

    /**
     * Opens the code check of a phone that a sign-in asked to validate; sid is the one the code
     * was sent under.
     */
    fun validate(phone: String, formattedPhone: String, sid: String, validateInfo: VkValidatePhoneRouterInfo)

    /** Goes to a step of the flow (the short name the existing-profile presenter calls). */
    fun g(route: auth.silent.SignUpRoute)

    /** Opens the existing-profile screen: the phone entered belongs to an account. */
    fun openExistingProfile(data: com.vk.auth.screendata.VkExistingProfileScreenData)

    /** Hands a screen event to the flow (the short name the unavailable-account screen calls). */
    fun B(event: app.auth.silent.JalsaVelEvent)

    /** u: openSignUpLibverify under the short name SignUpNavigationConsumer calls. */
    fun u(data: LibverifyScreenData.SignUp) = openSignUpLibverify(data)

    /** p: openSignUpValidation under the short name SignUpNavigationConsumer calls. */
    fun p(data: SignUpValidationScreenData.Phone) = openSignUpValidation(data)

    /** The screens that collect sign-up data; each is shown through showSignUp. */
    enum class DataScreen : SignUpScreenState {
        PHONE,
        NAME,
        BIRTHDAY,
        PASSWORD
    }
}
