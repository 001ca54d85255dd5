package app.jalsavel.task;

import kotlin.jvm.internal.Intrinsics;

/**
 * This interface serves as simple filter for host packages
 */
public interface PackageFilter {

    final class Companion {
        final public static Companion INSTANCE = new Companion();
        /**
         * Default package filter, that allows all packages
         */
        final public static PackageFilter ALLOW_ALL = new PackageFilter() {
            @Override
            public boolean isHostAllowed(String hostPackage) {
                // A null name is rejected even though every non-null name passes.
                Intrinsics.checkNotNullParameter(hostPackage, "hostPackage");
                return true;
            }
        };

        public Companion() {
        }
    }

    Companion Companion = PackageFilter.Companion.INSTANCE;

    /**
     * Return true to allow hostPackage as a host. ALLOW_ALL returns true for any non-null name.
     */
    boolean isHostAllowed(String hostPackage);

}
