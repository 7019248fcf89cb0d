/*
 * Lets the layout inflate the web view through the two-argument constructor that XML inflation
 * calls.
 */
package com.solrovik;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view that activity_main.xml inflates as qp_webview.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
