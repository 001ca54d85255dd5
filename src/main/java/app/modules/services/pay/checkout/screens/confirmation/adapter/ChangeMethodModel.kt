package app.modules.services.pay.checkout.screens.confirmation.adapter

/** The chosen-method row's model: the first commit's ChangeMethodItem under the adapter's name. */
typealias ChangeMethodModel = app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ChangeMethodItem
