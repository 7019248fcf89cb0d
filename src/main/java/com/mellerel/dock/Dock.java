/*
 * Holds the steps that every channel dock shares between the game and the channel. pay stamps a
 * fresh order number and then defers to the subclass's child_pay. login_user and save_game_info
 * record the user and the role and report success, and the send_* helpers report the other
 * outcomes. Every report is a broadcast limited to this app's package, with a listener constant as
 * its action and the text in the msg extra, which SDKBroadcast then routes. The Activity given to
 * the constructor serves for both the broadcasts and the exit dialog.
 */
package com.mellerel.dock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.mellerel.broadcast.SDKBroadcast;
import com.mellerel.entity.GameInfor;
import com.mellerel.entity.MellerelPay;
import com.mellerel.listen.GameInforListen;
import com.mellerel.listen.LoginListen;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.listen.LogoutListen;
import com.mellerel.listen.PayListen;
import com.mellerel.sdk.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The docks' base: it keeps the signed-in user and the role, numbers the orders, and reports
 * results as the broadcasts that SDKBroadcast hands to the game's listeners.
 */
public abstract class Dock implements GameDock {

    private static final String TAG = Dock.class.getName();

    /**
     * Sends every broadcast and hosts the exit dialog, so it must be non-null before any report or
     * dialog.
     */
    protected Activity context;

    /**
     * The signed-in user's id.
     */
    protected String uid;

    /**
     * The last role given to save_game_info; null until the first call.
     */
    protected GameInfor gameInfor;

    /**
     * Run by login_user only after the success broadcast has gone, so a dock can continue its own
     * steps after sign-in.
     */
    public interface LoginSuccess {
        void success();
    }

    public Dock(Activity context) {
        this.context = context;
    }

    /**
     * Gives the order a new number in platform_info, then hands it to the channel.
     */
    @Override
    public void pay(MellerelPay pay) {
        // A random UUID without its four hyphens is 32 hex digits, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000; any
        // earlier platform_info is overwritten, so each call gets a new number.
        pay.setPlatform_info(UUID.randomUUID().toString().replace("-", ""));
        child_pay(pay);
    }

    /**
     * Gets the order with platform_info already set by pay.
     */
    protected abstract void child_pay(MellerelPay pay);

    protected void login_user(String uid, LoginSuccess loginSuccess) {
        // putOpt skips null values, so this form's JSON holds only uid.
        login_user(uid, null, null, loginSuccess);
    }

    /**
     * Keeps uid and reports the user, as JSON text, to the login listener.
     */
    protected void login_user(String uid, String token, String channel, LoginSuccess loginSuccess) {
        // uid is kept before the report so that later steps such as login_game_ can log it.
        this.uid = uid;
        JSONObject user = new JSONObject();
        // A JSONException is only logged, and the report still goes out with whatever was put
        // before it.
        try {
            user.put("uid", uid);
            user.putOpt("token", token);
            user.putOpt("channel", channel);
        } catch (JSONException e) {
            Log.e(TAG, "用户信息异常" + e);
        }
        // The success broadcast is sent before loginSuccess runs, and loginSuccess must be
        // non-null.
        send(LoginListen.ACTION_SUCCESS, user.toString());
        loginSuccess.success();
    }

    protected void save_game_info(GameInfor game) {
        this.gameInfor = game;
        // The message is the role name alone, and game must be non-null.
        send(GameInforListen.ACTION_SUCCESS, game.getRole_name());
    }

    /**
     * The step every dock takes after the game enters an area.
     */
    protected void login_game_() {
        // Only logs. SdkManager.geApi() must be available here; the start test shows that it
        // throws after the application terminates.
        Log.e(TAG, "进入游戏 uid=" + uid + " 区服=" + SdkManager.geApi().getArea_id() + " "
                + SdkManager.geApi().getArea_name());
    }

    /**
     * The dock's own exit dialog, for channels that have none.
     */
    protected void logout_game_(final LogoutGameListen listen) {
        // One listener serves both buttons: positive confirms and any other button cancels.
        // Closing the dialog without a button, such as with back, calls neither.
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listen.confirm();
                } else {
                    listen.cancel();
                }
            }
        };
        // Shows a dialog on context, so the call must come on its UI thread.
        new AlertDialog.Builder(context)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", answer)
                .setNegativeButton("取消", answer)
                .show();
    }

    protected void send_login_listen_defeat(String msg) {
        send(LoginListen.ACTION_DEFEAT, msg);
    }

    protected void send_login_listen_not_network(String msg) {
        send(LoginListen.ACTION_NOT_NETWORK, msg);
    }

    protected void send_logout_listen_success(String msg) {
        send(LogoutListen.ACTION_SUCCESS, msg);
    }

    protected void send_logout_listen_defeat(String msg) {
        send(LogoutListen.ACTION_DEFEAT, msg);
    }

    protected void send_pay_listen_success(String msg) {
        send(PayListen.ACTION_SUCCESS, msg);
    }

    protected void send_pay_listen_defeat(String msg) {
        send(PayListen.ACTION_DEFEAT, msg);
    }

    private void send(String action, String msg) {
        Intent intent = new Intent(action);
        // Limiting the intent to this package keeps the result inside the app and fits the
        // unexported receiver that Util.register_broadcast sets up on Android 13 and later.
        intent.setPackage(context.getPackageName());
        intent.putExtra(SDKBroadcast.MSG, msg);
        // Delivery is asynchronous: the listeners hear the result on the main thread after this
        // returns.
        context.sendBroadcast(intent);
    }
}
