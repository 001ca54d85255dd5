/*
 * Builds and shows a full-screen bottom sheet that asks the user to confirm cancelling a game
 * subscription. A ConfirmSheetController wraps a CancelSheetListener, so declining reports a
 * denial and completes the subject. The inflated layout is filled with the next billing date, a
 * title naming the subscription and its app, and an optional icon. The buttons and the sheet's
 * dismiss listener are all bound to the same controller, which also keeps the shown sheet.
 */
package app.browser.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.superapp.api.dto.app.GameSubscription;
import com.vk.superapp.browser.internal.ui.sheet.CancelSubscriptionAction;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.superapp.bridge.ServiceLocator;
import app.browser.scopes.sheets.ConfirmSheetController;
import app.browser.scopes.sheets.SheetCancelClickListener;
import app.browser.scopes.sheets.SheetDismissClickListener;
import app.superapp.bridge.image.ImageControllerFactory;
import app.utils.DateFormatter;

import kotlin.text.StringsKt;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class GameSubscriptionCancelRunnable implements Runnable {
    public final VkBrowserView browserView;
    public final BehaviorSubject callback;
    public final GameSubscription gameSubscription;

    public GameSubscriptionCancelRunnable(VkBrowserView view, GameSubscription gameSubscription, BehaviorSubject callback) {
        this.browserView = view;
        this.gameSubscription = gameSubscription;
        this.callback = callback;
    }

    @Override
    public final void run() {
        VkBrowserView browserView = this.browserView;
        GameSubscription gameSubscription = this.gameSubscription;
        BehaviorSubject callback = this.callback;
        // The controller is created before inflation because every later step takes its context
        // and listeners from it.
        ConfirmSheetController sheet = new ConfirmSheetController(browserView.context, new CancelSheetListener(browserView, callback));
        View view = LayoutInflater.from(sheet.context).inflate(R.layout.vk_layout_cancel_subscription_bottom_sheet, null, false);
        Button dismissButton = (Button) view.findViewById(R.id.dismiss_button);
        Button confirmButton = (Button) view.findViewById(R.id.confirm_cancel_button);
        TextView dateView = (TextView) view.findViewById(R.id.date);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        FrameLayout imageContainer = (FrameLayout) view.findViewById(R.id.image);
        Context context = sheet.context;
        Object[] args = new Object[1];
        // The formatted renewal time fills the single format argument of vk_next_bill_will, and
        // both boolean flags are passed as false.
        args[0] = DateFormatter.formatDate(context, (int) gameSubscription.renewTime, false, false);
        dateView.setText(context.getString(R.string.vk_next_bill_will, args));
        // The title string takes two arguments in order: the subscription title, then the
        // application name.
        titleView.setText(sheet.context.getString(R.string.vk_cancel_subscription_in_game, gameSubscription.title, gameSubscription.applicationName));
        // A blank icon url hides the image container, since 8 is View.GONE. Otherwise an image
        // controller from the image bridge's factory is added to the container and loads the icon
        // with the given params.
        if (StringsKt.isBlank(gameSubscription.iconUrl)) {
            imageContainer.setVisibility(8);
        } else {
            ImageControllerFactory<View> factory = ServiceLocator.getImageBridge().getFactory();
            Context imageContext = sheet.context;
            VKImageController<View> controller = factory.create(imageContext);
            if (!StringsKt.isBlank(gameSubscription.iconUrl)) {
                imageContainer.addView(controller.getView());
                String iconUrl = gameSubscription.iconUrl;
                VKImageController.ImageParams params = new VKImageController.ImageParams(14.0F, false, 0, 0.0F, 0, null);
                controller.load(iconUrl, params);
            }
        }
        // The dismiss button, the confirm button and the sheet's dismiss listener all route back
        // to the same controller.
        dismissButton.setOnClickListener(new SheetDismissClickListener(sheet));
        confirmButton.setOnClickListener(new SheetCancelClickListener(sheet));
        ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(sheet.context, null);
        builder.setView(view);
        builder.setFullscreen();
        builder.setOnDismissListener(new CancelSubscriptionAction(sheet));
        // show is called only after the view, fullscreen mode and dismiss listener are set on the
        // builder, and the instance it returns is saved in the controller's sheet field.
        sheet.sheet = builder.show("");
    }
}
