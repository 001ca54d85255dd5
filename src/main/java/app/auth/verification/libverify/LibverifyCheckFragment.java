/*
 * Shows the phone-check screen for the Libverify flow and asks for call-related permissions when
 * its presenter needs them. The static createArgs builds the argument bundle, taking the phone
 * mask from Auth screen data and formatting the raw phone for other variants. At runtime
 * loadScreenData reads the LibverifyScreenData back from the arguments into screenData.
 * createPresenter then passes that data and the current code state to a LibverifyPresenter, so
 * loadScreenData must run first. inject attaches this fragment to the presenter as its view.
 * requestCallPermissions shows a bottom sheet whose buttons lead either to PermissionHelper's
 * request or to the deny callback.
 */
package app.auth.verification.libverify;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.my.mygamesapp.R;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.verification.base.BaseCheckFragment;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.auth.verification.libverify.CreateArgsCallback;
import com.vk.auth.verification.libverify.UserAllowedAutoVerifyCallback;
import com.vk.auth.verification.libverify.LibverifyPresenter;
import com.vk.permission.PermissionHelper;
import com.vk.stat.scheme.SchemeStat;

import app.auth.phone.PhoneCountryHelper;
import app.auth.ui.AuthPresenter;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import app.permission.ui.PermissionsBottomSheet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LibverifyCheckFragment extends BaseCheckFragment implements LibverifyView {

    public static final int DEFAULT_ID = 0;

    /**
     * Set by loadScreenData and read by createPresenter, which throws if it is still null.
     */
    public LibverifyScreenData screenData;

    public static final Bundle createArgs(Context context, LibverifyScreenData screenData) {
        PhoneCountryHelper phoneHelper;
        String phoneMask;
        String phoneWithoutCode;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(screenData, "data");
        // Auth data already carries a mask, so only the other variants format their raw phone
        // through PhoneCountryHelper.
        if (screenData instanceof LibverifyScreenData.Auth) {
            phoneMask = ((LibverifyScreenData.Auth) screenData).phoneMask;
        } else {
            phoneHelper = PhoneCountryHelper.instance;
            phoneWithoutCode = screenData.phone;
            phoneMask = phoneHelper.formatPhoneNumber(context, phoneWithoutCode);
        }
        // The fragment arguments are built from the mask, the sid and the check info. The full
        // screen data goes to the CreateArgsCallback.
        return BaseCheckFragment.createArgs(
                           phoneMask, screenData.sid,
                           screenData.checkPresenterInfo, null, null,
                           new CreateArgsCallback(screenData));

    }

    @Override
    public void requestCallPermissions(String[] permissions, Function0<Unit> grantCallback, Function0<Unit> denyCallback) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantCallback, "grantCallback");
        Intrinsics.checkNotNullParameter(denyCallback, "denyCallback");
        PermissionsBottomSheet.Companion companion = PermissionsBottomSheet.Companion;
        Context context = requireContext();
        String paramStringValue0 = context.getString(R.string.vk_apps_phone_verify_auto_call_permission_title);
        Intrinsics.checkNotNullExpressionValue(paramStringValue0, "requireContext().getStri…to_call_permission_title)");
        Context context1 = requireContext();
        String paramStringValue1 = context1.getString(R.string.vk_apps_phone_verify_auto_call_permission_subtitle);
        Intrinsics.checkNotNullExpressionValue(paramStringValue1, "requireContext().getStri…call_permission_subtitle)");
        PermissionsBottomSheet bottomSheetDialog = PermissionsBottomSheet.Companion.create(companion, R.drawable.vk_icon_phone_outline_56, paramStringValue0, paramStringValue1, null, 8);
        bottomSheetDialog.grantButtonTitle = R.string.vk_auth_phone_permissions_grant;
        bottomSheetDialog.denyButtonTitle = R.string.vk_auth_phone_permissions_deny;
        // Dismissing the sheet and tapping the negative button both end in denyCallback. Only the
        // positive button goes on to request the permissions.
        bottomSheetDialog.actionListener = new ModalBottomSheet.ActionListener() {

            @Override
            public void onNegativeClick() {
                denyCallback.invoke();
            }

            @Override
            public void onPositiveClick() {
                Fragment fragment = LibverifyCheckFragment.this;
                // A grant runs grantCallback directly, while the refusal path goes through
                // UserAllowedAutoVerifyCallback, which wraps denyCallback.
                PermissionHelper.INSTANCE.requestPermissions(fragment.requireActivity(), permissions, R.string.vk_permissions_call_log, grantCallback, new UserAllowedAutoVerifyCallback(denyCallback));
            }

            @Override
            public void onCancel() {
                denyCallback.invoke();
            }

        };
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Shown through the child fragment manager under the tag phonePermissions, so the sheet
        // belongs to this fragment rather than the activity.
        bottomSheetDialog.show(childFragmentManager, "phonePermissions");

    }

    @Override
    public AuthPresenter createPresenter(Bundle bundle) {
        CodeState codeState = this.codeState;
        if (screenData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("screenData");
            throw null;
        }
        return new LibverifyPresenter(codeState, bundle, screenData);
    }

    @Override
    public void inject() {
        ((LibverifyPresenterProvider) getPresenter()).attachView(this);
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        CheckPresenterInfo checkPresenterInfo = getCheckPresenterInfo();
        // Auth maps to the 2FA library screen and SignUp to the registration one. Any other info,
        // including null, maps to NOWHERE.
        return checkPresenterInfo instanceof CheckPresenterInfo.Auth ? SchemeStat.EventScreen.PHONE_2FA_VERIFY_LIB :
                checkPresenterInfo instanceof CheckPresenterInfo.SignUp ? SchemeStat.EventScreen.REGISTRATION_PHONE_VERIFY_LIB :
                SchemeStat.EventScreen.NOWHERE;
    }

    @Override
    public void loadScreenData() {
        // The base class loads its own data first. A missing screenData argument then fails the
        // null check here instead of surfacing later in createPresenter.
        super.loadScreenData();
        Parcelable parcelable = requireArguments().getParcelable("screenData");
        Intrinsics.checkNotNull(parcelable);
        Intrinsics.checkNotNullExpressionValue(parcelable, "requireArguments().getPa\u2026elable(KEY_SCREEN_DATA)!!");
        this.screenData = (LibverifyScreenData)parcelable;
    }
}
