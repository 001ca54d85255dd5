/*
 * Bottom sheet that asks the user to confirm creating a paid subscription for a web app. Callers
 * must set subscriptionInfo, webApp, onConfirm and onPaymentSettings before the sheet needs them.
 * Each is read only when used, and a missing one throws an uninitialized-property exception naming
 * it. createContentView builds one view holding the app image, the title, a period line with the
 * charge and period in bold, and a next-bill line whose trailing text is a link to payment
 * settings. The confirm button and that link both set confirmed before acting.
 */
package app.browser.scopes.sheets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.ui.themes.VKPlaceholderView;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.app.WebImageSize;
import com.vk.superapp.api.dto.app.WebPhoto;
import com.vk.superapp.api.dto.app.WebSubscriptionInfo;

import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.modalsheet.ModalSheet;
import ui.theme.DateFormatUtils;

public final class ConfirmDialogFragment extends ModalSheet {
    public static final int DEFAULT_STATE = 0;

    /**
     * Source for the title, the vote count, the period in days, the photo and the next-bill date
     * shown in the sheet.
     */
    public WebSubscriptionInfo subscriptionInfo;

    public WebApiApplication webApp;

    /**
     * Called by the confirm button. It must be set before the button is pressed.
     */
    public Function0<Unit> onConfirm;

    /**
     * Called when the payment-settings link is tapped, just before the sheet closes itself.
     */
    public Function0<Unit> onPaymentSettings;

    public Function0<Unit> onDismiss;

    /**
     * Becomes true when the user presses confirm or opens payment settings. Neither cancel nor
     * dismiss clicks touch it.
     */
    public boolean confirmed;

