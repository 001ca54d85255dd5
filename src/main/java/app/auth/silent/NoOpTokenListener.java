package app.auth.silent;

public interface NoOpTokenListener {
    /**
     * COMPANION holds the single Companion, so the shared instance is reached as COMPANION.noOp.
     */
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        /** The listener that does nothing: the config's default (noOp). */
        public static final class Default implements NoOpTokenListener {
        }
        // Пустая реализация по умолчанию
        public static final NoOpTokenListener noOp = new Default();
    }
}
