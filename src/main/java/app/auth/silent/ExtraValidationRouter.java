/*
 * Validation router whose install-confirmation step opens a migration bottom sheet on the hosting
 * activity. The sheet is cancelable, draggable and full height. It shows the title and service
 * name taken from the router info and is added under the tag installService.
 */
package app.auth.silent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.validation.BaseValidationRouter;
import com.vk.auth.ui.migration.VkMigrationScreenBottomSheetFragment;
import com.vk.auth.validation.VkInstallServiceRouterInfo;
import com.vk.superapp.core.utils.VKCLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Роутер дополнительной валидации
 */
public final class ExtraValidationRouter extends BaseValidationRouter {
    public ExtraValidationRouter(FragmentActivity activity) {
        super(activity);
        // The activity is checked only after the superclass constructor has already received it.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void showInstallConfirmation(VkInstallServiceRouterInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        VKCLogger.d("[ExtraValidation] install confirmation");
        VkMigrationScreenBottomSheetFragment.Builder builder = new VkMigrationScreenBottomSheetFragment.Builder();
        builder.isCancelable = true;
        builder.isDraggable = true;
        builder.isFullHeight = true;
        builder.setTitle(info.title);
        builder.serviceName = info.serviceName;

        // activity is the field inherited from BaseValidationRouter and is set by the super
        // constructor.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        // The tag lets the fragment manager find this sheet later, for example through
        // findFragmentByTag.
        builder.show(supportFragmentManager, "installService");
    }
}
