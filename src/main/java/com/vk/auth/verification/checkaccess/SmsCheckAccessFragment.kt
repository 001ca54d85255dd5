/*
 * An SMS code-check screen: it builds its presenter from the base fragment's code state, session
 * id and presenter info, attaches itself as the presenter's view, and closes its activity once the
 * check succeeds. The flag raised on success decides whether leaving the screen tells every auth
 * callback to cancel.
 */
package com.vk.auth.verification.checkaccess

import android.os.Bundle
import i.q.b.verification.sms.SmsCheckContract
import i.q.b.verification.sms.SmsCheckPresenter
import i.q.b.verification.sms.SmsCheckViewContract
import com.my.mygamesapp.R
import com.vk.auth.main.AuthLib
import com.vk.auth.verification.base.BaseCheckFragment
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible

class SmsCheckAccessFragment : BaseCheckFragment<SmsCheckContract>(), SmsCheckViewContract {

    /**
     * Set only by onSuccess; while false, onDestroyView cancels every registered auth callback
     * when the screen is left for good.
     */
    private var finished = false

    /**
     * Resets the screen to its code-sent layout, hiding progress, before updateCodeState redraws
     * the code area.
     */
    override fun setCodeState(codeState: CodeState) {
        loadingButton?.let { it.setVisible() }
        subtitleView().setText(R.string.vk_auth_sms_was_sent_no_phone)
        progressView().setGone()
        updateCodeState()
    }

    override fun createPresenter(savedInstanceState: Bundle?): SmsCheckContract {
        return SmsCheckPresenter(
            codeState,
            savedInstanceState,
            sid,
            checkPresenterInfo
        )
    }

    override fun inject() {
        presenter.attachView(this)
    }

    /**
     * Rotation and other configuration changes only recreate the view, so they are excluded;
     * removal or a finishing activity counts as leaving.
     */
    override fun onDestroyView() {
        // Leaving the screen without a successful check cancels the pending auth
        if (!finished && activity?.isChangingConfigurations != true &&
            (isRemoving || activity?.isFinishing == true)) {
            AuthLib.forEachCallback { it.onCancel() }
        }
        super.onDestroyView()
    }

    override fun onSuccess() {
        finished = true

        activity?.finish()
    }

}
