/*
 * Checks that PendingSharedPreferences answers reads from edits that were applied but not yet
 * written, and writes them to the wrapped SharedPreferences later on the executor it is given.
 * Each test first blocks a single-thread executor with a task that waits on a CountDownLatch, so
 * any write queued by apply waits behind it. Reads made while the gate is closed must therefore
 * come from the pending edits. After countDown the delegate itself is checked for the final state.
 */
package app.pending;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingSharedPreferencesTest {

    @Test
    public void appliedEditsAreReadBeforeTheBackgroundCommitAndWrittenAfterIt() throws Exception {
        SharedPreferences delegate = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pending", Context.MODE_PRIVATE);
        delegate.edit().putString("kept", "old").putString("gone", "x").commit();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch gate = new CountDownLatch(1);
        // Occupies the executor's only thread until the gate opens, holding back whatever apply
        // queues.
        executor.submit(() -> { gate.await(); return null; });
        PendingSharedPreferences prefs = new PendingSharedPreferences(delegate, () -> executor);

        prefs.edit().putString("kept", "new").remove("gone").putInt("count", 3).apply();

        assertEquals("new", prefs.getString("kept", null));
        assertFalse(prefs.contains("gone"));
        assertEquals(3, prefs.getInt("count", 0));
        // The delegate still has the old value, which proves the read above came from the pending
        // edits.
        assertEquals("old", delegate.getString("kept", null));

        // A clear in a later edit also hides values from the earlier pending edit, so "kept" reads
        // null even though the first edit set it.
        prefs.edit().clear().putBoolean("flag", true).apply();
        assertNull(prefs.getString("kept", null));
        assertTrue(prefs.getBoolean("flag", false));

        gate.countDown();
        // An empty task submitted after the gate opens finishes only after every earlier task on
        // the single thread, so waiting on it waits for the queued writes.
        Future<?> last = executor.submit(() -> { });
        last.get(5, TimeUnit.SECONDS);
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertFalse(delegate.contains("kept"));
        assertTrue(delegate.getBoolean("flag", false));
        // Once written, the wrapper and the delegate hold the same map.
        assertEquals(prefs.getAll(), delegate.getAll());
    }

    @Test
    public void aKeyPutAndThenRemovedInOneEditReadsAsRemovedBeforeTheCommit() throws Exception {
        SharedPreferences delegate = RuntimeEnvironment.getApplication()
                .getSharedPreferences("pending-removed", Context.MODE_PRIVATE);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch gate = new CountDownLatch(1);
        executor.submit(() -> { gate.await(); return null; });
        PendingSharedPreferences prefs = new PendingSharedPreferences(delegate, () -> executor);

        // Within one edit, the remove that follows the put must win, both before the write and
        // after it.
        prefs.edit().putString("name", "draft").remove("name").apply();

        assertFalse(prefs.contains("name"));
        assertNull(prefs.getString("name", null));

        gate.countDown();
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertFalse(delegate.contains("name"));
    }
}
