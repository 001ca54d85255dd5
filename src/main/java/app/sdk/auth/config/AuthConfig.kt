package app.sdk.auth.config

import app.clients.config.ClientsHolder
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.auth.oauth.OAuthLauncher
import app.auth.silent.AuthHeaderProvider
import app.auth.silent.AuthScreenFactory
import app.auth.silent.JalsaVelHandler
import app.auth.silent.NoOpCallback
import app.auth.silent.NoOpObserver
import app.auth.silent.SignUpFlow
import app.auth.silent.VkClientUiInfo
import app.auth.validation.ValidationRouter
import auth.flow.AuthFlowRouter
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender

/**
 * Settings of the auth screens. VkClientAuthLib.init builds one from its own config and hands it
 * to AuthLibBridge, through which the screens and flows read it.
 */
class AuthConfig(
    /** The application context. */
    val context: Context,
    /** Name and icons of the client app shown on the auth screens. */
    val clientUiInfo: VkClientUiInfo,
    val authModel: AuthModel,
    val authUiManager: AuthHeaderProvider,
    /** Creates the screen controller of a sign-up flow. */
    val listLogConsumer: AuthScreenFactory,
    /** Exchanges a silent token of a sibling app for an access token. */
    val jalsaVelHandler: JalsaVelHandler,
    /** The activity that hosts the auth screens. */
    val authActivityClass: Class<out DefaultAuthActivity>,
    /** Starts sign-in with an outside service. */
    val oAuthLauncher: OAuthLauncher,
    /** Creates the router of extra validation steps for the activity that shows them. */
    val extraValidationRouterFactory: (FragmentActivity) -> ValidationRouter,
    val isAuthDebugMode: Boolean,
    /** Adjusts the sign-up flow before it starts. */
    val configCreator: (SignUpFlow) -> SignUpFlow,
    /** Receives the statistics of the auth screens; by default nothing is recorded. */
    val authStatSender: AuthStatSender = object : AuthStatSender {},
    val signUpCallback: NoOpCallback = NoOpCallback.Companion.noOp,
    val signUpObserver: NoOpObserver = NoOpObserver.Companion.noOp,
    /** Creates the credentials manager on first use; null when the app has none. */
    val credentialsManagerProvider: (() -> AuthFlowRouter?)? = null,
    /** The outside sign-in clients (OkAppKeyProvider requires the default provider). */
    @JvmField val clientsProvider: ClientsHolder.Defaults.ClientsProvider = ClientsHolder.Defaults.ClientsProvider()
)
