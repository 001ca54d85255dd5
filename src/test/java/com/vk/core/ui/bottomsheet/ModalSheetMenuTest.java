/*
 * Drives a modal bottom sheet that shows a menu of two items inside a real activity under
 * Robolectric. A helper builds the sheet and runs the main looper until the dialog is up. Another
 * helper builds the menu with a listener that records each callback into the shared events list. A
 * recursive text search then finds the views to click, and each test checks the recorded events
 * and the sheet's state. JUnit builds a new test instance for each test, so the events list starts
 * empty every time.
 */
package com.vk.core.ui.bottomsheet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.common.core.ui.modalsheet.LoginConfirmationPresenter;
import app.common.core.ui.modalsheet.MenuPresenter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ModalSheetMenuTest {
    /**
     * Filled only by the menu listener below, in call order, so tests can compare it to an exact
     * expected list.
     */
    private final List<String> events = new ArrayList<>();

    private ModalBottomSheet showMenu(MenuPresenter menu) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The Material theme is set before setup because the sheet's Material views are inflated
        // during the activity's creation and read that theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        ModalBottomSheet sheet = new ModalBottomSheet.Builder(activity, null).setMenu(menu).show("menu");
        // Showing the sheet only queues its fragment transaction, so the looper must run before
        // the dialog and its views exist.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /**
     * A null onboarding text gives a menu with no onboarding button. Item ids 1 and 2 let a click
     * be traced to its item, so clicking "Report" records "picked 2".
     */
    private MenuPresenter menu(CharSequence onboarding) {
        List<LoginConfirmationPresenter> items = List.of(new LoginConfirmationPresenter(1, "Copy link"), new LoginConfirmationPresenter(2, "Report"));
        return new MenuPresenter(items, onboarding, new MenuPresenter.Listener() {
            @Override
            public void onMenuItemSelected(Context context, LoginConfirmationPresenter item) {
                events.add("picked " + item.id);
            }

            @Override
            public void onOnboarding(View anchor) {
                events.add("onboarding");
            }
        });
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when no view in the tree matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingAMenuItemReportsItAndClosesTheSheet() {
        ModalBottomSheet sheet = showMenu(menu(null));
        View root = sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The menu list is taken as the sibling right after the header shadow in their shared
        // parent.
        RecyclerView list = (RecyclerView) ((ViewGroup) sheet.headerShadow.getParent()).getChildAt(((ViewGroup) sheet.headerShadow.getParent()).indexOfChild(sheet.headerShadow) + 1);
        // Measuring and laying out the list at 1000 pixels makes the RecyclerView bind its rows.
        // Without this the item views don't exist and the text search returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        findText(root, "Report").performClick();
        assertEquals(List.of("picked 2"), events);
        // Closing is not immediate, so one second of looper time is run before checking that the
        // fragment is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void onboardingShowsOnceFromItsButton() {
        MenuPresenter menu = menu("What is this menu?");
        ModalBottomSheet sheet = showMenu(menu);
        View onboarding = findText(sheet.getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet), "What is this menu?");
        // Clicking the onboarding button is expected to call the listener once, hide the button
        // and mark the presenter so the onboarding is not offered again.
        onboarding.performClick();
        assertEquals(List.of("onboarding"), events);
        assertEquals(View.GONE, onboarding.getVisibility());
        assertTrue(menu.onboardingShown);
        // the header shadow stays hidden until the list is scrolled
        assertEquals(View.INVISIBLE, sheet.headerShadow.getVisibility());
    }
}
