/*
 * Stand-in for the QP channel sign-in and pay SDK, which no registry serves. It answers later on
 * the main looper, through the listeners registered with it, as the SDK's own screens would:
 * login signs in the user handed to setUser (and fails without one), pay answers unpaid unless
 * setPaid(true) was called, and logout, leaving the game and role data succeed. The other calls
 * only log what they got.
 */
package com.qp;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qp.entity.PlatfromUser;
import com.qp.listen.GetUserInfoListen;
import com.qp.listen.LoginListen;
import com.qp.listen.LogoutGameListen;
import com.qp.listen.LogoutListen;
import com.qp.listen.ModifyGameInfoListen;
import com.qp.listen.PayListen;

import org.json.JSONObject;

public class QPSdkManager {

    private static final String TAG = "QPSdkManager";

    private static PlatfromUser user;
    private static boolean paid;

    private LoginListen loginListen;
    private LogoutListen logoutListen;
    private ModifyGameInfoListen modifyGameInfoListen;
    private LogoutGameListen logoutGameListen;
    private GetUserInfoListen getUserInfoListen;
    private PayListen payListen;

    /**
     * The user that the next login signs in; null signs in nobody.
     */
    public static void setUser(PlatfromUser platfromUser) {
        user = platfromUser;
    }

    public static void setPaid(boolean pays) {
        paid = pays;
    }

    public static QPSdkManager init(Application application) {
        return new QPSdkManager();
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void cread_activity(Activity activity) {
        Log.i(TAG, "cread_activity");
    }

    public void register_login_listen(LoginListen listen) {
        loginListen = listen;
    }

    public void register_logout_listen(LogoutListen listen) {
        logoutListen = listen;
    }

    public void register_modify_game_info_listen(ModifyGameInfoListen listen) {
        modifyGameInfoListen = listen;
    }

    public void register_logout_game_listen(LogoutGameListen listen) {
        logoutGameListen = listen;
    }

    public void register_get_user_info_listen(GetUserInfoListen listen) {
        getUserInfoListen = listen;
    }

    public void register_pay_listen(PayListen listen) {
        payListen = listen;
    }

    public void login() {
        final PlatfromUser signedIn = user;
        later(new Runnable() {
            @Override
            public void run() {
                if (signedIn == null) {
                    loginListen.login_failure("no user signed in");
                } else {
                    loginListen.login_success(signedIn);
                }
            }
        });
    }

    public void logout() {
        later(new Runnable() {
            @Override
            public void run() {
                logoutListen.logout_success("logout");
            }
        });
    }

    public void logout_game() {
        later(new Runnable() {
            @Override
            public void run() {
                logoutGameListen.logout_game_success("logout_game");
            }
        });
    }

    public void login_game(String area_name, String area_id) {
        Log.i(TAG, "login_game " + area_name + " " + area_id);
    }

    public void update_role_info(String name, String level, String money, String experience, String rank) {
        update_role_info(name, level, money, experience, rank, null);
    }

    public void update_role_info(String name, String level, String money, String experience, String rank,
            String role_id) {
        final String info = "update_role_info " + name + " " + level + " " + money + " " + experience + " "
                + rank + " " + role_id;
        Log.i(TAG, info);
        later(new Runnable() {
            @Override
            public void run() {
                modifyGameInfoListen.modify_game_info_success(info);
            }
        });
    }

    public void pay(float price, String role_name, String order_no, String title, int count, String remark) {
        Log.i(TAG, "pay " + price + " " + role_name + " " + order_no + " " + title + " " + count + " " + remark);
        final String answer = "{\"order_no\":" + JSONObject.quote(order_no) + ",\"status\":\""
                + (paid ? "paid" : "unpaid") + "\"}";
        final boolean done = paid;
        later(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    payListen.pay_success(answer);
                } else {
                    payListen.pay_failure(answer);
                }
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
