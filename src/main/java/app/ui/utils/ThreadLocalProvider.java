/*
 * Gives each thread its own lazily created instance. The ThreadLocal's initialValue calls the
 * factory the first time a given thread reads it, and later reads on that thread reuse the stored
 * value.
 */
package app.ui.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalProvider<T> implements  Provider<T>
{
    public ThreadLocalProvider(Function0<? extends T> factory){
        Intrinsics.checkNotNullParameter(factory, "factory");
        this.factory = (Function0<T>) factory;
        this.threadLocal = new ThreadLocal<T>() {
            @Override
            public T initialValue() {
                return (T) ThreadLocalProvider.this.factory.invoke();
            }
        };
    }

    public final ThreadLocal<T> threadLocal;
    public final Function0<T> factory;

}
