package app.ui.checkout.format;

import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formats an order amount for the checkout screens: the whole units grouped by thousands with a
 * space, then the currency sign, e.g. 12500 RUB gives "12 500 ₽".
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(int amount, VkTransactionInfo.Currency currency) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        DecimalFormat grouped = new DecimalFormat("#,##0", symbols);
        return grouped.format(amount) + " " + sign(currency);
    }

    /** The sign written after the amount; a currency without one is written by its code. */
    private static String sign(VkTransactionInfo.Currency currency) {
        if (currency == VkTransactionInfo.Currency.RUB) {
            return "\u20BD";
        }
        return currency.name();
    }
}
