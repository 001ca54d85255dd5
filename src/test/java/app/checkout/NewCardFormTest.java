/*
 * Checks the new-card form row on its own, outside any checkout screen. It binds a
 * NewCardFormViewHolder into a bare AppCompatActivity and records every CardState the form reports
 * through the holder's callback. It then asserts two things: which state each typed value
 * produces, and which error background a bound Incorrect state puts on each field. The test never
 * opens the sheet or contacts the server.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mygamesapp.R;
import com.vk.superapp.welleza.checkout.core.ui.views.VkCardForm;
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh.NewCardFormViewHolder;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.modules.services.pay.checkout.screens.confirmation.adapter.NewCardItem;

/** The new-card form row: the form refuses an empty or invalid card number and marks the failing fields. */
@RunWith(RobolectricTestRunner.class)
public class NewCardFormTest {
    /**
     * Holds the last CardState the holder reported, through state::set. Each reported change
     * overwrites it, so each assertion reads the state left by the most recent edit.
     */
    private final AtomicReference<VkCardForm.CardState> state = new AtomicReference<>();
    private NewCardFormViewHolder holder;
    private VkCardForm form;

    @Before
    public void bindRow() {
        // Material Components views refuse to inflate without a MaterialComponents theme, so the
        // theme is set on the activity before setup() drives its lifecycle.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        // The FrameLayout only serves as the parent the row is inflated against; the method
        // reference makes the AtomicReference the form's only listener.
        holder = new NewCardFormViewHolder(new FrameLayout(activity), state::set);
        holder.bind(new NewCardItem(VkCardForm.CardState.Empty.INSTANCE, true));
        // The form view lives inside the bound row, so it can only be looked up after bind().
        form = holder.itemView.findViewById(R.id.welleza_method_card_replenish_cardform);
    }

    @Test
    public void cardNumberIsChecked() {
        // Expiry and CVC are filled with valid values first, so the card number is the only field
        // left able to fail; the first assertion shows that an absent number alone already gives
        // Incorrect with just CARD_NUMBER.
        form.getExpireDateView().setValue("12/99");
        form.getCvcFieldView().setValue("123");
        // no number: refused
        assertEquals(Arrays.asList(VkCardForm.CardField.CARD_NUMBER),
                ((VkCardForm.CardState.Incorrect) state.get()).getIncorrectFields());
        // fails the Luhn check: refused
        form.getCardNumberView().setValue("4111 1111 1111 1112");
        // Luhn trace: doubling every second digit from the right of 4111 1111 1111 1112 gives 8
        // (the 4), plus 7 ones doubled to 2 (14), plus 7 ones and the final 2 undoubled (9), for a
        // sum of 31. That is not a multiple of 10, so the number is refused.
        assertEquals(Arrays.asList(VkCardForm.CardField.CARD_NUMBER),
                ((VkCardForm.CardState.Incorrect) state.get()).getIncorrectFields());
        // Ending the number in 1 instead gives 8 + 14 + 8 = 30, which passes, so the state becomes
        // Valid.
        form.getCardNumberView().setValue("4111 1111 1111 1111");
        VkCardForm.CardData card = ((VkCardForm.CardState.Valid) state.get()).getCardData();
        // The card data holds the digits with the spaces stripped, while the expiry keeps its
        // MM/YY form.
        assertEquals("4111111111111111", card.getNumber().getValue());
        assertEquals("12/99", card.getExpireDate().toString());
    }

    @Test
    public void incorrectFieldsAreMarked() {
        // Binding an Incorrect state, rather than typing, is what paints the error drawable on
        // exactly the listed fields.
        holder.bind(new NewCardItem(new VkCardForm.CardState.Incorrect(
                Arrays.asList(VkCardForm.CardField.CARD_NUMBER, VkCardForm.CardField.CARD_CVC)), true));
        assertEquals(R.drawable.vkui_bg_edittext_error,
                Shadows.shadowOf(form.getCardNumberView().editText.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.vkui_bg_edittext_error,
                Shadows.shadowOf(form.getCvcFieldView().editText.getBackground()).getCreatedFromResId());
        // The expiry was not listed, so its background must be either absent or anything other
        // than the error drawable; the null check comes first because shadowOf needs a drawable.
        assertTrue(form.getExpireDateView().editText.getBackground() == null
                || Shadows.shadowOf(form.getExpireDateView().editText.getBackground()).getCreatedFromResId() != R.drawable.vkui_bg_edittext_error);
        // an empty form is Empty (the presenter turns it into all fields incorrect on pay)
        form.getCardNumberView().setValue("4");
        // Expiry and CVC were never set in this test, so clearing the typed number leaves every
        // field empty; assertSame checks that the form reports the Empty singleton itself, not an
        // equal copy.
        form.getCardNumberView().setValue("");
        assertSame(VkCardForm.CardState.Empty.INSTANCE, state.get());
    }
}
