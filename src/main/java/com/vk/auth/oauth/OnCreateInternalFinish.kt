package com.vk.auth.oauth

import android.content.DialogInterface

public class OnCreateInternalFinish(private val delegate: VkOauthActivityDelegate) : (DialogInterface) -> Unit {

    /**
     * Any callback of the dialog it is set on finishes the delegate's activity.
     */
    public override fun invoke(it: DialogInterface) {
        delegate.activity.finish()
    }

}
