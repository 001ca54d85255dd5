package app.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet;

import java.util.function.BooleanSupplier;

/** What the checkout tests share: the activity the sheet opens over, its current screen and the methods list. */
abstract class CheckoutSheetTest {
    protected AppCompatActivity activity;

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected Fragment screen() {
        WelleZaCheckoutBottomSheet sheet = (WelleZaCheckoutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(WelleZaCheckout.SHEET_TAG);
        return sheet == null || !sheet.isAdded() ? null : sheet.getChildFragmentManager().findFragmentById(sheet.getContainerId());
    }

    protected RecyclerView methodsList() {
        Fragment screen = screen();
        return screen instanceof CheckoutMethodsFragment ? ((CheckoutMethodsFragment) screen).getMethodsList() : null;
    }

    protected void waitForMethods() throws InterruptedException {
        waitFor(() -> methodsList() != null && methodsList().getAdapter().getItemCount() > 0);
        RecyclerView list = methodsList();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
    }
}
