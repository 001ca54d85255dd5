package app.util.holder;

/**
 * Type with an empty default instance.
 */
public interface Sentinels {

    /**
     * Reaches the Defaults singleton through the interface.
     */
    Defaults DEFAULTS = Defaults.INSTANCE;

    final class Defaults {

        public static final Defaults INSTANCE = new Defaults();

        /**
         * Has no members of its own; it serves as the shared empty value.
         */
        public static final Sentinels EMPTY_INSTANCE = new Sentinels() {};
    }
}
