/*
 * Closes every open provider connection of the owner while holding its lock. For each stored
 * Connection it counts down the latch and unbinds the service connection, then empties the map.
 */
package app.jalsavel.task;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UnbindAllTask implements Runnable {
    public final ConnectionManager owner;

    public UnbindAllTask(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConnectionManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        // Holding the lock keeps other users of it from changing connectionsMap while the map is
        // walked and cleared.
        manager.lock.lock();

        try {
            Iterator iterator = manager.connectionsMap.entrySet().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    // The map is cleared only after every entry has been handled; if unbindService
                    // throws, the entries stay and the finally block still releases the lock.
                    manager.connectionsMap.clear();
                    break;
                }

                Object value = ((Map.Entry) iterator.next()).getValue();
                Intrinsics.checkNotNullExpressionValue(value, "it.value");
                ConnectionManager.Connection connection = (ConnectionManager.Connection) value;
                connection.latch.countDown();
                manager.appContext.unbindService(connection.jalsaVelServiceConnection);
            }
        } finally {
            manager.lock.unlock();
        }
    }
}
