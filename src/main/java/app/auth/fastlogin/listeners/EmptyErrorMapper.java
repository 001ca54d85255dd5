package app.auth.fastlogin.listeners;

import kotlin.collections.EmptyList;

/**
 * Shared mapper that ignores its argument and always returns the empty list, whatever the error.
 */
final public class EmptyErrorMapper implements m.c.a.d.g_2 {

    public static final EmptyErrorMapper instance = new EmptyErrorMapper();

    @Override
    public final Object apply(Object error) {
        return EmptyList.INSTANCE;
    }
}
