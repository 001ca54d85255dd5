/*
 * Opens a mini app from a home-screen shortcut, asking the user to log in first when the auth
 * bridge reports no session. openApp hides the error container, then either shows the fast-login
 * bottom sheet and reveals the container again, or resolves the app URL and hands the result to
 * ShortcutOpenConsumer, with ShortcutErrorHandler on the error path. onAuthSuccess in authCallback
 * calls openApp again, so a successful login retries the same resolve. The view is cast to
 * ShortcutActivity throughout, so any other ShortcutView implementation fails with
 * ClassCastException.
 */
package app.browser.icon;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.auth.oauth.OAuthServiceStage;
import app.auth.silent.AuthCallbacks;
import app.auth.validation.ValidationResult;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import app.superapp.bridge.ServiceLocator;

import app.auth.utils.AuthCallbackDefaults;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.core.extensions.ViewExtKt;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutAuthPresenter implements ShortcutTarget {
    /**
     * Cast to ShortcutActivity whenever errorContainer or the fragment manager is needed.
     */
    public final ShortcutView view;

    public final AuthCallbacks authCallback;
    public final long appId;
    /**
     * Collects the resolve subscriptions; each logged-in call to openApp adds one more.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ShortcutAuthPresenter(ShortcutView shortcutView, long appId) {
        Intrinsics.checkNotNullParameter(shortcutView, "view");
        this.view = shortcutView;
        this.appId = appId;
        // Of these callbacks, only onAuthSuccess acts: a successful login retries openApp. The others
        // either do nothing or delegate to AuthCallbackDefaults.
        this.authCallback = new AuthCallbacks() {
            @Override
            public void onCancel() {
                Intrinsics.checkNotNullParameter(this, "this");
            }

            @Override
            public void onErrorMessage(String message) {
                AuthCallbackDefaults.defaultErrorMessage(this, message);
            }

            @Override
            public void onValidationStatus(OAuthServiceStage stage) {
                AuthCallbackDefaults.defaultValidationStatus(this, stage);
            }

            @Override
            public void onPhoneError(VkPhoneValidationErrorReason reason) {
                AuthCallbackDefaults.defaultPhoneError(this, reason);
            }

            @Override
            public void onDeactivated() {
                Intrinsics.checkNotNullParameter(this, "this");
            }

            @Override
            public void onBackPressed() {
                Intrinsics.checkNotNullParameter(this, "this");
            }

            @Override
            public void onPasswordRecovery() {
                Intrinsics.checkNotNullParameter(this, "this");
            }

            @Override
            public void onSkip() {
                Intrinsics.checkNotNullParameter(this, "this");
            }

            @Override
            public void onRouterInfo(ValidationResult result) {
                AuthCallbackDefaults.defaultRouterInfo(this, result);
            }

            @Override
            public void onSignUpData(long userId, SignUpData data) {
                AuthCallbackDefaults.defaultSignUpData(this, data);
            }

            @Override
            public void onBanned() {
                Intrinsics.checkNotNullParameter(this, "this");
            }

            @Override
            public void onAuthSuccess(AuthResult authResult) {
                Intrinsics.checkNotNullParameter(authResult, "authResult");
                ShortcutAuthPresenter.this.openApp();
            }

            @Override
            public void onNeedSignUp() {
                Intrinsics.checkNotNullParameter(this, "this");
            }
        };
    }

    /**
     * Safe to call repeatedly, since every call first hides the error container and then re-checks
     * the login state.
     */
    public final void openApp() {
        ViewGroup errorContainer = ((ShortcutActivity) this.view).errorContainer;
        // A null container mirrors an unset Kotlin lateinit property, so it raises
        // UninitializedPropertyAccessException; the following throw null is never reached.
        if (errorContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
            throw null;
        }
        ViewExtKt.setGone(errorContainer);
        // The login state is read fresh on each call, so a retry from onAuthSuccess takes the
        // resolve branch once the bridge reports a session.
        if (!((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).isLoggedIn()) {
            ShortcutActivity shortcutActivity = (ShortcutActivity) this.view;
            Objects.requireNonNull(shortcutActivity);
            ServiceLocator.getAuthBridge();
            Intrinsics.checkNotNullParameter(shortcutActivity, "activity");
            VkFastLoginBottomSheetFragment.Builder builder = new VkFastLoginBottomSheetFragment.Builder();
            FragmentManager supportFragmentManager = shortcutActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
            // The sheet is shown under the tag "ShortcutAuth" in the activity's support fragment
            // manager.
            builder.show(supportFragmentManager, "ShortcutAuth");
            // The field is read again after showing the sheet, and the container is made visible,
            // so the error UI sits behind the login sheet.
            ViewGroup shownErrorContainer = ((ShortcutActivity) this.view).errorContainer;
            if (shownErrorContainer != null) {
                ViewExtKt.setVisible(shownErrorContainer);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
                throw null;
            }
        } else {
            // The URL is resolved through the apps API. A successful result goes to
            // ShortcutOpenConsumer, a failure goes to ShortcutErrorHandler, and completion is
            // ignored.
            Disposable disposable = ServiceLocator.getApi().appsApiInstance.sendAppResolve("https://vk.com/app" + this.appId, null).subscribe(new ShortcutOpenConsumer(this), new ShortcutErrorHandler(this), Functions.EMPTY_ACTION);
            Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.app.sendAppR\u2026      }\n                )");
            // The subscription is kept in disposables so it can be disposed together with the
            // others.
            AuthCallbackDefaults.addTo(disposable, this.disposables);
        }
    }
}
