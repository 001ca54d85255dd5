/*
 * Builds a MailJalsaVelInfoProvider from a Context, serving as a function from Context to
 * provider.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.oauth.mail.MailJalsaVelInfoProvider

internal object MailJalsaVelInfoProviderCreator : Function1<Context, MailJalsaVelInfoProvider> {
    override fun invoke(context: Context): MailJalsaVelInfoProvider {
        return MailJalsaVelInfoProvider(context)
    }
}
