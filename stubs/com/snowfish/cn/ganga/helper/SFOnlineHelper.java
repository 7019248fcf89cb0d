/*
 * Stand-in for the YJ channel sign-in and pay SDK, which no registry serves. It answers later on
 * the main looper, as the SDK's own screens would: login signs in the account handed to
 * setAccount (and fails without one), pay answers unpaid unless setPaid(true) was called, logout
 * succeeds, and exit has no dialog of its own. The other calls only log what they got.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SFOnlineHelper {

    private static final String TAG = "SFOnlineHelper";

    private static SFOnlineUser account;
    private static boolean paid;
    private static SFOnlineLoginListener loginListener;

    /**
     * The account that the next login signs in; null signs in nobody.
     */
    public static void setAccount(SFOnlineUser user) {
        account = user;
    }

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, final Object customParams) {
        final SFOnlineUser user = account;
        later(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    loginListener.onLoginFailed("no account signed in", customParams);
                } else {
                    loginListener.onLoginSuccess(user, customParams);
                }
            }
        });
    }

    public static void logout(Activity activity, final Object customParams) {
        later(new Runnable() {
            @Override
            public void run() {
                loginListener.onLogout(customParams);
            }
        });
    }

    public static void exit(Activity activity, final SFOnlineExitListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                listener.onNoExiterProvide();
            }
        });
    }

    public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
            String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    public static void setData(Context context, String key, String value) {
        Log.i(TAG, "setData " + key + " " + value);
    }

    public static void pay(Context context, int unitPrice, String itemName, int count, final String orderNo,
            String callbackUrl, final SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay " + unitPrice + " " + itemName + " " + count + " " + orderNo);
        final boolean done = paid;
        later(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    listener.onSuccess("paid " + orderNo);
                } else {
                    listener.onFailed("unpaid " + orderNo);
                }
            }
        });
    }
}
