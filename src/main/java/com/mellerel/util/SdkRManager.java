/*
 * set_context replaces the stored Context; it is static, so one Context serves the whole process.
 */
package com.mellerel.util;

import android.content.Context;

/**
 * Keeps the context that the SDK looks its resources up in.
 */
public class SdkRManager {

    private static Context context;

    public static void set_context(Context context) {
        SdkRManager.context = context;
    }
}
