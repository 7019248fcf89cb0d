/*
 * Shows a page's alert text in a native dialog whose single OK button just closes it. The work is
 * posted to the web view, so it runs on the view's UI thread whichever thread calls.
 */
package com.solrovik;

import android.app.AlertDialog;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * Shows message in an alert dialog. The page's bridge calls come from another thread, so the
     * dialog is built on the UI thread.
     */
    public void onJsAlert(final WebView webView, final String message) {
        // post queues the Runnable, so the dialog appears after this method returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(webView.getContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
