package com.vk.auth.main

import android.net.Uri
import app.auth.silent.LibverifyInfo
import app.auth.silent.TermsLink
import app.vkauth.model.VkAuthExchangeLoginData
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import io.reactivex.rxjava3.core.Observable

/**
 * What the auth screens ask of the client app: legal links, the e-mail ads choice, whether
 * sign-in by outside services is used, and what happens with a fresh auth result (exchange-login
 * data, the sign-up avatar). The auth config carries the app's model.
 */
interface AuthModel {

    /** Supplies the extra terms links shown beside the agreement. */
    fun getLegalLinks(): () -> List<TermsLink>

    fun getTermsUrl(countryIsoCode: String): String

    fun getPrivacyUrl(countryIsoCode: String): String

    /** The app's choice about ads e-mails; the e-mail sign-up screen shows the checkbox from it. */
    fun getEmailAdsAcceptance(): EmailAdsAcceptance

    fun useOAuth(): Boolean

    /** Login data of an exchange token for the account the result signed in. */
    fun loadExchangeLoginData(authResult: AuthResult): Observable<VkAuthExchangeLoginData>

    fun isCustomFlowEnabled(): Boolean

    /** Uploads the avatar picked during sign-up for the account the result signed in. */
    fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri)

    fun getLibverifyInfo(): LibverifyInfo

    /**
     * Asks the server to send a confirmation code for the phone, or for the phone of the
     * validation sid; libverifySupported tells it the app can verify with libverify.
     */
    fun validatePhone(sid: String?, phone: String?, anonymous: Boolean, libverifySupported: Boolean): Observable<VkAuthValidatePhoneResult>

    /**
     * Whether the user agreed to ads e-mails. UNKNOWN means no choice was made; any value other
     * than UNKNOWN and NOT_ACCEPTED hides the checkbox on the e-mail screen.
     */
    enum class EmailAdsAcceptance {
        ACCEPTED,
        NOT_ACCEPTED,
        UNKNOWN
    }
}
