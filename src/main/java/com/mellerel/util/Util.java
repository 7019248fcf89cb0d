/*
 * Holds small helpers for reading a whole text asset and for registering or unregistering a
 * receiver for a list of actions.
 */
package com.mellerel.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Util {

    /**
     * The whole text of an asset file, read as UTF-8.
     */
    public static String readAssetsTxt(Context context, String name) {
        try {
            // open throws IOException for a missing asset, and the outer catch rethrows it
            // unchecked.
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // read returns -1 only at the end of the asset; each pass copies just the n bytes
                // read, so a short last chunk adds no stale buffer bytes.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Decoding happens once, at the end, so a multi-byte character split across two
                // 1024-byte reads still decodes whole.
                return out.toString("UTF-8");
            } finally {
                // Runs even when a read fails, so the asset stream is always closed.
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Registers the receiver for the SDK's own actions, which only this app sends.
     */
    public static void register_broadcast(Context context, BroadcastReceiver receiver, List<String> actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // The exported flag exists from Android 13 (TIRAMISU), and newer targets require it for
        // non-system actions; RECEIVER_NOT_EXPORTED lets in only this app's broadcasts, such as
        // Dock's package-limited ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void un_register_broadcast(Context context, BroadcastReceiver receiver) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each call here must follow one register_broadcast.
        context.unregisterReceiver(receiver);
    }
}
