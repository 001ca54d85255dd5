/*
 * Writes the held Libverify screen data into an arguments Bundle under the key screenData.
 */
package com.vk.auth.verification.libverify

import android.os.Bundle
import com.vk.auth.screendata.LibverifyScreenData

internal class CreateArgsCallback(private val screenData: LibverifyScreenData) : (Bundle) -> Unit {

    override fun invoke(it: Bundle) {
        it.putParcelable("screenData", screenData)
    }

}
