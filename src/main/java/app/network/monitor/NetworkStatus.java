/*
 * Connectivity status as data-free singleton subclasses, Connected and Disconnected, compared by
 * type or identity and logged by their simple class name. The DefaultConstructorMarker overload
 * takes only null and does nothing beyond what the no-argument constructor does.
 */
package app.network.monitor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NetworkStatus {
    public static final class Connected extends NetworkStatus {
        public static final Connected INSTANCE = new Connected();

        public Connected() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class Disconnected extends NetworkStatus {
        public static final Disconnected INSTANCE = new Disconnected();

        public Disconnected() {
            super((DefaultConstructorMarker)null);
        }
    }

    public NetworkStatus() {
    }

    public NetworkStatus(DefaultConstructorMarker constructorMarker) {
    }

}
