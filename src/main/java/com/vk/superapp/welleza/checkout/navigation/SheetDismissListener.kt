package com.vk.superapp.welleza.checkout.navigation

import android.content.DialogInterface
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet

/** When a sheet opened over the hidden checkout [sheet] is dismissed, the checkout sheet shows again. */
class SheetDismissListener(private val sheet: WelleZaCheckoutBottomSheet) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (sheet.isAdded) sheet.dialog?.show()
    }
}
