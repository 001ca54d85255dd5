/*
 * Picks the icon and the title text for a pay method list item. The icon depends on the item's
 * data type, and the title on whether the item is a NoVkPayMethod. Both functions read the item's
 * resource ids, so the resources must exist in the given context. A missing drawable, or a data
 * type outside the handled set, throws rather than returning null.
 */
package i.q.v.s.c.paymethod;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.data.model.AddCardMethod;
import com.vk.superapp.welleza.checkout.data.model.Card;
import com.vk.superapp.welleza.checkout.data.model.Cash;
import com.vk.superapp.welleza.checkout.data.model.GooglePay;
import com.vk.superapp.welleza.checkout.data.model.NoWelleZa;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;
import com.vk.superapp.welleza.checkout.data.model.WelleZa;

import java.util.Arrays;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import lib.sdk.platform.pay.checkout.feature.methods.list.items.NoVkPayMethod;
import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem;
import app.ui.theme.ThemeUtils;

public final class PayMethodResourcesKt {
    /**
     * Turns a null lookup into NoSuchElementException with the id in the message, so resource 5
     * gives "Drawable 5 not found".
     */
    public static final Drawable loadDrawableOrThrow(Context context, int i) {
        Drawable drawable = ThemeUtils.getDrawable2(context, i);
        if (drawable != null) {
            return drawable;
        }
        throw new NoSuchElementException("Drawable " + i + " not found");
    }

    /**
     * Card and GooglePay icons keep their own colors. AddCardMethod, Cash, NoWelleZa and WelleZa
     * icons are tinted with the primary button background theme attribute.
     */
    public static final Drawable getPayMethodDrawable(Context context, PayMethodItem<? extends PayMethodData> payMethodItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payMethodItem, "payMethodItem");
        PayMethodData data = payMethodItem.data;
        int iconRes = payMethodItem.getIconRes();
        if (data instanceof AddCardMethod) {
            return ThemeUtils.getTintedDrawable(context, iconRes, R.attr.vk_button_primary_background);
        }
        if (data instanceof Card) {
            return loadDrawableOrThrow(context, iconRes);
        }
        if (data instanceof Cash) {
            return ThemeUtils.getTintedDrawable(context, iconRes, R.attr.vk_button_primary_background);
        }
        if (data instanceof GooglePay) {
            return loadDrawableOrThrow(context, iconRes);
        }
        if (data instanceof NoWelleZa) {
            return ThemeUtils.getTintedDrawable(context, iconRes, R.attr.vk_button_primary_background);
        }
        if (data instanceof WelleZa) {
            return ThemeUtils.getTintedDrawable(context, iconRes, R.attr.vk_button_primary_background);
        }
        // Null data or any other data type fails every instanceof test and ends here.
        throw new NoWhenBranchMatchedException();
    }

    public static final CharSequence getPayMethodTitle(Context context, PayMethodItem<? extends PayMethodData> payMethodItem) {
        CharSequence charSequence;
        String[] formatArgs;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(payMethodItem, "payMethodItem");
        Pair<Integer, String[]> titlePair = payMethodItem.getTitlePair();
        // This branch ignores the format arguments in the title pair and loads the plain string.
        if (payMethodItem instanceof NoVkPayMethod) {
            String string = context.getString(titlePair.getFirst().intValue());
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(noWelleZaTitlePair.first)");
            SpannableString spannableString = new SpannableString(string);
            ThemeUtils themeUtils = ThemeUtils.INSTANCE;
            Intrinsics.checkNotNullParameter(context, "context");
            // The accent color covers the whole text, from 0 to its length; flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not colored.
            spannableString.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(context, R.attr.vk_accent)), 0, string.length(), 33);
            charSequence = spannableString;
        } else {
            int intValue = titlePair.getFirst().intValue();
            formatArgs = titlePair.getSecond();
            // The argument array is copied and spread as varargs, so with args {"1234"} the first
            // placeholder in the resource string becomes 1234.
            String formatted = context.getString(intValue, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "{\n            context.ge\u2026 *title.second)\n        }");
            charSequence = formatted;
        }
        return charSequence;
    }
}
