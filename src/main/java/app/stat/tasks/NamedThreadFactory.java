package app.stat.tasks;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory
    implements ThreadFactory {
    
    public final String threadName;

    /**
     * Every thread gets the same name. The constructor accepts a null name, but then each
     * newThread call throws.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        String name = threadName;
        Intrinsics.checkNotNullParameter(name, "$threadName");
        Thread thread = new Thread(runnable, name); 
        return thread;
    }

    public NamedThreadFactory(String s) {
        this.threadName = s;
    }

}
