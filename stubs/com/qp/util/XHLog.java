/*
 * Stand-in for the QP channel SDK's log helper (the real SDK is served by no registry).
 */
package com.qp.util;

import android.util.Log;

public class XHLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
