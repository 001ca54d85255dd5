/*
 * Opens a secondary-auth bottom sheet when the alternative auth control is clicked, and copies the
 * presenter's current settings into it. The click handler reads the presenter from the held view
 * and collects its secondary service, external services, prefilled country and phone, validation
 * sid, meta info, email flag and login source. It finds the hosting FragmentActivity by walking
 * ContextWrapper base contexts, starting from the router's view. It then fills a
 * VkFastLoginBottomSheetFragment.Builder with those values, marks the sheet as both secondary and
 * alternative auth, shows it, and records on the presenter that the alternative flow was opened.
 */
package app.auth.fastlogin.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment;
import com.vk.auth.ui.fastlogin.VkFastLoginContract;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.ui.fastlogin.VkSecondaryAuthInfo;
import com.vk.superapp.core.utils.VKCLogger;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class AlternativeAuthClickListener implements View.OnClickListener {

        public final VkFastLoginView view;

        @Override
        public final void onClick(View view) {
            VkFastLoginView this_view = this.view;
            Intrinsics.checkNotNullParameter(this_view, "this$0");
            VkFastLoginPresenter vkFastLoginPresenter = this_view.presenter;
            Objects.requireNonNull(vkFastLoginPresenter);
            VKCLogger.i("[FastLoginPresenter] use alternative auth");
            VkOAuthService vkOAuthService = vkFastLoginPresenter.secondaryAuthService;
            List externalServices = vkFastLoginPresenter.externalServices;
            Country selectedCountry = vkFastLoginPresenter.preFillCountry;
            String str = vkFastLoginPresenter.preFillPhoneWithoutCode;
            String str2 = vkFastLoginPresenter.validationSid;
            VkAuthMetaInfo vkAuthMetaInfo = vkFastLoginPresenter.authMetaInfo;
            boolean z = vkFastLoginPresenter.isEmailAvailable;
            String str3 = vkFastLoginPresenter.loginSource;
            // z2 is true for every toolbar mode except VKC_LOGO, and the builder receives it as
            // removeVkcLogo.
            boolean z2 = vkFastLoginPresenter.toolbarMode != VkFastLoginContract.ToolbarMode.VKC_LOGO;
            Intrinsics.checkNotNullParameter(externalServices, "externalServices");
            // The router is cast to VkFastLoginView.RouterImpl because the context is taken from
            // that implementation's view.
            VkFastLoginView.RouterImpl router = (VkFastLoginView.RouterImpl) vkFastLoginPresenter.router;
            Objects.requireNonNull(router);
            Context context = router.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // unwrap the context until a FragmentActivity is found
            boolean isFragmentActivity;
            // Each pass stops at a FragmentActivity or at a context that is not a ContextWrapper;
            // otherwise it steps to the base context. For example, a ContextThemeWrapper around
            // the activity takes one step.
            while (true) {
                isFragmentActivity = context instanceof FragmentActivity;
                if (isFragmentActivity || !(context instanceof ContextWrapper)) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(context, "context.baseContext");
            }
            // If the walk ends without a FragmentActivity, activity stays null and checkNotNull
            // throws, so this listener needs the view to be hosted in a FragmentActivity.
            Activity activity;
            if (isFragmentActivity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
            Intrinsics.checkNotNull(activity);
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context.toActivitySpecif\u2026().supportFragmentManager");
            VkFastLoginBottomSheetFragment.Builder aVar2 = new VkFastLoginBottomSheetFragment.Builder();
            // When the presenter has no secondary service the sheet gets a null secondaryAuthInfo;
            // otherwise the info is looked up from the service.
            aVar2.secondaryAuthInfo = vkOAuthService == null ? null : VkSecondaryAuthInfo.Companion.findByService(vkOAuthService);
            aVar2.preFillCountry = selectedCountry;
            aVar2.preFillPhoneWithoutCode = str;
            Intrinsics.checkNotNullParameter(externalServices, "loginServices");
            aVar2.loginServices = externalServices;
            aVar2.isEmailAvailable = z;
            aVar2.loginSource = str3;
            // Both flags are set to true for this entry point, whatever the presenter's own flow
            // is.
            aVar2.isSecondaryAuth = true;
            aVar2.isAlternativeAuth = true;
            aVar2.validationSid = str2;
            aVar2.authMetaInfo = vkAuthMetaInfo;
            aVar2.removeVkcLogo = z2;
            // The tag alternativeSecondaryAuth names this fragment inside the support
            // FragmentManager.
            aVar2.show(supportFragmentManager, "alternativeSecondaryAuth");
            // The flag is set only after show() returns, so an exception earlier in the handler
            // leaves it unchanged.
            vkFastLoginPresenter.alternativeAuthOpened = true;
        }

        public AlternativeAuthClickListener(VkFastLoginView view) {
            this.view = view;
        }
    }
