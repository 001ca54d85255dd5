/*
 * Shows the order-box UI for a purchase order when run. If the order is loaded and auto-buy is
 * enabled, it passes the auto-buy status straight to the browser view. If the order is loaded
 * without auto-buy, it opens a confirm bottom sheet whose buttons and dismissal go through an
 * AutoBuySheetController. Any other status opens a retry sheet run by a ResultSheetController,
 * whose callback reruns ShowOrderDialogAction with the stored progress dialog. The five values
 * come from the constructor and are read once per run.
 */
package app.browser.callbacks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.superapp.api.dto.app.AutoBuyStatus;
import com.vk.superapp.api.dto.app.Status;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.WebImageSize;
import com.vk.superapp.api.dto.app.WebPhoto;
import com.vk.superapp.browser.internal.ui.sheet.UserDeniedOrderAction;
import com.vk.superapp.browser.internal.ui.sheet.RetryUserDeniedOrderAction;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.bridge.handlers.CoreBridgeHolder2;
import app.browser.scopes.sheets.AutoBuyConfirmListener;
import app.browser.scopes.sheets.AutoBuySheetController;
import app.browser.scopes.sheets.CheckBoxToggleListener;
import app.browser.scopes.sheets.InvokeCallbackClickListener;
import app.browser.scopes.sheets.OrderDenyClickListener;
import app.browser.scopes.sheets.ResultSheetController;
import app.browser.scopes.sheets.ScopeDenyClickListener;
import app.fragment.BrowserDialog;
import app.launch.model.PurchaseOrder;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderBoxDisplayRunnable implements Runnable {
    public final PurchaseOrder webOrder;
    public final VkBrowserView browserView;
    public final WebApiApplication app;
    public final BrowserDialog progressDialog;
    public final CoreBridgeHolder2.OrderInfo orderInfo;

    @Override
    public final void run() {
        PurchaseOrder webOrder = this.webOrder;
        VkBrowserView browserView = this.browserView;
        WebApiApplication app = this.app;
        BrowserDialog progressDialog = this.progressDialog;
        CoreBridgeHolder2.OrderInfo orderInfo = this.orderInfo;

        Intrinsics.checkNotNullParameter(browserView, "this$0");
        Intrinsics.checkNotNullParameter(app, "$app");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(orderInfo, "$orderInfo");

        // Only LOADED orders reach the confirm path; every other status shows the retry sheet in
        // the else branch.
        if (webOrder.status == Status.LOADED) {
            Intrinsics.checkNotNullExpressionValue(webOrder, "order");

            // With auto-buy already enabled no sheet is shown: the browser view receives status
            // NULL, the app id, the order id and the confirm hash, and a null hash is sent as an
            // empty string.
            if (webOrder.isAutoBuyEnabled) {
                AutoBuyStatus status = AutoBuyStatus.NULL;
                long appId = app.id;
                int orderId = webOrder.orderId;
                String confirmHash = webOrder.confirmHash;
                browserView.setAutoBuyStatus(status, appId, orderId, confirmHash == null ? "" : confirmHash);
            } else {
                AutoBuyStatusListener listener = new AutoBuyStatusListener(browserView, app, webOrder);
                // The controller keeps this listener and the context; the sheet, both buttons and
                // the dismiss handler below are all wired through this controller.
                AutoBuySheetController controller = new AutoBuySheetController(browserView.context, listener);
                String name = webOrder.name;
                // A null name becomes empty, so the length check and string formatting below
                // always get a string.
                if (name == null)
                    name = "";

                int balance = webOrder.balance;
                int price = webOrder.price;
                WebPhoto photo = webOrder.photo;

                Intrinsics.checkNotNullParameter(name, "name");

                // The checkbox visibility and checked state are copied from the order into
                // AutoBuyInfo, which both the layout code and the buy button listener use.
                AutoBuySheetController.AutoBuyInfo autoBuy = new AutoBuySheetController.AutoBuyInfo(webOrder.isAutoBuyCheckboxVisible, webOrder.isAutoBuyChecked);
                Intrinsics.checkNotNullParameter(autoBuy, "autoBuy");

                // Inflated without a parent; the view is attached later when the bottom sheet
                // builder receives it.
                View rootView = LayoutInflater.from(controller.context).inflate(R.layout.vk_order_box_confirm_dialog, null, false);
                Intrinsics.checkNotNullExpressionValue(rootView, "view");

                FrameLayout layout = rootView.findViewById(R.id.mini_app_icon);
                TextView view1 = rootView.findViewById(R.id.order_description);
                TextView view2 = rootView.findViewById(R.id.your_balance);
                Button button = rootView.findViewById(R.id.dismiss_button);
                Button button1 = rootView.findViewById(R.id.buy_button);
                AppCompatCheckBox box = rootView.findViewById(R.id.auto_buy_checkbox);

                View view3 = rootView.findViewById(R.id.description_container);
                View view4 = rootView.findViewById(R.id.auto_buy_check_container);

                // Size 72 is requested from the photo; a missing photo or size leaves size null,
                // which skips the image load and hides the icon frame.
                WebImageSize size = photo == null ? null : photo.getSize(72);

                // A hidden checkbox means the description block gets the modal card background
                // colour as both fill and tint, and the checkbox row is set gone. Otherwise the
                // box starts in the order's checked state, and clicks on the whole row go to
                // CheckBoxToggleListener with the box.
                if (!autoBuy.isCheckBoxVisible) {
                    int color = ContextExtKt.resolveColor(controller.context, R.attr.vk_modal_card_background);
                    view3.setBackgroundColor(color);
                    view3.setBackgroundTintList(ColorStateList.valueOf(color));
                    Intrinsics.checkNotNullExpressionValue(view4, "autoBuyCheckContainer");
                    ViewExtKt.setGone(view4);
                } else {
                    box.setChecked(autoBuy.isChecked);
                    view4.setOnClickListener(new CheckBoxToggleListener(box));
                }

                ImageControllerFactory<View> holder = ServiceLocator.getImageBridge().getFactory();
                Context context = controller.context;
                // The image controller is always created, but its view is only added to the icon
                // frame when a non-blank URL exists.
                VKImageController<View> imageController = holder.create(context);

                String url = size == null ? null : size.url;
                // A null or blank URL means no image view is added and nothing is loaded.
                if (url != null && !StringsKt.isBlank(url)) {
                    layout.addView(imageController.getView());
                    String imageUrl;
                    if (size == null || (imageUrl = size.url) == null) {
                        imageUrl = "";
                    }
                    VKImageController.ImageParams param = new VKImageController.ImageParams(14.0F, false, 0, 0.0F, 0, null);
                    imageController.load(imageUrl, param);
                }

                // Balance and price both go through the votes plural resource, so each count picks
                // its own plural form and number text.
                String votesCountString = ContextExtKt.getQuantityString(controller.context, R.plurals.vk_votes_plural, balance);
                String votesPriceString = ContextExtKt.getQuantityString(controller.context, R.plurals.vk_votes_plural, price);

                Context context2 = controller.context;
                // The description format takes the possibly shortened name first and the price
                // string second.
                Object[] args = new Object[2];
                // Long names are cut to 48 characters and end with an ellipsis
                if (name.length() > 48) {
                    // A 60-character name becomes its first 48 characters plus an ellipsis, 49
                    // characters in all; a name of exactly 48 characters is kept as is.
                    String truncated = StringsKt.take(name, 48);
                    Intrinsics.checkNotNullParameter(truncated, "<this>");
                    name = truncated + "\u2026";
                }
                args[0] = name;
                args[1] = votesPriceString;

                String orderName = context2.getString(R.string.vk_confirm_payment_order_description, args);
                Intrinsics.checkNotNullExpressionValue(orderName, "context.getString(R.stri…psizeName(), priceString)");

                view1.setText(orderName);
                // The balance line uses the balance count string, not the price.
                view2.setText(controller.context.getString(R.string.vk_confirm_payment_your_balance, votesCountString));

                // Dismiss goes to ScopeDenyClickListener. Buy goes to AutoBuyConfirmListener,
                // which is given the AutoBuyInfo, the controller and the checkbox.
                button.setOnClickListener(new ScopeDenyClickListener(controller));
                button1.setOnClickListener(new AutoBuyConfirmListener(autoBuy, controller, box));

                // The icon frame is VISIBLE (0) only under the same non-blank URL condition as the
                // image load; otherwise it is GONE (8), so no empty space is left.
                if ((size == null ? null : size.url) != null && !StringsKt.isBlank(size.url))
                    layout.setVisibility(0);
                else
                    layout.setVisibility(8);

                ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(controller.context, null);
                builder.setView(rootView);

                builder.setFullscreen();
                // Closing the sheet without a button runs UserDeniedOrderAction with the same
                // controller.
                builder.setOnDismissListener(new UserDeniedOrderAction(controller));

                // The sheet is shown with an empty tag, and the controller keeps the returned
                // sheet reference.
                controller.sheet = builder.show("");
            }
        } else {
            // The retry callback runs ShowOrderDialogAction with the same view, app and order info
            // on the stored progress dialog, then returns Unit as a Kotlin function must.
            BrowserCallbackHolder holder = new BrowserCallbackHolder(browserView, () -> { new ShowOrderDialogAction(browserView, app, orderInfo).accept(progressDialog); return kotlin.Unit.INSTANCE; });
            ResultSheetController resultController = new ResultSheetController(browserView.context, holder);

            View rootView = LayoutInflater.from(resultController.context).inflate(R.layout.vk_order_retry_purchase_dialog, null, false);
            Button button = rootView.findViewById(R.id.continue_playing_button);
            Button retryButton = rootView.findViewById(R.id.retry_button);

            // Continue playing goes to OrderDenyClickListener and retry goes to
            // InvokeCallbackClickListener, both with the result controller that holds the callback
            // above.
            button.setOnClickListener(new OrderDenyClickListener(resultController));
            retryButton.setOnClickListener(new InvokeCallbackClickListener(resultController));

            ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(resultController.context, null);
            Intrinsics.checkNotNullExpressionValue(rootView, "view");

            builder.setView(rootView);
            builder.setFullscreen();
            // Dismissing the retry sheet runs RetryUserDeniedOrderAction; the sheet is shown under
            // the tag retry_purchase and stored in the controller.
            builder.setOnDismissListener(new RetryUserDeniedOrderAction(resultController));

            resultController.sheet = builder.show("retry_purchase");
        }
    }

    public OrderBoxDisplayRunnable(PurchaseOrder webOrder, VkBrowserView browserView, WebApiApplication app, BrowserDialog progressDialog, CoreBridgeHolder2.OrderInfo orderInfo) {
        this.webOrder = webOrder;
        this.browserView = browserView;
        this.app = app;
        this.progressDialog = progressDialog;
        this.orderInfo = orderInfo;
    }
}
