/*
 * Keeps one cached thread pool that every caller shares through getPool.
 */
package com.ixriren.healthcare.wjk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共用线程池
 */
public class ThreadUtils {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static ExecutorService getPool() {
        return pool;
    }
}
