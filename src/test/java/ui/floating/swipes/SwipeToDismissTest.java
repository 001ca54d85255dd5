/*
 * Drives an anonymous TranslationSwipeStrategy through one move and one release on a 100-pixel
 * view, then checks the view's final vertical offset and the order of the callbacks recorded in
 * events.
 */
package ui.floating.swipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SwipeToDismissTest {
    /**
     * Callback names in call order; JUnit builds a new instance for each test, so the list starts
     * empty.
     */
    private final List<String> events = new ArrayList<>();

    /** A floating view strategy that follows the finger vertically, as its subclasses do. */
    private TranslationSwipeStrategy strategy() {
        return new TranslationSwipeStrategy(
                e -> { events.add("touch"); return Unit.INSTANCE; },
                e -> { events.add("release"); return Unit.INSTANCE; },
                v -> { events.add("swiped"); return Unit.INSTANCE; },
                v -> { events.add("dismiss"); return Unit.INSTANCE; },
                50f, 0.5f) {
            @Override
            public void a(View view, MotionEvent e) {
                onTouch.invoke(e);
                view.setTranslationY(e.getY());
            }

            @Override
            public void b(View view, MotionEvent e) {
            }
        };
    }

    private View drag(TranslationSwipeStrategy strategy, float dy) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        long now = SystemClock.uptimeMillis();
        // Move and up share one timestamp and an x of 0; only y, the drag distance, differs
        // between the tests.
        strategy.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, dy, 0));
        strategy.onRelease(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, dy, 0));
        // Runs the main looper 300 ms ahead, so whatever the release posted has run before the
        // translation is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return view;
    }

    @Test
    public void viewSwipedPastHalfItsHeightLeavesAndIsDismissed() {
        View view = drag(strategy(), 60f);
        // 60 is past half of 100, so the view ends offset by its full height, and swiped and
        // dismiss follow release.
        assertEquals(100f, view.getTranslationY(), 0.01f);
        assertEquals(List.of("touch", "release", "swiped", "dismiss"), events);
    }

    @Test
    public void viewSwipedShortOfTheThresholdReturnsToItsPlace() {
        View view = drag(strategy(), -40f);
        // -40 is short of half the height, so the view returns to 0 and neither swiped nor dismiss
        // runs.
        assertEquals(0f, view.getTranslationY(), 0.01f);
        assertEquals(List.of("touch", "release"), events);
    }
}