    public ConfirmDialogFragment() {
        this.buttonListener = new ModalSheet.ButtonListener() {
            @Override
            public void onCancelClick() {
                // no action needed
            }

            @Override
            public void onConfirmClick() {
                ConfirmDialogFragment fragment = ConfirmDialogFragment.this;
                // The flag is set before the callback runs, so it is already true even if the
                // callback throws or dismisses the sheet.
                fragment.confirmed = true;
                Function0<Unit> callback = fragment.onConfirm;
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onConfirm");
                    throw null;
                }
                callback.invoke();
            }

            @Override
            public void onDismissClick() {
                // no action needed
            }
        };
    }

    @Override
    public String getConfirmText() {
        // The confirm and dismiss labels both come from string resources, looked up each time
        // these getters are called.
        String string = getString(R.string.vk_create_subscription_confirm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vk_create_subscription_confirm)");
        return string;
    }

    @Override
    public String getDismissText() {
        String string = getString(R.string.vk_create_subscription_dismiss);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.vk_create_subscription_dismiss)");
        return string;
    }

    @Override
    public boolean showConfirmButton() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated from this fragment's own context rather than the passed inflater,
        // with no parent, so it is not attached here.
        LayoutInflater from = LayoutInflater.from(getContext());
        // This flag stays 0 while a non-blank image url exists and is set to 1 further down when
        // there is none. It decides between loading the image and hiding the placeholder.
        int i = 0;
        View inflate = from.inflate(R.layout.vk_layout_confirm_create_subscription_bottom_sheet, null, false);

        Object findViewById2 = inflate.findViewById(R.id.image);
        VKPlaceholderView vKPlaceholderView = (VKPlaceholderView) findViewById2;

        Object findViewById3 = inflate.findViewById(R.id.title);
        TextView textView = (TextView) findViewById3;

        Object findViewById4 = inflate.findViewById(R.id.description);
        TextView textView2 = (TextView) findViewById4;

        Object findViewById5 = inflate.findViewById(R.id.period);
        TextView textView3 = (TextView) findViewById5;
        // The dismiss listener is installed every time the content view is built.
        this.dismissListener = new SheetDismissListener(this);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        WebSubscriptionInfo webSubscriptionInfo = this.subscriptionInfo;
        String str = null;
        if (webSubscriptionInfo != null) {
            // The g field gives the quantity for the votes plural and the l field the quantity for
            // the days plural. Their combined length sizes the bold span below.
            String d = ContextExtKt.getQuantityString(requireContext, R.plurals.vk_votes_plural, webSubscriptionInfo.g);
            WebSubscriptionInfo webSubscriptionInfo2 = this.subscriptionInfo;
            if (webSubscriptionInfo2 != null) {
                String d2 = ContextExtKt.getQuantityString(requireContext, R.plurals.vk_days, webSubscriptionInfo2.l);
                int length = d2.length() + d.length();
                Object[] objArr = new Object[3];
                WebApiApplication webApiApplication = this.webApp;
                if (webApiApplication != null) {
                    objArr[0] = webApiApplication.title;
                    objArr[1] = d;
                    objArr[2] = d2;
                    String string = requireContext.getString(R.string.vk_game_will_take_votes, objArr);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026title, votes, periodDays)");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                    // The bold span covers the two plural texts plus 3 more characters at the end
                    // of the formatted string and leaves out the final character. For example,
                    // with 14 characters of plurals in a 50-character string, the span runs from
                    // 33 to 49.
                    spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), (string.length() - length) - 3, string.length() - 1, 33);
                    textView3.setText(spannableStringBuilder);
                    WebSubscriptionInfo webSubscriptionInfo3 = this.subscriptionInfo;
                    if (webSubscriptionInfo3 != null) {
                        // The e field of the subscription is shown as the title.
                        textView.setText(webSubscriptionInfo3.e);
                        ImageControllerFactory<View> holder = ServiceLocator.getImageBridge().getFactory();
                        Context requireContext2 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        VKImageController<View> a = holder.create(requireContext2);
                        WebSubscriptionInfo webSubscriptionInfo4 = this.subscriptionInfo;
                        if (webSubscriptionInfo4 != null) {
                            WebPhoto webPhoto = webSubscriptionInfo4.d;
                            WebImageSize size;
                            // The image url is the 72 size of the photo. With no photo, or no
                            // image of that size, the url stays null.
                            if (!(webPhoto == null || (size = webPhoto.getSize(72)) == null)) {
                                str = size.url;
                            }
                            String string2 = getString(R.string.vk_in_paiment_settings);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.vk_in_paiment_settings)");
                            Context requireContext3 = requireContext();
                            Context dateContext = requireContext();
                            Intrinsics.checkNotNullExpressionValue(dateContext, "requireContext()");
                            WebSubscriptionInfo webSubscriptionInfo5 = this.subscriptionInfo;
                            if (webSubscriptionInfo5 != null) {
                                // The m field is cast to int and formatted as a day, month and
                                // year date, then inserted ahead of the payment-settings text.
                                String string3 = requireContext3.getString(R.string.vk_next_bill_will_payment_settings, DateFormatUtils.formatDayMonthYear(dateContext, (int) webSubscriptionInfo5.m, false, false), string2);
                                Intrinsics.checkNotNullExpressionValue(string3, "requireContext().getStri\u2026paymentSettings\n        )");
                                // The link starts 3 characters before the payment-settings text
                                // and stops before the last character. For example, with a
                                // 60-character string and 20-character settings text, the span
                                // runs from 37 to 59.
                                int length2 = (string3.length() - string2.length()) - 3;
                                int length3 = string3.length();
                                int i6 = length3 - 1;
                                SpannableString spannableString = new SpannableString(string3);
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        Intrinsics.checkNotNullParameter(view, "widget");
                                        Function0<Unit> callback = ConfirmDialogFragment.this.onPaymentSettings;
                                        if (callback != null) {
                                            callback.invoke();
                                            // Opening payment settings counts as confirmed, set
                                            // after the callback returns and before the sheet is
                                            // dismissed.
                                            ConfirmDialogFragment.this.confirmed = true;
                                            ConfirmDialogFragment.this.dismiss();
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("onPaymentSettings");
                                        throw null;
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint textPaint) {
                                        Intrinsics.checkNotNullParameter(textPaint, "ds");
                                        Context requireContext4 = ConfirmDialogFragment.this.requireContext();
                                        Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                                        // The link uses the theme's accent colour without an
                                        // underline.
                                        textPaint.setColor(ContextExtKt.resolveColor(requireContext4, R.attr.vk_accent));
                                        textPaint.setUnderlineText(false);
                                    }
                                };
                                textView2.setLinksClickable(true);
                                // LinkMovementMethod is needed for the clickable span to receive
                                // taps.
                                textView2.setMovementMethod(LinkMovementMethod.getInstance());
                                spannableString.setSpan(clickableSpan, length2, i6, 33);
                                textView2.setText(spannableString);
                                // A null or blank url counts as no image.
                                if (str == null || StringsKt.isBlank(str)) {
                                    i = 1;
                                }
                                if (i == 0) {
                                    vKPlaceholderView.replaceWith(a.getView());
                                    // The image controller replaces the placeholder and loads the
                                    // url with the parameters shown.
                                    VKImageController.ImageParams aVar = new VKImageController.ImageParams(14.0F, false, 0, 0.0F, 0, null);
                                    a.load(str, aVar);
                                } else {
                                    // With no image url, the placeholder is hidden with GONE, so
                                    // it takes no space in the layout.
                                    vKPlaceholderView.setVisibility(8);
                                }
                                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                                return inflate;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("subscriptionInfo");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("subscriptionInfo");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("subscriptionInfo");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webApp");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionInfo");
            throw null;
        }
        // Every else branch from here up the chain throws for whichever field is still unset when
        // its value is first needed.
        Intrinsics.throwUninitializedPropertyAccessException("subscriptionInfo");
        throw null;
    }
}
