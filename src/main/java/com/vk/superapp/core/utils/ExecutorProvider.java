package com.vk.superapp.core.utils;

import java.util.concurrent.ExecutorService;

/**
 * Hands out the executors the SDK runs its background work on.
 */
public interface ExecutorProvider {
    ExecutorService computationExecutor();
}
