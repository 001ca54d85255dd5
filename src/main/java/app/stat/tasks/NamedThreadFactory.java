package app.stat.tasks;

import com.vk.stat.Stat$DEFAULT_SINGLE_THREAD_POOL_FACTORY$1;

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
        Stat$DEFAULT_SINGLE_THREAD_POOL_FACTORY$1 factory = Stat$DEFAULT_SINGLE_THREAD_POOL_FACTORY$1
            .a;
        
        Intrinsics.checkNotNullParameter(name, "$threadName");
        Thread thread = new Thread(runnable, name); 
        return thread;
    }

    public NamedThreadFactory(String s) {
        this.threadName = s;
    }

}
