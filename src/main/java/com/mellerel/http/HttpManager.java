/*
 * init builds a fixed pool of the given number of threads; zero or fewer makes newFixedThreadPool
 * throw IllegalArgumentException.
 */
package com.mellerel.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's thread pool for network work.
 */
public class HttpManager {

    private static ExecutorService executor;

    public static void init(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }
}
