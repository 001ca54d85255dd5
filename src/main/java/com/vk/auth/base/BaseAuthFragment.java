package com.vk.auth.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.auth.phone.StatusBarController;
import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthPresenter;
import app.auth.ui.AuthView;
import app.auth.ui.ButtonClickCallbackListener;
import app.auth.ui.CancelCallbackListener;
import app.auth.ui.ClickCallbackListener;
import app.auth.ui.DismissCallbackListener;
import app.auth.ui.WindowInsetsListener;
import app.registration.funnels.ScreenProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base fragment of the auth screens. It creates its presenter in onCreate, forwards the lifecycle to
 * it and detaches it when the view goes away; subclasses attach it once their views are bound. It
 * shows the presenter's errors, hints and action dialogs, and turns window insets into keyboard
 * events through its StatusBarController.
 */
public abstract class BaseAuthFragment<P extends AuthPresenter<?>> extends Fragment implements AuthView, ScreenProvider {

    public P presenter;

    public StatusBarController statusBarController;

    public abstract P createPresenter(Bundle savedInstanceState);

    public final P getPresenter() {
        return this.presenter;
    }

    public final StatusBarController getStatusBarController() {
        if (this.statusBarController == null) {
            this.statusBarController = new StatusBarController(this);
        }
        return this.statusBarController;
    }

    /** Inflates the screen layout into the fragment container. */
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter(savedInstanceState);
        if (savedInstanceState != null) {
            this.presenter.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
        getStatusBarController().updateInsets();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        this.presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!this.presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Screens with a subtitle override this; the base screen has none. */
    @Override
    public void showSubtitle(String phone) {
    }

    /** Screens with a submit button override this; the base screen has none. */
    @Override
    public void setSubmitEnabled(boolean enabled) {
    }

    @Override
    public void showError(VkErrorMapper.VkError error) {
        if (error.isToast) {
            Toast.makeText(requireContext(), error.text, Toast.LENGTH_LONG).show();
        } else {
            new AlertDialog.Builder(requireContext())
                    .setMessage(error.text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void showPhoneHint(String phoneHint) {
        Toast.makeText(requireContext(), phoneHint, Toast.LENGTH_LONG).show();
    }

    /**
     * The secondary button is added only with a title. Each callback may be null.
     */
    @Override
    public void showActionDialog(String title, String subTitle, String btnTitle, Function0<Unit> callback,
                                 String secondaryBtnTitle, Function0<Unit> secondaryCallback, boolean isCancelable,
                                 Function0<Unit> onCancelCallback, Function0<Unit> onDismissCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(subTitle)
                .setCancelable(isCancelable)
                .setPositiveButton(btnTitle, new ButtonClickCallbackListener(callback))
                .setOnCancelListener(new CancelCallbackListener(onCancelCallback))
                .setOnDismissListener(new DismissCallbackListener(onDismissCallback));
        if (secondaryBtnTitle != null) {
            builder.setNegativeButton(secondaryBtnTitle, new ClickCallbackListener(secondaryCallback));
        }
        builder.show();
    }

    /** b3: the client's UI customization of the auth screens (the app's AuthHeaderProvider). */
    public app.vk.auth.ClientUiCustomization b3() {
        return com.vk.auth.internal.AuthLibBridge.INSTANCE.getConfig().getAuthUiManager();
    }

    /** f3: the colour of the screen's primary button; the logo screens give the landing's. */
    public int f3() {
        return app.ui.theme.ThemeUtils.getThemeColor(requireContext(), android.R.attr.colorAccent);
    }

    /** f_3: the fragment's arguments (the short name the screens read), kept by setArguments. */
    public Bundle f_3;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.f_3 = args;
    }

    /** V0: setLoadingVisible under the short name a screen overrides it by; the base shows no loading. */
    public void V0(boolean value) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        V0(visible);
    }

    /** A screen that names no stats screen of its own (the unavailable-account screen) reports NOWHERE. */
    @Override
    public com.vk.stat.scheme.SchemeStat.EventScreen getEventScreen() {
        return com.vk.stat.scheme.SchemeStat.EventScreen.NOWHERE;
    }
}
