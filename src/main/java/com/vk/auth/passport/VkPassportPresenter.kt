package com.vk.auth.passport

import app.auth.superapp.DefaultPassportDataSource
import app.auth.superapp.PassportCallbacks
import app.auth.superapp.PassportPresenter
import app.auth.superapp.PassportRouter
import app.auth.superapp.PassportViewContract
import lib.kit.auth.satauth.SatAuthenticator
import lib.kit.auth.satauth.SatAuthenticatorRouter
import lib.kit.auth.satauth.SatAuthenticatorView
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Passport presenter that authenticates through [SatAuthenticator].
 */
class VkPassportPresenter<V, R>(view: V, router: R) : PassportPresenter(view, router) where V : PassportViewContract, V : SatAuthenticatorView, R : PassportRouter, R : SatAuthenticatorRouter {

    private var state: PassportCallbacks? = null

    private val passportView: V = view

    private val passportRouter: R = router

    init {
        // dataSource is set here, before satAuthenticator below is built, because initializers run
        // in declaration order and that constructor reads dataSource.
        dataSource = DefaultPassportDataSource()
    }

    private val disposables = CompositeDisposable()

    private val satAuthenticator = SatAuthenticator(view, router, dataSource, this::onSuccess)

    /** The passport view that the load consumers show the state on. */
    @JvmField
    val view: V = view

    /** After an authentication: the profile is loaded again. */
    fun onSuccess() {
        refresh(true, true)
    }
}
