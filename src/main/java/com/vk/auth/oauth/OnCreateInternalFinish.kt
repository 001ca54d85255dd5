package com.vk.auth.oauth

import app.vk.superapp.ui.dialog.DialogEvent

public class OnCreateInternalFinish(private val delegate: VkOauthActivityDelegate) : (DialogEvent) -> Unit {

    /**
     * Any dialog event, whatever its kind, finishes the delegate's activity.
     */
    public override fun invoke(it: DialogEvent) {
        delegate.activity.finish()
    }

}
