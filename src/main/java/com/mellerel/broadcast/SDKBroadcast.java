/*
 * Receives the SDK's result broadcasts and routes each one by its action string to the listeners
 * the game set through the setters. Every set listener's switch sees every intent. Each action
 * string carries its interface's name, so across all five blocks at most one case matches. A
 * result whose listener is null is dropped, not kept for later. The msg extra is passed on
 * unchanged.
 */
package com.mellerel.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellerel.listen.CancellationListen;
import com.mellerel.listen.GameInforListen;
import com.mellerel.listen.LoginListen;
import com.mellerel.listen.LogoutListen;
import com.mellerel.listen.PayListen;

/**
 * Hands the docks' result broadcasts to the listeners the game registered. A listener that was
 * never set is skipped.
 */
public class SDKBroadcast extends BroadcastReceiver {

    /**
     * The intent extra that carries the result message.
     */
    public static final String MSG = "msg";

    /**
     * Each field stays null until its setter runs, and calling a setter with null stops that kind
     * of result again.
     */
    private CancellationListen cancellationListen;
    private GameInforListen gameInforListen;
    private LoginListen loginListen;
    private LogoutListen logoutListen;
    private PayListen payListen;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra gives null when the intent carries no msg extra, and the listener then
        // gets null.
        String msg = intent.getStringExtra(MSG);
        // String.valueOf turns a null action into the text "null", which no case matches;
        // switching on a null String would throw NullPointerException.
        String action = String.valueOf(intent.getAction());
        if (cancellationListen != null) {
            switch (action) {
            case CancellationListen.ACTION_SUCCESS: cancellationListen.cancellation_success(msg); break;
            case CancellationListen.ACTION_DEFEAT: cancellationListen.cancellation_defeat(msg); break;
            // A not-network result goes to the shared defeat method, not to cancellation_defeat.
            case CancellationListen.ACTION_NOT_NETWORK: cancellationListen.defeat(msg); break;
            }
        }
        if (gameInforListen != null) {
            switch (action) {
            case GameInforListen.ACTION_SUCCESS: gameInforListen.game_info_success(msg); break;
            case GameInforListen.ACTION_DEFEAT: gameInforListen.game_info_defeat(msg); break;
            case GameInforListen.ACTION_NOT_NETWORK: gameInforListen.defeat(msg); break;
            }
        }
        if (loginListen != null) {
            switch (action) {
            case LoginListen.ACTION_SUCCESS: loginListen.login_success(msg); break;
            case LoginListen.ACTION_DEFEAT: loginListen.login_defeat(msg); break;
            case LoginListen.ACTION_NOT_NETWORK: loginListen.defeat(msg); break;
            }
        }
        if (logoutListen != null) {
            switch (action) {
            case LogoutListen.ACTION_SUCCESS: logoutListen.logout_success(msg); break;
            case LogoutListen.ACTION_DEFEAT: logoutListen.logout_defeat(msg); break;
            case LogoutListen.ACTION_NOT_NETWORK: logoutListen.defeat(msg); break;
            }
        }
        if (payListen != null) {
            switch (action) {
            case PayListen.ACTION_SUCCESS: payListen.pay_success(msg); break;
            case PayListen.ACTION_DEFEAT: payListen.pay_defeat(msg); break;
            case PayListen.ACTION_NOT_NETWORK: payListen.defeat(msg); break;
            }
        }
    }

    public void setCancellationListen(CancellationListen cancellationListen) {
        this.cancellationListen = cancellationListen;
    }

    public void setGameInforListen(GameInforListen gameInforListen) {
        this.gameInforListen = gameInforListen;
    }

    public void setLoginListen(LoginListen loginListen) {
        this.loginListen = loginListen;
    }

    public void setLogoutListen(LogoutListen logoutListen) {
        this.logoutListen = logoutListen;
    }

    public void setPayListen(PayListen payListen) {
        this.payListen = payListen;
    }
}
