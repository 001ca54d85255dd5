/*
 * Maps the server's phone-validation check response onto a VkValidatePhoneInfo and acts on it for
 * the VALIDATE_PHONE call. Skip answers the mini app at once with phone_validated true, and
 * Unknown answers with the client UNKNOWN_ERROR. Every other kind starts the auth library's phone
 * verification on the mini app's activity. In that case the answer comes later through the
 * PhoneValidationCallback registered with AuthLib, and the verification's Disposable is added to
 * the view's CompositeDisposable.
 */
package app.browser.bridge.callbacks;

import android.app.Activity;

import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.main.AuthLib;
import com.vk.auth.validation.VkPhoneValidationManager;
import com.vk.auth.validation.VkValidatePhoneInfo;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.browser.view2.MiniAppView;
import app.superapp.util.AppUtilsKt;
import app.util.text.MessageUtils;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneValidationConsumer implements Consumer {
    public final JsVkBrowserCoreBridge bridge;

    public PhoneValidationConsumer(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        this.bridge = jsVkBrowserCoreBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        VkAuthValidatePhoneCheckResponse vkAuthValidatePhoneCheckResponse = (VkAuthValidatePhoneCheckResponse) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        Intrinsics.checkNotNullExpressionValue(vkAuthValidatePhoneCheckResponse, "it");
        Intrinsics.checkNotNullParameter(vkAuthValidatePhoneCheckResponse, "response");
        int status = vkAuthValidatePhoneCheckResponse.status;
        // Any status outside the known ones is treated as unknown
        VkValidatePhoneInfo vkValidatePhoneInfo = VkValidatePhoneInfo.Unknown.INSTANCE;
        // Status trace: 0 gives PhoneRequired with the sid only, 1 gives Instant with the mask and
        // sid, and 2 and 3 both give ConfirmPhone, differing only in the third argument (false for
        // 2, true for 3). Status 4 gives Skip, and a status such as 7 keeps Unknown and ends in
        // UNKNOWN_ERROR.
        switch (status) {
            case 0:
                vkValidatePhoneInfo = new VkValidatePhoneInfo.PhoneRequired(vkAuthValidatePhoneCheckResponse.sid, false);
                break;
            case 1:
                vkValidatePhoneInfo = new VkValidatePhoneInfo.Instant(vkAuthValidatePhoneCheckResponse.phoneMask, vkAuthValidatePhoneCheckResponse.sid, false);
                break;
            case 2:
                vkValidatePhoneInfo = new VkValidatePhoneInfo.ConfirmPhone(vkAuthValidatePhoneCheckResponse.phoneMask, vkAuthValidatePhoneCheckResponse.sid, false, false);
                break;
            case 3:
                vkValidatePhoneInfo = new VkValidatePhoneInfo.ConfirmPhone(vkAuthValidatePhoneCheckResponse.phoneMask, vkAuthValidatePhoneCheckResponse.sid, true, false);
                break;
            case 4:
                vkValidatePhoneInfo = new VkValidatePhoneInfo.Skip(false);
                break;
        }
        // Skip is matched by type because a fresh instance is created, while Unknown is one shared
        // instance and is compared by equality.
        if (vkValidatePhoneInfo instanceof VkValidatePhoneInfo.Skip) {
            AppUtilsKt.sendResponse(jsVkBrowserCoreBridge, JsApiMethodType.VALIDATE_PHONE, MessageUtils.jsonPutBoolean("phone_validated", true, "validatePhoneJson(true)"), null);
        } else if (Intrinsics.areEqual(vkValidatePhoneInfo, VkValidatePhoneInfo.Unknown.INSTANCE)) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.VALIDATE_PHONE, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
        } else {
            // When the app state, view or activity is null, this branch does nothing further and
            // no VALIDATE_PHONE response is sent from here.
            MiniAppView.AppState appState = jsVkBrowserCoreBridge.appState;
            if (appState != null) {
                MiniAppView view = appState.getView();
                if (view != null) {
                    Activity activity = view.getActivity();
                    if (activity != null) {
                        AuthLib authLib = AuthLib.INSTANCE;
                        // The callback is registered before verification starts, so it is already
                        // in place for whatever result the verification reports.
                        AuthLib.addCallback(new PhoneValidationCallback(jsVkBrowserCoreBridge));
                        AuthLibBridge authLibBridge = AuthLibBridge.INSTANCE;
                        // The cast needs a FragmentActivity; a plain Activity throws
                        // ClassCastException here, after the callback has already been added.
                        Disposable verifyUserPhone = authLibBridge.getPhoneValidationManager().verifyUserPhone(
                                (FragmentActivity) activity, vkValidatePhoneInfo, true);
                        // The app state and view are read again; if either is null by now, the
                        // Disposable is not added to any composite.
                        MiniAppView.AppState appState2 = jsVkBrowserCoreBridge.appState;
                        if (appState2 != null) {
                            MiniAppView view2 = appState2.getView();
                            if (view2 != null) {
                                CompositeDisposable disposables = view2.getDisposables();
                                if (disposables != null) {
                                    disposables.add(verifyUserPhone);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
