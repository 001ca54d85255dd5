/*
 * Shows a password-entry screen inside a bottom-sheet dialog, built in onCreateDialog with the
 * fragment's theme and a show listener that is given this fragment. Once the view exists,
 * onViewCreated reads the VkAskPasswordData from the arguments, passes it to the password view and
 * focuses that view, and makes the toolbar's back icon hide the keyboard and dismiss the sheet.
 */
package com.vk.auth.ui.password.migrationpassword

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.sdk.auth.ui.ConsentBaseFragment
import app.auth.migration.clicks.MigrationPasswordSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.mygamesapp.R
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.utils.AuthUtils

class VkcMigrationPasswordBottomSheetFragment : ConsentBaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** The static that MigrationPasswordSheetShowListener reads (v0): the default value. */
        const val v0 = DEFAULT_VALUE
    }

    private var layoutId = R.layout.vk_ok_to_vkc_ask_password_bottomsheet
    private lateinit var askPasswordData: VkAskPasswordData

    override fun getLayoutId() = layoutId

    override fun getTheme() = R.style.VkFastLoginBottomSheetTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if there are no arguments or nothing parcelable is stored under this key,
        // so the caller must supply it before the view is created.
        askPasswordData = arguments?.getParcelable("extra_extend_token_password_data")!!

        view.findViewById<VkcMigrationPasswordView>(R.id.vk_ask_pass_view).apply {
            setAskPasswordData(askPasswordData)
            requestFocus()
        }

        view.findViewById<VkAuthToolbar>(R.id.toolbar).apply {
            setNavigationIconVisible(true)
            setNavigationOnClickListener {
                // The keyboard is hidden before dismissing, and the dismiss is skipped when no
                // dialog exists.
                AuthUtils.hideKeyboard(it.context)
                dialog?.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(MigrationPasswordSheetShowListener(this@VkcMigrationPasswordBottomSheetFragment))
        }
    }

}
