/*
 * Receives the intents the user chose and sends a request that allows messages from the group for
 * this app, with those intents and the optional source. Results arrive on the UI thread to the
 * success or error handler. The subscription joins the handler's disposables. Nothing is sent when
 * the handler has no disposables container.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.api.dto.group.WebGroup
import api.groups.MessagesAllowFromGroup
import app.superapp.bridge.ServiceLocator
import sdk.vk.superapp.browser.internal.commands.AllowMessagesError
import app.browser.bridge.handlers2.AllowMessagesFromGroupHandler
import sdk.vk.superapp.browser.internal.commands.AllowMessagesSuccess
import java.util.Objects
import io.reactivex.rxjava3.internal.functions.Functions

class AllowMessagesIntentsCallback(
    private val commandContext: AllowMessagesFromGroupHandler,
    private val group: WebGroup
) : (List<String>) -> Unit {
    override fun invoke(intents: List<String>) {
        val disposable = commandContext.getDisposables()

        if (disposable != null) {
            // Throws NullPointerException when the API's hitCallbackInstance is null, before any
            // request is built.
            Objects.requireNonNull(ServiceLocator.getApi().hitCallbackInstance)
            val subscription = MessagesAllowFromGroup(commandContext.appId, group.id, intents, commandContext.params?.source)
                .toUiObservable()
                .subscribe(AllowMessagesSuccess(commandContext), AllowMessagesError(commandContext), Functions.EMPTY_ACTION)
            disposable.add(subscription)
        }
    }
}
