/*
 * Turns each text change from the restore input into a String and passes it to the fragment
 * presenter's showSmsHint, doing nothing while that presenter is null.
 */
package com.vk.superapp.welleza.checkout.feature.restore

import checkout.pin.PinRestoreFragment

class PinRestoreInputCallback(
    private val fragment: PinRestoreFragment
) : (CharSequence) -> Unit {
    override fun invoke(s: CharSequence) {
        fragment.presenter?.showSmsHint(s.toString())
    }
}
