/*
 * On click, starts login through the presenter's secondary OAuth service if one is set, logging
 * the service name first. With no service set, it only logs an error.
 */
package app.auth.fastlogin.listeners;

import android.view.View;

import app.util.text.MessageUtils;

import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.superapp.core.utils.VKCLogger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryAuthClickListener implements View.OnClickListener {

    public final VkFastLoginView view;

    public SecondaryAuthClickListener(VkFastLoginView vkFastLoginView) {
        this.view = vkFastLoginView;
    }

    @Override
    public final void onClick(View view) {
        VkFastLoginView vkFastLoginView = this.view;
        Intrinsics.checkNotNullParameter(vkFastLoginView, "this$0");
        VkFastLoginPresenter vkFastLoginPresenter = vkFastLoginView.presenter;
        VkOAuthService vkOAuthService = vkFastLoginPresenter.secondaryAuthService;
        // unit stays null exactly when there is no secondary service, and that selects the error
        // branch below.
        Unit unit = null;
        if (vkOAuthService != null) {
            VKCLogger.i(MessageUtils.concatStrings("[FastLoginPresenter] onSecondaryAuth ", vkOAuthService.name()));
            // The service is handed to VkClientAuthLib with a null second argument. The click has
            // no other effect in this listener.
            VkClientAuthLib.INSTANCE.onLoginServiceClicked(vkOAuthService, null);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            VKCLogger.e("[FastLoginPresenter] secondaryAuth=null");
        }
    }
}
