/*
 * Builds threads for an executor: every thread from one factory gets the same name and priority,
 * so several threads of a pool share one name.
 */
package com.vk.superapp.core.threads;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads with the given name and priority (Thread.MIN_PRIORITY..Thread.MAX_PRIORITY).
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // Thread.setPriority throws IllegalArgumentException when the priority lies outside
        // MIN_PRIORITY..MAX_PRIORITY.
        thread.setPriority(priority);
        return thread;
    }
}
